/*
 * Wires the layout's chooser view into FoodProductionLicenseActivity.imgChooser during ButterKnife
 * binding, and clears the field on unbind so the activity stops holding the view.
 */
package com.zallato.partner.home.mine.partners.foodproductionlicense;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zallato.partner.R;

public class FoodProductionLicenseActivity$$ViewBinder<T extends FoodProductionLicenseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this quoted field description if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.sdv_img_chooser, "field 'imgChooser'");
    target.imgChooser = finder.castView(view, R.id.sdv_img_chooser, "field 'imgChooser'");
  }

  @Override
  public void unbind(T target) {
    target.imgChooser = null;
  }
}
