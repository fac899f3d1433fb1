/*
 * Callback through which SkuListPresenter delivers the cooperating products, or a null list with a
 * message on failure.
 */
package com.zallato.partner.home.mine.quality.ccjc;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.pub.entity.SkuInCooperation;

import java.util.ArrayList;

public interface SkuListView extends LoadView {
    void onSkuListResult(boolean success, String msg, ArrayList<SkuInCooperation> skuList);
}
