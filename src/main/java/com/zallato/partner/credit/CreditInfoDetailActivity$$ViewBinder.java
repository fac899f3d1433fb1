/*
 * Binds the seventeen views of CreditInfoDetailActivity into the activity's fields by id. bind
 * finds each required view in source and casts it to the field's declared type, and unbind sets
 * every one of those fields back to null. No click handlers are attached here, so from this
 * binder's side the screen only displays data.
 */
package com.zallato.partner.credit;

import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class CreditInfoDetailActivity$$ViewBinder<T extends CreditInfoDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View variable is reused for each lookup. Each description string names the field it
        // fills and is reported if that id is missing or the cast fails.
        View view;
        view = finder.findRequiredView(source, R.id.tv_settlement_date, "field 'tvSettlementDate'");
        target.tvSettlementDate = finder.castView(view, R.id.tv_settlement_date, "field 'tvSettlementDate'");
        view = finder.findRequiredView(source, R.id.tv_should_pay_date, "field 'tvShouldPayDate'");
        target.tvShouldPayDate = finder.castView(view, R.id.tv_should_pay_date, "field 'tvShouldPayDate'");
        view = finder.findRequiredView(source, R.id.tv_invoice_amount, "field 'tvInvoiceAmount'");
        target.tvInvoiceAmount = finder.castView(view, R.id.tv_invoice_amount, "field 'tvInvoiceAmount'");
        view = finder.findRequiredView(source, R.id.tv_amount_left_to_pay, "field 'tvAmountLeftToPay'");
        target.tvAmountLeftToPay = finder.castView(view, R.id.tv_amount_left_to_pay, "field 'tvAmountLeftToPay'");
        view = finder.findRequiredView(source, R.id.tv_max_amount_to_apply, "field 'tvMaxAmountToApply'");
        target.tvMaxAmountToApply = finder.castView(view, R.id.tv_max_amount_to_apply, "field 'tvMaxAmountToApply'");
        view = finder.findRequiredView(source, R.id.tv_cash_discount_rate, "field 'tvCashDiscountRate'");
        target.tvCashDiscountRate = finder.castView(view, R.id.tv_cash_discount_rate, "field 'tvCashDiscountRate'");
        view = finder.findRequiredView(source, R.id.tv_apply_amount, "field 'tvApplyAmount'");
        target.tvApplyAmount = finder.castView(view, R.id.tv_apply_amount, "field 'tvApplyAmount'");
        view = finder.findRequiredView(source, R.id.tv_cash_discount_amount, "field 'tvCashDiscountAmount'");
        target.tvCashDiscountAmount = finder.castView(view, R.id.tv_cash_discount_amount, "field 'tvCashDiscountAmount'");
        view = finder.findRequiredView(source, R.id.tv_can_apply_amount, "field 'tvCanApplyAmount'");
        target.tvCanApplyAmount = finder.castView(view, R.id.tv_can_apply_amount, "field 'tvCanApplyAmount'");
        view = finder.findRequiredView(source, R.id.tv_review_date, "field 'tvReviewDate'");
        target.tvReviewDate = finder.castView(view, R.id.tv_review_date, "field 'tvReviewDate'");
        view = finder.findRequiredView(source, R.id.tv_already_pay_amount, "field 'tvAlreadyPayAmount'");
        target.tvAlreadyPayAmount = finder.castView(view, R.id.tv_already_pay_amount, "field 'tvAlreadyPayAmount'");
        view = finder.findRequiredView(source, R.id.tv_has_not_pay_amount, "field 'tvHasNotPayAmount'");
        target.tvHasNotPayAmount = finder.castView(view, R.id.tv_has_not_pay_amount, "field 'tvHasNotPayAmount'");
        view = finder.findRequiredView(source, R.id.tv_pay_date, "field 'tvPayDate'");
        target.tvPayDate = finder.castView(view, R.id.tv_pay_date, "field 'tvPayDate'");
        // The two Group views are bound the same way as the text views. onReady uses them to show
        // or hide whole blocks of the layout at once, not single views.
        view = finder.findRequiredView(source, R.id.group_review_area, "field 'groupReviewArea'");
        target.groupReviewArea = finder.castView(view, R.id.group_review_area, "field 'groupReviewArea'");
        view = finder.findRequiredView(source, R.id.group_pay_info_area, "field 'groupPayInfoArea'");
        target.groupPayInfoArea = finder.castView(view, R.id.group_pay_info_area, "field 'groupPayInfoArea'");
        // The status icon is bound as an ImageView; castView returns whatever type the target
        // field declares.
        view = finder.findRequiredView(source, R.id.iv_status_tag, "field 'ivStatusTag'");
        target.ivStatusTag = finder.castView(view, R.id.iv_status_tag, "field 'ivStatusTag'");
        // The label is bound apart from its amount so that onReady can hide or show the pair
        // together.
        view = finder.findRequiredView(source, R.id.tv_cash_discount_amount_label, "field 'tvCashDiscountAmountLabel'");
        target.tvCashDiscountAmountLabel = finder.castView(view, R.id.tv_cash_discount_amount_label, "field 'tvCashDiscountAmountLabel'");
    }

    @Override
    public void unbind(T target) {
        target.tvSettlementDate = null;
        target.tvShouldPayDate = null;
        target.tvInvoiceAmount = null;
        target.tvAmountLeftToPay = null;
        target.tvMaxAmountToApply = null;
        target.tvCashDiscountRate = null;
        target.tvApplyAmount = null;
        target.tvCashDiscountAmount = null;
        target.tvCanApplyAmount = null;
        target.tvReviewDate = null;
        target.tvAlreadyPayAmount = null;
        target.tvHasNotPayAmount = null;
        target.tvPayDate = null;
        target.groupReviewArea = null;
        target.groupPayInfoArea = null;
        target.ivStatusTag = null;
        target.tvCashDiscountAmountLabel = null;
    }
}
