/*
 * Connects the sixteen annotated view fields of CompanyStandardActivity to widgets in its inflated
 * layout, and clears them again. bind looks up each id with findRequiredView, which fails with the
 * quoted field name if the layout lacks that id. It then casts the view to the field's declared
 * type and stores it in the activity. unbind sets every one of those fields back to null, so the
 * activity stops holding the views. Any field added to one method must be added to the other.
 */
package com.zallato.partner.home.mine.quality.standard;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallato.partner.R;
import com.zallato.partner.pub.widget.UploadPicArea;

public class CompanyStandardActivity$$ViewBinder<T extends com.zallato.partner.home.mine.quality.standard.CompanyStandardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup. Each pair of lines finds a view by id,
    // then casts it into the matching target field.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_sku_name, "field 'tvSkuName'");
    target.tvSkuName = (TextView) finder.castView(view, R.id.tv_sku_name, "field 'tvSkuName'");
    view = (View) finder.findRequiredView(source, R.id.tv_sku_code, "field 'tvSkuCode'");
    target.tvSkuCode = (TextView) finder.castView(view, R.id.tv_sku_code, "field 'tvSkuCode'");
    view = (View) finder.findRequiredView(source, R.id.tv_standard, "field 'tvStandard'");
    target.tvStandard = (TextView) finder.castView(view, R.id.tv_standard, "field 'tvStandard'");
    view = (View) finder.findRequiredView(source, R.id.ll_standard, "field 'llStandard'");
    target.llStandard = (LinearLayout) finder.castView(view, R.id.ll_standard, "field 'llStandard'");
    // The field llStandardArea is bound to the id ll_status_area, whose name differs. Renaming
    // either side must keep this pairing.
    view = (View) finder.findRequiredView(source, R.id.ll_status_area, "field 'llStandardArea'");
    target.llStandardArea = (LinearLayout) finder.castView(view, R.id.ll_status_area, "field 'llStandardArea'");
    view = (View) finder.findRequiredView(source, R.id.tv_standard_name, "field 'tvStandardName'");
    target.tvStandardName = (TextView) finder.castView(view, R.id.tv_standard_name, "field 'tvStandardName'");
    view = (View) finder.findRequiredView(source, R.id.tv_standard_code, "field 'tvStandardCode'");
    target.tvStandardCode = (TextView) finder.castView(view, R.id.tv_standard_code, "field 'tvStandardCode'");
    view = (View) finder.findRequiredView(source, R.id.tv_standard_release_time, "field 'tvStandardReleaseTime'");
    target.tvStandardReleaseTime = (TextView) finder.castView(view, R.id.tv_standard_release_time, "field 'tvStandardReleaseTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_standard_implement_time, "field 'tvStandardImplementTime'");
    target.tvStandardImplementTime = (TextView) finder.castView(view, R.id.tv_standard_implement_time, "field 'tvStandardImplementTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_standard_expire_time, "field 'tvStandardExpireTime'");
    target.tvStandardExpireTime = (TextView) finder.castView(view, R.id.tv_standard_expire_time, "field 'tvStandardExpireTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_review_status, "field 'tvReviewStatus'");
    target.tvReviewStatus = (TextView) finder.castView(view, R.id.tv_review_status, "field 'tvReviewStatus'");
    view = (View) finder.findRequiredView(source, R.id.tv_review_advice, "field 'tvReviewAdvice'");
    target.tvReviewAdvice = (TextView) finder.castView(view, R.id.tv_review_advice, "field 'tvReviewAdvice'");
    view = (View) finder.findRequiredView(source, R.id.ll_review_status, "field 'llReviewStatus'");
    target.llReviewStatus = (LinearLayout) finder.castView(view, R.id.ll_review_status, "field 'llReviewStatus'");
    view = (View) finder.findRequiredView(source, R.id.ll_review_advice, "field 'llReviewAdvice'");
    target.llReviewAdvice = (LinearLayout) finder.castView(view, R.id.ll_review_advice, "field 'llReviewAdvice'");
    // The view at this id is cast to the app's own UploadPicArea widget. The layout must declare
    // that class here, or the cast fails during bind.
    view = (View) finder.findRequiredView(source, R.id.upa_upload_area, "field 'upaUploadArea'");
    target.upaUploadArea = (UploadPicArea) finder.castView(view, R.id.upa_upload_area, "field 'upaUploadArea'");
    view = (View) finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
    target.btnOk = (Button) finder.castView(view, R.id.btn_ok, "field 'btnOk'");
  }

  /**
   * Mirrors bind field for field. A field bound above but not nulled here would keep its view
   * referenced after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.tvSkuName = null;
    target.tvSkuCode = null;
    target.tvStandard = null;
    target.llStandard = null;
    target.llStandardArea = null;
    target.tvStandardName = null;
    target.tvStandardCode = null;
    target.tvStandardReleaseTime = null;
    target.tvStandardImplementTime = null;
    target.tvStandardExpireTime = null;
    target.tvReviewStatus = null;
    target.tvReviewAdvice = null;
    target.llReviewStatus = null;
    target.llReviewAdvice = null;
    target.upaUploadArea = null;
    target.btnOk = null;
  }
}
