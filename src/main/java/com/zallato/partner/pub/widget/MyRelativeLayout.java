/*
 * Detects horizontal swipes over the layout's children and reports the direction through
 * SwipeListener. onInterceptTouchEvent takes over the gesture once a horizontal move passes 30 px,
 * and the events then reach onTouchEvent, which feeds a GestureDetector. Its onScroll and onFling
 * each report through onSwipe, and swipeHandled lets one gesture report only once. lastX/lastY and
 * the flags are shared by these methods and reset on ACTION_UP.
 */
package com.zallato.partner.pub.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MyRelativeLayout extends RelativeLayout {

    /**
     * Down point recorded in onInterceptTouchEvent, used to measure the 30 px intercept threshold.
     */
    private float downX;
    private float downY;
    /**
     * Set once a move is taken over and kept until UP, so later moves are intercepted at once.
     */
    private boolean isSwiping;
    /**
     * Per-gesture guard so onScroll and onFling do not both call onSwipe.
     */
    private boolean swipeHandled;
    private SwipeListener swipeListener;
    private GestureDetector gestureDetector;

    public MyRelativeLayout(Context context) {
        super(context);
        initGestures();
    }

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestures();
    }

    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGestures();
    }

    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initGestures();
    }

    /**
     * -1 means there is no reference point yet. The first onScroll sets it, so swipe distance is
     * measured from there, not from the down point.
     */
    private float lastX = -1;
    private float lastY = -1;

    public void setOnSwipeListener(SwipeListener listener){
        swipeListener=listener;
    }

    private void initGestures() {
        GestureDetector.SimpleOnGestureListener l = new GestureDetector.SimpleOnGestureListener() {

            //滑动距离阈值
            private static final float SWIPE_THRESHOLD = 300;

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float
                    distanceY) {
                // First scroll of a gesture: record the reference point and re-arm the guard.
                if (lastX < 0 || lastY < 0) {
                    lastX = e2.getX();
                    lastY = e2.getY();
                    swipeHandled=false;
                }
                float sy = Math.abs(e2.getY() - lastY);
                float sx = Math.abs(e2.getX() - lastX);

                // Needs more than 300 px horizontally and more horizontal than vertical movement.
                // Moving from x=500 to x=150 gives sx=350, and the negative delta reports toLeft =
                // true.
                if (sx > SWIPE_THRESHOLD && sx > sy && !swipeHandled) {
                    swipeHandled = true;
                    if (swipeListener != null){
                        swipeListener.onSwipe((e2.getX() - lastX)<0);
                    }
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float
                    velocityY) {
                // True when horizontal velocity beats vertical. The flag is reported only if
                // onScroll has not already done so. Clearing lastX/lastY makes the next gesture
                // pick a fresh reference.
                boolean isVSwipe = Math.abs(velocityX) > Math.abs(velocityY);
                if (isVSwipe && !swipeHandled) {
                    lastX = -1;
                    lastY = -1;
                    swipeHandled = true;
                    if (swipeListener != null){
                        swipeListener.onSwipe(velocityX<0);
                    }
                    return true;
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        };
        gestureDetector = new GestureDetector(getContext(), l);
    }

    /**
     * onInterceptTouchEvent会在整个DOWN/Move/Up的事件中多次触发，所以在此处去更新触点位置的值
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (isSwiping) {
                return true;
            }
            float absAbs = Math.abs(ev.getX() - downX);
            float absA = Math.abs(ev.getY() - downY);
            // Example: down at (100,100) and a move to (140,110) gives 40 > 30 and 40 > 10, so the
            // gesture is taken over.
            if (absAbs > 30 && absAbs > absA) {
                isSwiping = true;
                return true;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            isSwiping = false;
            swipeHandled = false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * onTouchEvent的UP事件不一定会得到处理，所以onInterceptTouchEvent的UP事件里也会重置状态
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clearing the reference lets the next gesture's first onScroll record a new point.
        // swipeHandled is reset in onInterceptTouchEvent on UP or by that first onScroll.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            lastX = -1;
            lastY = -1;
            isSwiping = false;
        }
        // The detector's return value becomes this layout's answer for whether it consumed the
        // event.
        return gestureDetector.onTouchEvent(event);
    }

    public interface SwipeListener{
        void onSwipe(boolean toLeft);
    }
}
