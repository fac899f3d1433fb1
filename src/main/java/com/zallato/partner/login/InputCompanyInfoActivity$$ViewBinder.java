/*
 * Binds the seven annotated view fields of InputCompanyInfoActivity to the views in source with
 * matching ids, and releases them again. bind looks up each id with findRequiredView, which throws
 * and names the quoted field if the id is absent. castView then casts the view to the field's
 * declared type. unbind clears the same seven fields.
 */
package com.zallato.partner.login;

import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class InputCompanyInfoActivity$$ViewBinder<T extends InputCompanyInfoActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * The finder abstracts over where views are searched, so the same lookups serve whatever
     * source is passed in.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.llTypes = finder.castView((View) finder.findRequiredView(source, R.id.com_ll_types, "field 'llTypes'"), R.id.com_ll_types, "field 'llTypes'");
        target.llYyzz = finder.castView((View) finder.findRequiredView(source, R.id.com_ll_yyzz, "field 'llYyzz'"), R.id.com_ll_yyzz, "field 'llYyzz'");
        target.tvType = finder.castView((View) finder.findRequiredView(source, R.id.com_tv_type, "field 'tvType'"), R.id.com_tv_type, "field 'tvType'");
        target.btnNext = finder.castView((View) finder.findRequiredView(source, R.id.companyInfo_btn_next, "field 'btnNext'"), R.id.companyInfo_btn_next, "field 'btnNext'");
        target.edtCompanyName = finder.castView((View) finder.findRequiredView(source, R.id.edt_companyName, "field 'edtCompanyName'"), R.id.edt_companyName, "field 'edtCompanyName'");
        target.edtCompanyCode = finder.castView((View) finder.findRequiredView(source, R.id.edt_companyCode, "field 'edtCompanyCode'"), R.id.edt_companyCode, "field 'edtCompanyCode'");
        target.imageYyzz = finder.castView((View) finder.findRequiredView(source, R.id.com_image_yyzz, "field 'imageYyzz'"), R.id.com_image_yyzz, "field 'imageYyzz'");
    }

    /**
     * Setting every bound field to null lets the activity drop its references to the views once
     * they are no longer needed.
     */
    @Override public void unbind(T target) {

        target.llTypes = null;
        target.llYyzz = null;
        target.tvType = null;
        target.btnNext = null;
        target.edtCompanyName = null;
        target.edtCompanyCode = null;
        target.imageYyzz = null;
    }
}
