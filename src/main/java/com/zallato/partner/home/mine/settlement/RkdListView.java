/*
 * Callback contract for RkdListPresenter; rkdList is null on failure, and errorMessage carries the
 * success message otherwise.
 */
package com.zallato.partner.home.mine.settlement;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.home.mine.settlement.entity.RKDInfo;

import java.util.ArrayList;

public interface RkdListView extends LoadView {

    void onRkdListLoaded(boolean isSuccess, String errorMessage, ArrayList<RKDInfo> rkdList);
}
