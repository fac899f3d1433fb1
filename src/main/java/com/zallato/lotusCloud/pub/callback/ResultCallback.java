/*
 * Single-method callback that receives a load result as two flags, a PageInfo and an error
 * message.
 */
package com.zallato.lotusCloud.pub.callback;

import com.zallato.core.base.common.PageInfo;

public interface ResultCallback {
    void onResult(boolean isRefresh, boolean isAtLast, PageInfo pageInfo, String errorMsg);
}
