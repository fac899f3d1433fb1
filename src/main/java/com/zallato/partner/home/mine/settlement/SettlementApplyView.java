/*
 * Receives SettlementPresenter results: a discount amount and the outcome of both settlement apply
 * requests.
 */
package com.zallato.partner.home.mine.settlement;

import com.zallato.core.base.view.LoadView;

public interface SettlementApplyView extends LoadView {

    void onDiscountResult(boolean isSuccess, String errorMessage, String discountAmount);

    void onApplyResult(boolean isSuccess, String errorMessage);
}
