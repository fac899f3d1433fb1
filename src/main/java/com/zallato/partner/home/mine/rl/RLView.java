/*
 * Callbacks through which the rebate detail presenters report the detail load, the confirmation
 * submit and a picture upload result to the screen.
 */
package com.zallato.partner.home.mine.rl;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.home.mine.rl.entity.RLInfo;

/**
 * 让利记录详情
 */
public interface RLView extends LoadView {
    void onDetailLoaded(boolean isSuccess, String msg, RLInfo rlInfo);

    void onConfirmResult(boolean isSuccess, String msg);

    void onUploadResult(boolean isSuccess, String msg, String picUrl);
}
