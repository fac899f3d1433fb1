// Stand-in for the FlycoTabLayout library (com.flyco.tablayout, not served by any registry): told
// when a tab of a CommonTabLayout is tapped.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** Another tab than the current one was tapped. */
    void onTabSelect(int position);

    /** The current tab was tapped again. */
    void onTabReselect(int position);
}
