// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh, not served by any
// registry): a header view that SmartRefreshLayout shows above its content and keeps informed of
// the pull and of the refresh state.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshHeader {
    /** The view to show. */
    @NonNull
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** Called once when the header is set on a layout. */
    void onInitialized(RefreshKernel kernel, int headerHeight, int extendHeight);

    /** Called as the content moves: percent is the offset over the header height. */
    void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight);

    void onHorizontalDrag(float percent, int offset, int extendHeight);

    boolean isSupportHorizontalDrag();

    /** Called when a pull far enough is released, before the refresh starts. */
    void onReleased(@NonNull RefreshLayout refreshLayout, int headerHeight, int extendHeight);

    /** Called when the refresh starts and the header stays open. */
    void onStartAnimator(RefreshLayout refreshLayout, int headerHeight, int extendHeight);

    /** Called when the refresh ends; returns how many milliseconds to wait before closing. */
    int onFinish(RefreshLayout refreshLayout, boolean success);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
