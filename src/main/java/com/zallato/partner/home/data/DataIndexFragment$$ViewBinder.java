/*
 * Connects the view fields of DataIndexFragment to views in the fragment's layout, and clears them
 * again. bind looks up each view in the source by its resource id. unbind sets the same eleven
 * fields back to null, so the fragment holds no views after teardown.
 */
package com.zallato.partner.home.data;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class DataIndexFragment$$ViewBinder<T extends DataIndexFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails and reports the quoted field description when the id is absent, so a
    // layout missing any of these ids stops binding at that lookup.
    view = finder.findRequiredView(source, R.id.layout_news, "field 'mNewsLayout'");
    target.mNewsLayout = view;
    view = finder.findRequiredView(source, R.id.layout_data, "field 'mDataLayout'");
    target.mDataLayout = view;
    view = finder.findRequiredView(source, R.id.view_news, "field 'mNewsView'");
    target.mNewsView = view;
    view = finder.findRequiredView(source, R.id.view_data, "field 'mDataView'");
    target.mDataView = view;
    view = finder.findRequiredView(source, R.id.tv_news, "field 'mNewsTv'");
    // Plain View fields are assigned directly. Typed fields go through castView, which casts to
    // the field's declared type and reports the same description if the cast fails.
    target.mNewsTv = finder.castView(view, R.id.tv_news, "field 'mNewsTv'");
    view = finder.findRequiredView(source, R.id.tv_data, "field 'mDataTv'");
    target.mDataTv = finder.castView(view, R.id.tv_data, "field 'mDataTv'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.ll_calendar, "field 'calendarLL'");
    target.calendarLL = finder.castView(view, R.id.ll_calendar, "field 'calendarLL'");
    view = finder.findRequiredView(source, R.id.txt_type_choice_result, "field 'typeChoiceResultTV'");
    target.typeChoiceResultTV = finder.castView(view, R.id.txt_type_choice_result, "field 'typeChoiceResultTV'");
    view = finder.findRequiredView(source, R.id.iv_date_last, "field 'dateLastIV'");
    target.dateLastIV = finder.castView(view, R.id.iv_date_last, "field 'dateLastIV'");
    view = finder.findRequiredView(source, R.id.iv_date_next, "field 'dateNextIV'");
    target.dateNextIV = finder.castView(view, R.id.iv_date_next, "field 'dateNextIV'");
  }

  @Override
  public void unbind(T target) {
    // Every field that bind sets is cleared here, in the same order, so adding a binding above
    // needs a matching null here.
    target.mNewsLayout = null;
    target.mDataLayout = null;
    target.mNewsView = null;
    target.mDataView = null;
    target.mNewsTv = null;
    target.mDataTv = null;
    target.viewPager = null;
    target.calendarLL = null;
    target.typeChoiceResultTV = null;
    target.dateLastIV = null;
    target.dateNextIV = null;
  }
}
