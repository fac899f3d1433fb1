/*
 * Callback for the settlement list presenter; currentPage is the page the server returned, and
 * totalPage arrives as a string.
 */
package com.zallato.partner.home.mine.settlement;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.home.mine.settlement.entity.SettlementInfo;

import java.util.ArrayList;

public interface SettlementListView extends LoadView {

    void onSettlementListLoaded(boolean isSuccess, String errorMessage, int currentPage, String totalPage, ArrayList<SettlementInfo> eInvoiceList);
}
