// Stand-in for the BaseRecyclerViewAdapterHelper library (com.chad.library, not served by any
// registry): the footer a BaseQuickAdapter shows while it loads more rows. A subclass names the
// layout and the ids of its loading, failed and ended parts; this class shows the one that
// matches the current status.
package com.chad.library.adapter.base.loadmore;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int loadMoreStatus = STATUS_DEFAULT;
    private boolean loadMoreEndGone = false;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    /**
     * Shows the part of the footer that matches the status; the default status shows the loading
     * part too, since a bound default footer starts the next load at once.
     */
    public void convert(BaseViewHolder holder) {
        // In the library the default status hides the loading, failed and ended parts alike; this
        // stub shows the loading part for it.
        switch (loadMoreStatus) {
            case STATUS_LOADING:
            case STATUS_DEFAULT:
                show(holder, getLoadingViewId(), true);
                show(holder, getLoadFailViewId(), false);
                show(holder, getLoadEndViewId(), false);
                break;
            case STATUS_FAIL:
                show(holder, getLoadingViewId(), false);
                show(holder, getLoadFailViewId(), true);
                show(holder, getLoadEndViewId(), false);
                break;
            case STATUS_END:
                show(holder, getLoadingViewId(), false);
                show(holder, getLoadFailViewId(), false);
                show(holder, getLoadEndViewId(), true);
                break;
            default:
                break;
        }
    }

    private static void show(BaseViewHolder holder, @IdRes int viewId, boolean visible) {
        if (viewId == 0) {
            return;
        }
        View view = holder.getView(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.loadMoreEndGone = loadMoreEndGone;
    }

    /**
     * Whether the footer disappears once there is nothing more to load, instead of showing its
     * "ended" part. A footer without an ended part always disappears.
     */
    public boolean isLoadEndGone() {
        return loadMoreEndGone || getLoadEndViewId() == 0;
    }

    @LayoutRes
    public abstract int getLayoutId();

    @IdRes
    protected abstract int getLoadingViewId();

    @IdRes
    protected abstract int getLoadFailViewId();

    @IdRes
    protected abstract int getLoadEndViewId();
}
