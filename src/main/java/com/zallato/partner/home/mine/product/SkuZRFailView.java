/*
 * Receives the outcome of the info load; data is null whenever success is false.
 */
package com.zallato.partner.home.mine.product;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.pub.entity.SkuSCInfoId;

public interface SkuZRFailView extends LoadView {
    void onSkuInfoResult(boolean success, String message, SkuSCInfoId data);
}
