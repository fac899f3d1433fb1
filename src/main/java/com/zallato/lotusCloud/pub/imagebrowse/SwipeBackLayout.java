/*
 * Lets the user drag the only child along one axis to close the screen. ViewDragHelper drives the
 * drag: the touch overrides feed it events, and DragCallback limits the movement to the chosen
 * axis. Each position change reports two progress values to the listener and finishes the activity
 * once the child is fully off-screen. On release the child either slides off, which finishes, or
 * slides back to 0. computeScroll keeps that slide moving frame by frame.
 */
package com.zallato.lotusCloud.pub.imagebrowse;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Lets the user drag its content away (in the drag direction) to close the screen. While the
 * content moves, the listener gets how far it is dragged: fraction relative to the distance that
 * closes the screen, fractionScreen relative to the whole view. Released past that distance, the
 * screen finishes; otherwise the content slides back.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * Picks the only axis the content can move on. The default is VERTICAL.
     */
    public enum DragDirectMode {
        VERTICAL, HORIZONTAL
    }

    /**
     * Called on every position change, including during the slide after release, so both values
     * also fall back to 0 when the content returns.
     */
    public interface OnSwipeBackListener {
        void onSwipeBack(float fraction, float fractionScreen);
    }

    /**
     * Share of the view size the content must be dragged to close the screen.
     */
    private static final float FINISH_RATIO = 0.25f;

    /**
     * Sensitivity 1.0 keeps ViewDragHelper's standard touch slop.
     */
    private final ViewDragHelper dragHelper;
    private DragDirectMode dragDirectMode = DragDirectMode.VERTICAL;
    private OnSwipeBackListener listener;
    /**
     * Set by tryCaptureView to the child now being dragged.
     */
    private View target;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    public void setDragDirectMode(DragDirectMode dragDirectMode) {
        this.dragDirectMode = dragDirectMode;
    }

    public void setOnSwipeBackListener(OnSwipeBackListener listener) {
        this.listener = listener;
    }

    /**
     * Full size along the active axis. It is 0 before layout, and the callbacks skip their work in
     * that case.
     */
    private int dragRange() {
        return dragDirectMode == DragDirectMode.VERTICAL ? getHeight() : getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the helper rejects an event with IllegalArgumentException, the event is not
        // intercepted and goes on to the children as usual.
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Feeds every event to the helper. Returning true keeps the following move and up
            // events coming to this view.
            dragHelper.processTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Runs each frame while a release slide is in progress, and asks for the next frame until
        // the helper reports that the slide has ended.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Accepts any child, so the first touched child is the one that moves.
            target = child;
            return true;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // Non-zero only on the active axis, which tells the helper which direction of movement
            // may start a drag.
            return dragDirectMode == DragDirectMode.VERTICAL ? getHeight() : 0;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return dragDirectMode == DragDirectMode.HORIZONTAL ? getWidth() : 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (dragDirectMode != DragDirectMode.VERTICAL) {
                // Keeps the child at the top padding when the axis is horizontal, so it never
                // moves vertically.
                return getPaddingTop();
            }
            // Allows drags up or down by at most the full height. Example: with height 2000, a top
            // of 2300 is held at 2000.
            return Math.max(-getHeight(), Math.min(top, getHeight()));
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (dragDirectMode != DragDirectMode.HORIZONTAL) {
                return getPaddingLeft();
            }
            // Allows drags left or right by at most the full width.
            return Math.max(-getWidth(), Math.min(left, getWidth()));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Takes the absolute value, so dragging up or down (or left or right) counts the same.
            int offset = Math.abs(dragDirectMode == DragDirectMode.VERTICAL ? top : left);
            int range = dragRange();
            if (listener != null && range > 0) {
                // Example: range 2000 and offset 250 give fraction 250 / 500 = 0.5 and
                // fractionScreen 0.125. Past 500 px, fraction stays at 1.
                float fraction = Math.min(1f, offset / (range * FINISH_RATIO));
                listener.onSwipeBack(fraction, (float) offset / range);
            }
            // Finishes only when the child has moved the full range, which normally happens at the
            // end of a release slide past the threshold.
            if (range > 0 && offset >= range && getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int range = dragRange();
            boolean vertical = dragDirectMode == DragDirectMode.VERTICAL;
            // Position along the active axis; its sign gives the direction the content should
            // leave in.
            int position = vertical ? releasedChild.getTop() : releasedChild.getLeft();
            int finalPosition = 0;
            // Example: range 2000 and position 600 exceed 500, so the target is 2000. Position
            // -300 does not, so the content slides back to 0.
            if (Math.abs(position) > range * FINISH_RATIO) {
                finalPosition = position > 0 ? range : -range;
            }
            // Keeps the other axis where it is and slides only along the active one.
            boolean settling = vertical
                    ? dragHelper.settleCapturedViewAt(releasedChild.getLeft(), finalPosition)
                    : dragHelper.settleCapturedViewAt(finalPosition, releasedChild.getTop());
            // The slide only moves in computeScroll, so a redraw is requested here to start it.
            if (settling) {
                ViewCompat.postInvalidateOnAnimation(SwipeBackLayout.this);
            }
        }
    }
}
