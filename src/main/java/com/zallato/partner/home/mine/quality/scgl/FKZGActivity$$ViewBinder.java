/*
 * Binds FKZGActivity's eight display views, its list and its submit button from the inflated
 * layout by id, and routes taps on the button to the activity's onViewClicked. findRequiredView
 * fails binding at once when any id is missing, so the layout ids and the activity's fields have
 * to change together. unbind nulls every bound field so that views do not outlive the layout.
 */
package com.zallato.partner.home.mine.quality.scgl;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.core.widget.GRecyclerView;
import com.zallato.partner.R;

public class FKZGActivity$$ViewBinder<T extends FKZGActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvReviewResult = finder.castView(finder.<View>findRequiredView(source, R.id.tv_review_result, "field 'tvReviewResult'"), R.id.tv_review_result, "field 'tvReviewResult'");
    target.tvMsg = finder.castView(finder.<View>findRequiredView(source, R.id.tv_msg, "field 'tvMsg'"), R.id.tv_msg, "field 'tvMsg'");
    target.tvReviewType = finder.castView(finder.<View>findRequiredView(source, R.id.tv_review_type, "field 'tvReviewType'"), R.id.tv_review_type, "field 'tvReviewType'");
    target.tvReviewStatus = finder.castView(finder.<View>findRequiredView(source, R.id.tv_review_status, "field 'tvReviewStatus'"), R.id.tv_review_status, "field 'tvReviewStatus'");
    target.tvReviewProduct = finder.castView(finder.<View>findRequiredView(source, R.id.tv_review_product, "field 'tvReviewProduct'"), R.id.tv_review_product, "field 'tvReviewProduct'");
    target.tvReviewCreateTime = finder.castView(finder.<View>findRequiredView(source, R.id.tv_review_create_time, "field 'tvReviewCreateTime'"), R.id.tv_review_create_time, "field 'tvReviewCreateTime'");
    target.tvRemark = finder.castView(finder.<View>findRequiredView(source, R.id.tv_remark, "field 'tvRemark'"), R.id.tv_remark, "field 'tvRemark'");
    target.grScfkList = finder.castView(finder.<View>findRequiredView(source, R.id.gr_scfk_list, "field 'grScfkList'"), R.id.gr_scfk_list, "field 'grScfkList'");
    // The button's view is looked up only once and used both to fill the btnOk field and to attach
    // the click listener.
    View view;
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    // DebouncingOnClickListener ignores a second tap that arrives before the first one has been
    // handled, so one quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listener stays set on the button view itself.
    target.tvReviewResult = null;
    target.tvMsg = null;
    target.tvReviewType = null;
    target.tvReviewStatus = null;
    target.tvReviewProduct = null;
    target.tvReviewCreateTime = null;
    target.tvRemark = null;
    target.grScfkList = null;
    target.btnOk = null;
  }
}
