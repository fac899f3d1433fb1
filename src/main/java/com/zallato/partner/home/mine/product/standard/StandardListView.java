/*
 * Callback through which the list presenter returns a product's standards, with a success flag and
 * error message.
 */
package com.zallato.partner.home.mine.product.standard;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.home.mine.product.standard.entity.StandardInfo;

import java.util.ArrayList;

public interface StandardListView extends LoadView {

    /**
     * 返回标准列表
     */
    void onStandardListLoaded(boolean success, String errorMsg, ArrayList<StandardInfo> data);
}
