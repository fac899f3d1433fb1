/*
 * Binds the budget confirm screen. It looks up the budget list and the confirm button by id,
 * stores them in the activity's fields, and routes button clicks to onViewClicked. unbind clears
 * both fields.
 */
package com.zallato.partner.home.order.budget_confirm;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;

public class BudgetConfirmActivity$$ViewBinder<T extends BudgetConfirmActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gr_sku_budget_info, "field 'grSkuBudgetInfo'");
        target.grSkuBudgetInfo = finder.castView(view, R.id.gr_sku_budget_info, "field 'grSkuBudgetInfo'");
        // The button is required because both the field and the click method depend on it. The
        // debouncing listener drops a second click that arrives right after the first.
        view = finder.findRequiredView(source, R.id.btn_confirm_budget, "field 'btnConfirmBudget' and method 'onViewClicked'");
        target.btnConfirmBudget = finder.castView(view, R.id.btn_confirm_budget, "field 'btnConfirmBudget'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.grSkuBudgetInfo = null;
        target.btnConfirmBudget = null;
    }
}
