// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh, not served by any
// registry): the handle a SmartRefreshLayout gives its header when the header is set. The app's
// headers take it but call nothing on it.
package com.scwang.smartrefresh.layout.api;

/**
 * Declares no methods, unlike the library's RefreshKernel, through which a header can move and
 * control its layout.
 */
public interface RefreshKernel {
}
