/*
 * Callbacks through which the presenter reports the loaded monthly budgets and the outcome of each
 * confirm request.
 */
package com.zallato.partner.home.order.budget_confirm;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.pub.entity.NewBudgetInfoRsp;

import java.util.ArrayList;

public interface BudgetConfirmView extends LoadView {
    void onBudgetInfoLoaded(boolean success,String message, ArrayList<NewBudgetInfoRsp> data);
    void onConfirmResult(boolean success, String message);
}
