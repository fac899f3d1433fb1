/*
 * View contract for the first-online status result, where status is null when success is false.
 */
package com.zallato.lotusCloud.module.common.view;

import com.zallato.core.base.view.LoadView;
import com.zallato.lotusCloud.module.common.entity.FirstOnlineStatusRst;

public interface CommonStatusView extends LoadView {
    void showFirstOnlineStatus(boolean success, FirstOnlineStatusRst status, String msg);
}
