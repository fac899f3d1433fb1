// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh, not served by any
// registry): the states a pull-to-refresh goes through.
package com.scwang.smartrefresh.layout.constant;

/**
 * Pull-down states only; the library's RefreshState also has load-more and other states.
 */
public enum RefreshState {
    /** At rest, nothing shown. */
    None,
    /** Pulled, but not far enough to refresh on release. */
    PullDownToRefresh,
    /** Pulled far enough: releasing starts a refresh. */
    ReleaseToRefresh,
    /** The refresh listener was called and the header stays open. */
    Refreshing,
    /** The refresh finished; the header is closing. */
    RefreshFinish
}
