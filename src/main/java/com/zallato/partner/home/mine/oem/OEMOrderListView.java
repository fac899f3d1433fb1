/*
 * Receives one page of outsourced orders, or a failure message with null orders, plus its page
 * number.
 */
package com.zallato.partner.home.mine.oem;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.pub.entity.OEMOrder;

import java.util.ArrayList;

/**
 * 委外订单列表界面
 */

public interface OEMOrderListView extends LoadView {

    void onOrdersLoaded(boolean success, String message, int page, ArrayList<OEMOrder> orders);
}
