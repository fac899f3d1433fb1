/*
 * Adds bottom detection to NestedScrollView, measured against its single child. onScrollChanged
 * fires the listener once each time the bottom is reached. Because a child that fits never
 * scrolls, and so never triggers that callback, isScrollable lets callers handle that case
 * themselves.
 */
package com.zallato.lotusCloud.pub.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A scroll view that tells its listener when the user has scrolled to the bottom of its content
 * (once per arrival), and whether its content is tall enough to scroll at all.
 */
public class ScrollBottomScrollView extends NestedScrollView {

    public interface ScrollBottomListener {
        void onBottomReached();
    }

    private ScrollBottomListener listener;
    /**
     * Whether the last scroll ended at the bottom. It stops the listener from firing again until
     * the user has scrolled away.
     */
    private boolean atBottom = false;

    public ScrollBottomScrollView(Context context) {
        super(context);
    }

    public ScrollBottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollBottomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(ScrollBottomListener listener) {
        this.listener = listener;
    }

    /**
     * Stops notifications, for example once the bottom has been reached.
     */
    public void clearListener() {
        this.listener = null;
    }

    /**
     * True when the content is taller than the view, so it can be scrolled.
     */
    public boolean isScrollable() {
        View child = getChildAt(0);
        if (child == null) {
            return false;
        }
        // Example: a 900 px view with 50 px padding at the top and bottom has 800 px of room, so a
        // 1200 px child can scroll and a 700 px child cannot.
        return child.getHeight() > getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View child = getChildAt(0);
        if (child == null) {
            return;
        }
        // Example: child 1200 px and room 800 px, so the bottom counts as reached at a scroll of
        // 400 or more.
        boolean bottom = getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom() >= child.getHeight();
        // Fires only when moving from not-bottom to bottom, so small scrolls while already at the
        // bottom do not fire again.
        if (bottom && !atBottom && listener != null) {
            listener.onBottomReached();
        }
        // Updated even without a listener, so a listener added later is not triggered by a bottom
        // reached earlier.
        atBottom = bottom;
    }
}
