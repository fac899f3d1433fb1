/*
 * When ButterKnife binds this activity, the PDF viewer field is looked up by the pdfView id and
 * assigned directly. On unbind the field is set back to null, so the activity no longer holds the
 * view.
 */
package com.zallato.partner.home.mine.partners.icac;

import android.view.View;

import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.zallato.partner.R;

public class ICACFileShareActivity$$ViewBinder<T extends ICACFileShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pdfView, "field 'mPdfVp'");
    target.mPdfVp = finder.castView(view, R.id.pdfView, "field 'mPdfVp'");
  }

  @Override
  public void unbind(T target) {
    target.mPdfVp = null;
  }
}
