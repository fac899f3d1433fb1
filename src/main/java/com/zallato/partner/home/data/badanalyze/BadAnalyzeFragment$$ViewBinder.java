/*
 * Binds the views of the fragment's layout to its annotated fields, and clears them again. bind
 * looks up each id in the given source through the ButterKnife finder, casts the view to the
 * field's declared type and assigns it. unbind sets the same ten fields to null. The fields and
 * ids here match the @Bind annotations on the fragment, so adding or renaming a bound field needs
 * a matching pair of lines in bind and a null assignment in unbind.
 */
package com.zallato.partner.home.data.badanalyze;

import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class BadAnalyzeFragment$$ViewBinder<T extends BadAnalyzeFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an error naming the quoted field when the id is absent from
     * source, so every one of these views must exist in the inflated layout. The order of the
     * pairs does not matter.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rg_tabs, "field 'radioGroup'");
        target.radioGroup = finder.castView(view, R.id.rg_tabs, "field 'radioGroup'");
        view = finder.findRequiredView(source, R.id.tab_index, "field 'indicatorTab'");
        target.indicatorTab = finder.castView(view, R.id.tab_index, "field 'indicatorTab'");
        view = finder.findRequiredView(source, R.id.line_chart, "field \'lineChart\'");
        target.lineChart = finder.castView(view, R.id.line_chart, "field \'lineChart\'");
        view = finder.findRequiredView(source, R.id.pie_normal, "field \'pieChart\'");
        target.pieChart = finder.castView(view, R.id.pie_normal, "field \'pieChart\'");
        view = finder.findRequiredView(source, R.id.txt_pie_normal_title, "field \'pieNormalTitleTV\'");
        target.pieNormalTitleTV = finder.castView(view, R.id.txt_pie_normal_title, "field \'pieNormalTitleTV\'");
        view = finder.findRequiredView(source, R.id.ll_num_sort_column, "field \'listSortColumnLL\'");
        target.listSortColumnLL = finder.castView(view, R.id.ll_num_sort_column, "field \'listSortColumnLL\'");
        view = finder.findRequiredView(source, R.id.txt_table_title, "field \'listTableTitleTV\'");
        target.listTableTitleTV = finder.castView(view, R.id.txt_table_title, "field \'listTableTitleTV\'");
        view = finder.findRequiredView(source, R.id.tv_category_pm_title, "field \'listSortColumnTitleTV\'");
        target.listSortColumnTitleTV = finder.castView(view, R.id.tv_category_pm_title, "field \'listSortColumnTitleTV\'");
        view = finder.findRequiredView(source, R.id.iv_num_sort, "field \'listSortColumnIV\'");
        target.listSortColumnIV = finder.castView(view, R.id.iv_num_sort, "field \'listSortColumnIV\'");
        view = finder.findRequiredView(source, R.id.rv_good_top5, "field \'listRV\'");
        target.listRV = finder.castView(view, R.id.rv_good_top5, "field \'listRV\'");
    }

    /**
     * Nulling the fields drops the fragment's references to the views of a destroyed layout. Any
     * code that reads these fields after unbind sees null.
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
