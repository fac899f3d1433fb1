// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh, not served by any
// registry): told when a refresh starts, by a pull or by autoRefresh().
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
