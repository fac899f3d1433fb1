/*
 * Connects ten views of AreaAnalyzeFragment to their fields and detaches them again. bind looks up
 * each view id in the source with findRequiredView, casts it with castView and writes it into the
 * matching package-private field of the target. unbind sets the same ten fields back to null. Each
 * id and field pair here must match an @Bind annotation in the fragment, so a new bound view needs
 * an entry in both methods.
 */
package com.zallato.partner.home.data.areaanalyze;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.custom.AppLineChart;
import com.github.mikephil.charting.custom.AppPieChart;
import com.zallato.partner.R;

/**
 * Generic over subclasses of AreaAnalyzeFragment, so the same binder also serves any fragment that
 * extends it.
 */
public class AreaAnalyzeFragment$$ViewBinder<T extends AreaAnalyzeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws when the id is absent from the source, and the quoted
    // description names the field in that error, so a layout missing any of these ids fails at
    // bind time rather than later with a null field.
    view = finder.findRequiredView(source, R.id.rg_tabs, "field 'radioGroup'");
    // castView throws with the same description if the found view is not a RadioGroup; every
    // following pair repeats this lookup-then-cast pattern.
    target.radioGroup = (RadioGroup) finder.castView(view, R.id.rg_tabs, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.tab_index, "field 'indicatorTab'");
    target.indicatorTab = (TabLayout) finder.castView(view, R.id.tab_index, "field 'indicatorTab'");
    view = finder.findRequiredView(source, R.id.line_chart, "field 'lineChart'");
    target.lineChart = (AppLineChart) finder.castView(view, R.id.line_chart, "field 'lineChart'");
    view = finder.findRequiredView(source, R.id.pie_normal, "field 'pieChart'");
    target.pieChart = (AppPieChart) finder.castView(view, R.id.pie_normal, "field 'pieChart'");
    view = finder.findRequiredView(source, R.id.txt_pie_normal_title, "field 'pieNormalTitleTV'");
    target.pieNormalTitleTV = (TextView) finder.castView(view, R.id.txt_pie_normal_title, "field 'pieNormalTitleTV'");
    view = finder.findRequiredView(source, R.id.ll_num_sort_column, "field 'listSortColumnLL'");
    target.listSortColumnLL = (LinearLayout) finder.castView(view, R.id.ll_num_sort_column, "field 'listSortColumnLL'");
    view = finder.findRequiredView(source, R.id.txt_table_title, "field 'listTableTitleTV'");
    target.listTableTitleTV = (TextView) finder.castView(view, R.id.txt_table_title, "field 'listTableTitleTV'");
    view = finder.findRequiredView(source, R.id.tv_category_pm_title, "field 'listSortColumnTitleTV'");
    target.listSortColumnTitleTV = (TextView) finder.castView(view, R.id.tv_category_pm_title, "field 'listSortColumnTitleTV'");
    view = finder.findRequiredView(source, R.id.iv_num_sort, "field 'listSortColumnIV'");
    target.listSortColumnIV = (ImageView) finder.castView(view, R.id.iv_num_sort, "field 'listSortColumnIV'");
    view = finder.findRequiredView(source, R.id.rv_good_top5, "field 'listRV'");
    target.listRV = (RecyclerView) finder.castView(view, R.id.rv_good_top5, "field 'listRV'");
  }

  /**
   * Clears every field that bind set, so the fragment no longer holds these views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.radioGroup = null;
    target.indicatorTab = null;
    target.lineChart = null;
    target.pieChart = null;
    target.pieNormalTitleTV = null;
    target.listSortColumnLL = null;
    target.listTableTitleTV = null;
    target.listSortColumnTitleTV = null;
    target.listSortColumnIV = null;
    target.listRV = null;
  }
}
