/*
 * Callback for the product list load. skuList is null when success is false.
 */
package com.zallato.partner.home.mine.order;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.home.order.entity.SkuItemInList;

import java.util.ArrayList;

public interface SkuListView extends LoadView {
    void onSkuListLoaded(boolean success, String msg, ArrayList<SkuItemInList> skuList);
}
