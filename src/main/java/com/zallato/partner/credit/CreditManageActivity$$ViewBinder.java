/*
 * Binds CreditManageActivity's view fields to views found by id in its layout. It also routes
 * clicks on the two date fields, the description text and the search button to onViewClicked.
 * findRequiredView fails when an id is absent from the layout, with a message naming the field or
 * method it was needed for. unbind nulls the seven fields again but leaves the click listeners on
 * the views.
 */
package com.zallato.partner.credit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;

public class CreditManageActivity$$ViewBinder<T extends CreditManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_credit_list, "field 'vpCreditList'");
    target.vpCreditList = finder.castView(view, R.id.vp_credit_list, "field 'vpCreditList'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayoutTop'");
    target.tablayoutTop = finder.castView(view, R.id.tablayout, "field 'tablayoutTop'");
    view = finder.findRequiredView(source, R.id.tv_num_dqr, "field 'tvNumDQR'");
    target.tvNumDQR = finder.castView(view, R.id.tv_num_dqr, "field 'tvNumDQR'");
    view = finder.findRequiredView(source, R.id.tv_credit_level, "field 'tvCreditLevel'");
    target.tvCreditLevel = finder.castView(view, R.id.tv_credit_level, "field 'tvCreditLevel'");
    view = finder.findRequiredView(source, R.id.tv_begin_date, "field 'tvBeginDate' and method 'onViewClicked'");
    target.tvBeginDate = finder.castView(view, R.id.tv_begin_date, "field 'tvBeginDate'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap on a date field
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onViewClicked'");
    target.tvEndDate = finder.castView(view, R.id.tv_end_date, "field 'tvEndDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_credit_des, "field 'tvCreditDes' and method 'onViewClicked'");
    target.tvCreditDes = finder.castView(view, R.id.tv_credit_des, "field 'tvCreditDes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The search button has no field on the activity; it is looked up only to attach its click
    // listener.
    view = finder.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.vpCreditList = null;
    target.tablayoutTop = null;
    target.tvNumDQR = null;
    target.tvCreditLevel = null;
    target.tvBeginDate = null;
    target.tvEndDate = null;
    target.tvCreditDes = null;
  }
}
