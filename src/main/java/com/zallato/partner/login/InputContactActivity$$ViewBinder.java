/*
 * Binds InputContactActivity's six view fields by id and routes clicks on the type row and the
 * next button to its click method. Each view is fetched with findRequiredView, which throws naming
 * the field, and the method where one is bound, if the id is absent. castView then casts it to the
 * field type. The two clickable views get a DebouncingOnClickListener, which drops a click that
 * follows another too quickly and otherwise calls target.click(v).
 */
package com.zallato.partner.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;

public class InputContactActivity$$ViewBinder<T extends InputContactActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The type row and the next button are looked up once into locals, so the same view instance
     * gets both the field assignment and the listener.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.contactTvType = finder.castView((View) finder.findRequiredView(source, R.id.contact_tv_type, "field 'contactTvType'"), R.id.contact_tv_type, "field 'contactTvType'");
        // The description names both the field and the click method, so a missing view reports
        // both in its error.
        View view = (View) finder.findRequiredView(source, R.id.contact_ll_type, "field 'contactLlType' and method 'click'");
        target.contactLlType = finder.castView(view, R.id.contact_ll_type, "field 'contactLlType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.click(v);
            }
        });
        target.contactEdtName = finder.castView((View) finder.findRequiredView(source, R.id.contact_edt_name, "field 'contactEdtName'"), R.id.contact_edt_name, "field 'contactEdtName'");
        target.contactEdtMobile = finder.castView((View) finder.findRequiredView(source, R.id.contact_edt_mobile, "field 'contactEdtMobile'"), R.id.contact_edt_mobile, "field 'contactEdtMobile'");
        target.contactEdtEmail = finder.castView((View) finder.findRequiredView(source, R.id.contact_edt_email, "field 'contactEdtEmail'"), R.id.contact_edt_email, "field 'contactEdtEmail'");
        View view2 = (View) finder.findRequiredView(source, R.id.contact_btn_next, "field 'contactBtnNext' and method 'click'");
        target.contactBtnNext = finder.castView(view2, R.id.contact_btn_next, "field 'contactBtnNext'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.click(v);
            }
        });
    }

    /**
     * Only the six fields are set to null; the click listeners set in bind stay on the views.
     */
    @Override public void unbind(T target) {

        target.contactTvType = null;
        target.contactLlType = null;
        target.contactEdtName = null;
        target.contactEdtMobile = null;
        target.contactEdtEmail = null;
        target.contactBtnNext = null;
    }
}
