/*
 * Callback for the rebate list screen: one method receives each page load's outcome, with a null
 * list when the load failed.
 */
package com.zallato.partner.home.mine.rl;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.home.mine.rl.entity.RLInfo;

import java.util.ArrayList;

/**
 * 让利列表
 */
public interface RLListView extends LoadView {

    void onListLoaded(boolean isSuccess, String msg, ArrayList<RLInfo> rlInfos, int pageNum, int pageSize);
}
