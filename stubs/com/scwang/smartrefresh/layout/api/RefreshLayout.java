// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh, not served by any
// registry): what a pull-to-refresh layout offers its callers.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setRefreshHeader(@NonNull RefreshHeader header);

    /** Header height in dp. */
    RefreshLayout setHeaderHeight(float heightDp);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /** Opens the header and starts a refresh as if pulled; false if refresh is off or running. */
    boolean autoRefresh();

    /** Ends a running refresh and closes the header. */
    RefreshLayout finishRefresh(boolean success);
}
