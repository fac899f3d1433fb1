/*
 * Drives the page turns from one self-reposting Runnable. Attaching to a window starts the
 * 5-second cycle, and each run moves one page and posts itself again. A touch-down cancels it,
 * lifting or cancelling the touch restarts the full interval, and detaching removes it.
 */
package com.zallato.partner.pub.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Banner pager that turns to the next page every few seconds while it is shown, and starts
 * again from the first page after the last. Touching it pauses the turning until released.
 */
public class AutoScrollViewPager extends ViewPager {

    private static final long INTERVAL = 5 * 1000;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // Wraps with the modulo: on page 2 of 3, (2 + 1) % 3 gives page 0. With no adapter
                // or a single page it only reposts itself.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            schedule();
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void schedule() {
        // Dropping any pending post first keeps at most one turn queued, even when attach,
        // touch-up and the task itself all call schedule.
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before the super call, so no turn runs on a detached pager.
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(scrollTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }
}
