/*
 * Binds the layout views of a ProtocolDetailActivity to its twelve annotated fields and clears
 * them again. bind looks up each id in source through the ButterKnife finder, casts the result to
 * the field's declared type and stores it on the target. unbind sets the same twelve fields back
 * to null. bind must run before the activity touches any of these fields, and after unbind they
 * stay null until bind runs again.
 */
package com.zallato.partner.home.mine.compact.protocol.protocoldetail;

import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class ProtocolDetailActivity$$ViewBinder<T extends ProtocolDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is required: under ButterKnife's Finder a missing id fails the binding, and
        // the quoted field description names the field in that error. This first field is found
        // and cast in one expression. The rest go through the shared view local, one lookup and
        // one cast per field.
        target.companyNameTV = finder.castView((View)finder.findRequiredView(source, R.id.txt_company_name, "field 'companyNameTV'"), R.id.txt_company_name, "field 'companyNameTV'");
        view = (View)finder.findRequiredView(source, R.id.txt_contract_bill_no, "field 'contractBillNoTV'");
        target.contractBillNoTV = finder.castView(view, R.id.txt_contract_bill_no, "field 'contractBillNoTV'");
        view = (View)finder.findRequiredView(source, R.id.txt_period_validity, "field 'periodValidityTV'");
        target.periodValidityTV = finder.castView(view, R.id.txt_period_validity, "field 'periodValidityTV'");
        view = (View)finder.findRequiredView(source, R.id.rv_list, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.rv_list, "field 'recyclerView'");
        view = (View)finder.findRequiredView(source, R.id.txt_pay_type, "field 'payTypeTV'");
        target.payTypeTV = finder.castView(view, R.id.txt_pay_type, "field 'payTypeTV'");
        view = (View)finder.findRequiredView(source, R.id.txt_close_date, "field 'closeDateTV'");
        target.closeDateTV = finder.castView(view, R.id.txt_close_date, "field 'closeDateTV'");
        view = (View)finder.findRequiredView(source, R.id.ll_close_date_area, "field 'closeDateAreaLL'");
        target.closeDateAreaLL = finder.castView(view, R.id.ll_close_date_area, "field 'closeDateAreaLL'");
        view = (View)finder.findRequiredView(source, R.id.ll_confirm_file_area, "field 'confirmFileAreaLL'");
        target.confirmFileAreaLL = finder.castView(view, R.id.ll_confirm_file_area, "field 'confirmFileAreaLL'");
        view = (View)finder.findRequiredView(source, R.id.btn_confirm, "field 'confirmBtn'");
        target.confirmBtn = finder.castView(view, R.id.btn_confirm, "field 'confirmBtn'");
        view = (View)finder.findRequiredView(source, R.id.iv_status_shz, "field 'statusSHZIV'");
        target.statusSHZIV = finder.castView(view, R.id.iv_status_shz, "field 'statusSHZIV'");
        view = (View)finder.findRequiredView(source, R.id.iv_agreement_protocol, "field 'agreementProtocolIV'");
        target.agreementProtocolIV = finder.castView(view, R.id.iv_agreement_protocol, "field 'agreementProtocolIV'");
        view = (View)finder.findRequiredView(source, R.id.scroll_content, "field 'contentScrollV'");
        // No cast is done here because contentScrollV is declared as a plain View, so any view
        // type under scroll_content fits it.
        target.contentScrollV = view;
    }

    @Override
    public void unbind(T target) {
         // Nulls every bound field so the target holds no references to the released view
         // hierarchy. Any use of these fields after this throws until bind runs again.
         target.companyNameTV = null;
         target.contractBillNoTV = null;
         target.periodValidityTV = null;
         target.recyclerView = null;
         target.payTypeTV = null;
         target.closeDateTV = null;
         target.closeDateAreaLL = null;
         target.confirmFileAreaLL = null;
         target.confirmBtn = null;
         target.statusSHZIV = null;
         target.agreementProtocolIV = null;
         target.contentScrollV = null;
    }
}
