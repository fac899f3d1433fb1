/*
 * View contract for RkdDetailPresenter; errorMessage holds the server's success message when
 * isSuccess is true.
 */
package com.zallato.partner.home.mine.settlement;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.home.mine.settlement.entity.RKDInfo;

public interface RkdDetailView extends LoadView {

    void onRkdDetailLoaded(boolean isSuccess, String errorMessage, RKDInfo rkdInfo);
}
