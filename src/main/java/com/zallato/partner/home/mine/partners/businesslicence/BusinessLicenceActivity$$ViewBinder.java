/*
 * ButterKnife binder for BusinessLicenceActivity. bind looks up sdv_img_chooser and fails if it is
 * absent, then casts the view to SimpleDraweeView and assigns it to imgChooser. unbind nulls that
 * field so the activity no longer holds the view.
 */
package com.zallato.partner.home.mine.partners.businesslicence;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zallato.partner.R;

public class BusinessLicenceActivity$$ViewBinder<T extends BusinessLicenceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_img_chooser, "field 'imgChooser'");
    target.imgChooser = (SimpleDraweeView) finder.castView(view, R.id.sdv_img_chooser, "field 'imgChooser'");
  }

  @Override
  public void unbind(T target) {
    target.imgChooser = null;
  }
}
