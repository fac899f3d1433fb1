/*
 * Binds the PDF viewer and the start-exam button of the PDF detail layout to the fields of
 * PDFNewsDetailFragment, failing on a missing view, and clears both fields in unbind.
 */
package com.zallato.partner.icac.news.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class PDFNewsDetailFragment$$ViewBinder<T extends PDFNewsDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pdfView, "field 'mPdfVp'");
    target.mPdfVp = finder.castView(view, R.id.pdfView, "field 'mPdfVp'");
    view = finder.findRequiredView(source, R.id.btn_start_exam, "field 'mExamBtn'");
    target.mExamBtn = finder.castView(view, R.id.btn_start_exam, "field 'mExamBtn'");
  }

  @Override public void unbind(T target) {
    target.mPdfVp = null;
    target.mExamBtn = null;
  }
}
