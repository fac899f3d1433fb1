/*
 * Binds PdfActivity's PDF view. bind looks up R.id.view_pdf through the ButterKnife finder, casts
 * it and stores it in mPdfV, and the required lookup fails if the view is absent. unbind clears
 * the field.
 */
package com.zallato.partner.pdf;

import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class PdfActivity$$ViewBinder<T extends com.zallato.partner.pdf.PdfActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pdf, "field 'mPdfV'");
    target.mPdfV = finder.castView(view, R.id.view_pdf, "field 'mPdfV'");
  }

  @Override
  public void unbind(T target) {
    target.mPdfV = null;
  }
}
