/*
 * Binds the fragment's chart, tab, radio group, title and table view fields to views found by
 * resource id in the given source, and clears them again. bind must run before the fragment
 * touches any of these fields, because each one stays null until it is assigned here. unbind nulls
 * exactly the fields that bind sets, so the fragment keeps no view references after teardown. The
 * fields are package-private on the fragment, which is what lets this class in the same package
 * assign them directly.
 */
package com.zallato.partner.home.data.problemanalyze;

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

public class ProblemAnalyzeFragment$$ViewBinder < T extends ProblemAnalyzeFragment > implements ButterKnife.ViewBinder<T > {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each assignment finds the view with findRequiredView and then casts it with castView.
        // The quoted field description appears in ButterKnife's error when the id is absent from
        // the layout or the view has a different type, so a layout change surfaces here rather
        // than as a null field later.
        target.radioGroup =(RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg_tabs, "field 'radioGroup'"), R.id.rg_tabs, "field 'radioGroup'");
        target.indicatorTab = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_index, "field 'indicatorTab'"), R.id.tab_index, "field 'indicatorTab'");
        target.lineChart = (AppLineChart) finder.castView((View) finder.findRequiredView(source, R.id.line_chart, "field 'lineChart'"), R.id.line_chart, "field 'lineChart'");
        target.pieChart = (AppPieChart) finder.castView((View) finder.findRequiredView(source, R.id.pie_normal, "field 'pieChart'"), R.id.pie_normal, "field 'pieChart'");
        target.pieNormalTitleTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_pie_normal_title, "field 'pieNormalTitleTV'"), R.id.txt_pie_normal_title, "field 'pieNormalTitleTV'");
        target.listSortColumnLL =(LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_num_sort_column, "field 'listSortColumnLL'"), R.id.ll_num_sort_column, "field 'listSortColumnLL'");
        target.listTableTitleTV =(TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_table_title, "field 'listTableTitleTV'"), R.id.txt_table_title, "field 'listTableTitleTV'");
        target.listSortColumnTitleTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_category_pm_title, "field 'listSortColumnTitleTV'"), R.id.tv_category_pm_title, "field 'listSortColumnTitleTV'");
        target.listSortColumnIV = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_num_sort, "field 'listSortColumnIV'"), R.id.iv_num_sort, "field 'listSortColumnIV'");
        // The table's RecyclerView is bound to rv_good_top5, so that id must stay in
        // fragment_problem_analyze for this screen to bind.
        target.listRV = (RecyclerView) finder.castView((View)finder.findRequiredView(source, R.id.rv_good_top5, "field 'listRV'"), R.id.rv_good_top5, "field 'listRV'");
    }

    @Override
    public void unbind(T target) {
        // Keep this list in step with bind: a field added there but not cleared here would keep
        // its view alive after unbind.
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
