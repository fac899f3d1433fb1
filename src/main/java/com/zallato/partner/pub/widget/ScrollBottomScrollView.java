/*
 * NestedScrollView that reports reaching the bottom once per visit, and can tell whether its
 * content is taller than itself. onScrollChanged compares the visible bottom with the child's
 * height. A counter lets the callback fire only on the first arrival, and scrolling away re-arms
 * it.
 */
package com.zallato.partner.pub.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

public class ScrollBottomScrollView extends NestedScrollView {
    private BottomReachedListener bottomListener;
    /**
     * Consecutive scroll changes spent at the bottom. The value 1 marks the arrival.
     */
    private int bottomHitCount = 0;//底部计数器

    public ScrollBottomScrollView(@NonNull Context context) {
        super(context);
    }

    public ScrollBottomScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollBottomScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBottomListener(BottomReachedListener listener) {
        this.bottomListener = listener;
    }

    /**
     * Same effect as setBottomListener(null).
     */
    public void clearBottomListener(){
        bottomListener=null;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View contentView = getChildAt(0);
        // Exact equality is required: a view 800 high, a child 2000 high and scrollY 1200 count as
        // bottom. Padding is not taken into account.
        if (this.getHeight() + this.getScrollY() == contentView.getHeight()) {
            bottomHitCount ++;
            if(bottomHitCount == 1){//仅在第一次到达底部时回调
                if (bottomListener != null) {
                    bottomListener.onBottomReached();
                }
            }
        }else {
            // Any position off the bottom resets the counter, so the next arrival fires again.
            bottomHitCount = 0;//重置计数器
        }
    }

    /**
     * 判定Scrollview是否可以滚动
     *
     * @return true表示控件可以滑动
     */
    public boolean canScroll() {
        // False when there is no child or the child is not taller. Equal heights count as not
        // scrollable.
        boolean canScroll = false;
        View child = getChildAt(0);//取ScrollView的唯一子View
        if (child != null) {
            int childHeight = child.getHeight();//获取子View的高度
            if (getHeight() < childHeight) {//子View高于ScrollView时可以滑动
                canScroll = true;
            }
        }
        return canScroll;

    }

    public interface BottomReachedListener {
        void onBottomReached();
    }
}
