/*
 * Binds the twelve views of FKZGIssueDetailListActivity and clears them in unbind. These are nine
 * TextViews, a TabLayout, a ViewPager and an ImageView. bind finds each view by id in source and
 * casts it to the field's declared type. The ids must match both the layout and the activity's
 * @Bind fields.
 */
package com.zallato.partner.home.mine.quality.scgl;

import android.view.View;

import com.zallato.partner.R;

/**
 * This class writes the activity's fields directly from the same package, which is why those
 * fields are package-private.
 */
public class FKZGIssueDetailListActivity$$ViewBinder<T extends com.zallato.partner.home.mine.quality.scgl.FKZGIssueDetailListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * castView infers its return type from the field being assigned, so the same call yields a
   * TabLayout for tablayout and an ImageView for ivFileIcon. An id whose view has another type
   * fails at bind time rather than when the field is first used.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_review_result, "field 'tvReviewResult'");
    target.tvReviewResult = finder.castView(view, R.id.tv_review_result, "field 'tvReviewResult'");
    // The end-time label and value are bound like the other views, but the activity makes them
    // visible only for one status.
    view = finder.findRequiredView(source, R.id.tv_end_time_label, "field 'tvEndTimeLabel'");
    target.tvEndTimeLabel = finder.castView(view, R.id.tv_end_time_label, "field 'tvEndTimeLabel'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.tv_review_type, "field 'tvReviewType'");
    target.tvReviewType = finder.castView(view, R.id.tv_review_type, "field 'tvReviewType'");
    view = finder.findRequiredView(source, R.id.tv_review_status, "field 'tvReviewStatus'");
    target.tvReviewStatus = finder.castView(view, R.id.tv_review_status, "field 'tvReviewStatus'");
    view = finder.findRequiredView(source, R.id.tv_review_product, "field 'tvReviewProduct'");
    target.tvReviewProduct = finder.castView(view, R.id.tv_review_product, "field 'tvReviewProduct'");
    view = finder.findRequiredView(source, R.id.tv_review_create_time, "field 'tvReviewCreateTime'");
    target.tvReviewCreateTime = finder.castView(view, R.id.tv_review_create_time, "field 'tvReviewCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_commit_time, "field 'tvCommitTime'");
    target.tvCommitTime = finder.castView(view, R.id.tv_commit_time, "field 'tvCommitTime'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.vp_sczg_fragments, "field 'vpSCZGFragments'");
    target.vpSCZGFragments = finder.castView(view, R.id.vp_sczg_fragments, "field 'vpSCZGFragments'");
    view = finder.findRequiredView(source, R.id.iv_file_icon, "field 'ivFileIcon'");
    target.ivFileIcon = finder.castView(view, R.id.iv_file_icon, "field 'ivFileIcon'");
    view = finder.findRequiredView(source, R.id.tv_file_link, "field 'tvFileLink'");
    target.tvFileLink = finder.castView(view, R.id.tv_file_link, "field 'tvFileLink'");
  }

  /**
   * Nulls all twelve fields that bind set.
   */
  @Override public void unbind(T target) {
    target.tvReviewResult = null;
    target.tvEndTimeLabel = null;
    target.tvEndTime = null;
    target.tvReviewType = null;
    target.tvReviewStatus = null;
    target.tvReviewProduct = null;
    target.tvReviewCreateTime = null;
    target.tvCommitTime = null;
    target.tablayout = null;
    target.vpSCZGFragments = null;
    target.ivFileIcon = null;
    target.tvFileLink = null;
  }
}
