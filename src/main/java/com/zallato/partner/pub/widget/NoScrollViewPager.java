/*
 * ViewPager that lets nested ViewPagers take horizontal drags instead of starting its own page
 * change.
 */
package com.zallato.partner.pub.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class NoScrollViewPager extends ViewPager {
    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // 内部嵌套的ViewPager自行处理滑动
        if (v != this && v instanceof ViewPager) {
            // Reporting that a child can scroll in dx makes this pager leave the drag to that
            // child. The v != this check keeps the pager's own check on the base path.
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
