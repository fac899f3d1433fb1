/*
 * ScrollView that passes every scroll-offset change to one optional ScrollListener, after the base
 * class has handled it.
 */
package com.zallato.partner.pub.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    private ScrollListener scrollListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener listener){
        this.scrollListener=listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Base handling runs first, so the listener sees the view already scrolled.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener!=null){
            scrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    public interface ScrollListener{
        /**
         * l and t are the new horizontal and vertical scroll offsets; oldl and oldt are the
         * previous ones, all in pixels.
         */
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
