/*
 * Wires the fifteen TextViews of FKZGBeenStoppedItemActivity into its fields and clears them
 * again. bind looks up each view by id in source through finder, casts it to the field's declared
 * type and stores it on target. unbind sets the same fields back to null. The ids here must match
 * the layout and the activity's @Bind fields. This class writes those fields directly from the
 * same package, so they cannot be private.
 */
package com.zallato.partner.home.mine.quality.scgl;

import android.view.View;

import com.zallato.partner.R;

/**
 * Generic over T, so the same binder serves FKZGBeenStoppedItemActivity and any subclass of it.
 * ButterKnife finds this class by the $$ViewBinder suffix added to the activity's class name.
 */
public class FKZGBeenStoppedItemActivity$$ViewBinder<T extends com.zallato.partner.home.mine.quality.scgl.FKZGBeenStoppedItemActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView is given a quoted field name, which names the field in the error raised
   * when the id is absent from source. A layout lacking any of these ids therefore fails here,
   * rather than later through a null field.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and the castView call right after each lookup consumes
    // its value.
    View view;
    // Label and value views are bound as separate fields. The activity writes only to the value
    // views, so the labels keep whatever text the layout gives them.
    view = finder.findRequiredView(source, R.id.tv_review_result, "field 'tvReviewResult'");
    target.tvReviewResult = finder.castView(view, R.id.tv_review_result, "field 'tvReviewResult'");
    view = finder.findRequiredView(source, R.id.tv_review_type_label, "field 'tvReviewTypeLabel'");
    target.tvReviewTypeLabel = finder.castView(view, R.id.tv_review_type_label, "field 'tvReviewTypeLabel'");
    view = finder.findRequiredView(source, R.id.tv_review_type, "field 'tvReviewType'");
    target.tvReviewType = finder.castView(view, R.id.tv_review_type, "field 'tvReviewType'");
    view = finder.findRequiredView(source, R.id.tv_review_status_label, "field 'tvReviewStatusLabel'");
    target.tvReviewStatusLabel = finder.castView(view, R.id.tv_review_status_label, "field 'tvReviewStatusLabel'");
    view = finder.findRequiredView(source, R.id.tv_review_status, "field 'tvReviewStatus'");
    target.tvReviewStatus = finder.castView(view, R.id.tv_review_status, "field 'tvReviewStatus'");
    view = finder.findRequiredView(source, R.id.tv_review_product_label, "field 'tvReviewProductLabel'");
    target.tvReviewProductLabel = finder.castView(view, R.id.tv_review_product_label, "field 'tvReviewProductLabel'");
    view = finder.findRequiredView(source, R.id.tv_review_product, "field 'tvReviewProduct'");
    target.tvReviewProduct = finder.castView(view, R.id.tv_review_product, "field 'tvReviewProduct'");
    view = finder.findRequiredView(source, R.id.tv_review_create_time_label, "field 'tvReviewCreateTimeLabel'");
    target.tvReviewCreateTimeLabel = finder.castView(view, R.id.tv_review_create_time_label, "field 'tvReviewCreateTimeLabel'");
    view = finder.findRequiredView(source, R.id.tv_review_create_time, "field 'tvReviewCreateTime'");
    target.tvReviewCreateTime = finder.castView(view, R.id.tv_review_create_time, "field 'tvReviewCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_commit_time_label, "field 'tvCommitTimeLabel'");
    target.tvCommitTimeLabel = finder.castView(view, R.id.tv_commit_time_label, "field 'tvCommitTimeLabel'");
    view = finder.findRequiredView(source, R.id.tv_commit_time, "field 'tvCommitTime'");
    target.tvCommitTime = finder.castView(view, R.id.tv_commit_time, "field 'tvCommitTime'");
    view = finder.findRequiredView(source, R.id.tv_stopped_time_label, "field 'tvStoppedTimeLabel'");
    target.tvStoppedTimeLabel = finder.castView(view, R.id.tv_stopped_time_label, "field 'tvStoppedTimeLabel'");
    view = finder.findRequiredView(source, R.id.tv_stopped_time, "field 'tvStoppedTime'");
    target.tvStoppedTime = finder.castView(view, R.id.tv_stopped_time, "field 'tvStoppedTime'");
    view = finder.findRequiredView(source, R.id.tv_remark_label, "field 'tvRemarkLabel'");
    target.tvRemarkLabel = finder.castView(view, R.id.tv_remark_label, "field 'tvRemarkLabel'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
  }

  /**
   * Clears every field that bind set, in the same order. Any use of these fields after unbinding
   * sees null.
   */
  @Override public void unbind(T target) {
    target.tvReviewResult = null;
    target.tvReviewTypeLabel = null;
    target.tvReviewType = null;
    target.tvReviewStatusLabel = null;
    target.tvReviewStatus = null;
    target.tvReviewProductLabel = null;
    target.tvReviewProduct = null;
    target.tvReviewCreateTimeLabel = null;
    target.tvReviewCreateTime = null;
    target.tvCommitTimeLabel = null;
    target.tvCommitTime = null;
    target.tvStoppedTimeLabel = null;
    target.tvStoppedTime = null;
    target.tvRemarkLabel = null;
    target.tvRemark = null;
  }
}
