/*
 * Turns raw touches on a view into a single-tap callback: onTouch feeds every event to a
 * GestureDetector, and subclasses implement onSingleTap, which runs when a tap is released.
 */
package com.zallato.partner.pub.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class GestureTapListener implements View.OnTouchListener {
    private GestureDetector gestureDetector ;

    public GestureTapListener(Context context) {
        gestureDetector = new GestureDetector(context,new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                System.out.println("####onScroll");
                return false;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onSingleTap();
                return true;
            }

            // Returning true from onDown makes onTouch consume the down event, so the view keeps
            // receiving the rest of the gesture and onSingleTapUp can fire.
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        System.out.println("####onTouch");
        return gestureDetector.onTouchEvent(event);
    }
    public abstract void onSingleTap();
}
