/*
 * Binds HistoryReportActivity's nine view fields to views in its inflated layout and clears them
 * again. bind looks up each view by id with ButterKnife's Finder, which fails when a required id
 * is absent, then casts it to the field's type. unbind sets the same nine fields to null so the
 * activity no longer holds its views. The fields are written directly, so they must stay
 * non-private and in this package, and these ids and field names must match the @Bind annotations
 * on the activity.
 */
package com.zallato.partner.home.deliver.history;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class HistoryReportActivity$$ViewBinder<T extends HistoryReportActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair finds the view and then casts it; the quoted field name is only used in the
        // error text when the id is missing or the view has the wrong type.
        view = finder.findRequiredView(source, R.id.rg_query_type, "field 'queryTypeRG'");
        target.queryTypeRG = finder.castView(view, R.id.rg_query_type, "field 'queryTypeRG'");
        view = finder.findRequiredView(source, R.id.txt_type_choice_result, "field 'typeChoiceResultTV'");
        target.typeChoiceResultTV = finder.castView(view, R.id.txt_type_choice_result, "field 'typeChoiceResultTV'");
        view = finder.findRequiredView(source, R.id.rb_day, "field 'dayRB'");
        target.dayRB = finder.castView(view, R.id.rb_day, "field 'dayRB'");
        view = finder.findRequiredView(source, R.id.rb_month, "field 'monthRB'");
        target.monthRB = finder.castView(view, R.id.rb_month, "field 'monthRB'");
        view = finder.findRequiredView(source, R.id.rv_list, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.rv_list, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.iv_date_last, "field 'dateLastIV'");
        target.dateLastIV = finder.castView(view, R.id.iv_date_last, "field 'dateLastIV'");
        view = finder.findRequiredView(source, R.id.iv_date_next, "field 'dateNextIV'");
        target.dateNextIV = finder.castView(view, R.id.iv_date_next, "field 'dateNextIV'");
        view = finder.findRequiredView(source, R.id.tv_sku_name, "field 'skuNameTv'");
        target.skuNameTv = finder.castView(view, R.id.tv_sku_name, "field 'skuNameTv'");
        view = finder.findRequiredView(source, R.id.tv_sku_code, "field 'skuCodeTv'");
        target.skuCodeTv = finder.castView(view, R.id.tv_sku_code, "field 'skuCodeTv'");
    }

    @Override public void unbind(T target) {
        // Clears exactly the fields that bind sets, so a new binding needs a line in both methods.
        target.queryTypeRG = null;
        target.typeChoiceResultTV = null;
        target.dayRB = null;
        target.monthRB = null;
        target.recyclerView = null;
        target.dateLastIV = null;
        target.dateNextIV = null;
        target.skuNameTv = null;
        target.skuCodeTv = null;
    }
}
