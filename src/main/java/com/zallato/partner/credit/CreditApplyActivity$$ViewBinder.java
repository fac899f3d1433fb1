/*
 * Wires CreditApplyActivity's views: bind looks up the list view by id, casts it into the target's
 * field, and gives the confirm button a debouncing click listener that calls onViewClicked. unbind
 * clears only the list field and leaves the button's listener in place.
 */
package com.zallato.partner.credit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;

public class CreditApplyActivity$$ViewBinder<T extends CreditApplyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gr_credit_apply_list, "field 'grCreditApplyList'");
        target.grCreditApplyList = finder.castView(view, R.id.gr_credit_apply_list, "field 'grCreditApplyList'");
        // findRequiredView also makes a missing confirm button fail at bind time.
        view = finder.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.grCreditApplyList = null;
    }
}
