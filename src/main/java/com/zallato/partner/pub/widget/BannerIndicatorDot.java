/*
 * Draws a centred row of circles sized from the screen density. setCellCount sets how many there
 * are and triggers a new measure. onPageSelected, through setCurrentPosition, only redraws with
 * another dot highlighted.
 */
package com.zallato.partner.pub.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots under a banner: one dot per banner page, the current page's dot highlighted. Set
 * as the banner's page-change listener so the highlight follows the pages.
 */
public class BannerIndicatorDot extends View implements ViewPager.OnPageChangeListener {

    private int cellCount;
    private int currentPosition;
    private final int radius;
    private final int spacing;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BannerIndicatorDot(Context context) {
        this(context, null);
    }

    public BannerIndicatorDot(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Dot radius 3dp and gap 6dp, truncated to whole pixels: at density 2 that is 6 px and 12
        // px.
        radius = (int) (3 * density);
        spacing = (int) (6 * density);
    }

    public void setCellCount(int cellCount) {
        this.cellCount = cellCount;
        requestLayout();
        invalidate();
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Three dots at density 2 take 6·2·3 + 2·12 = 60 px wide and 12 px high, plus padding;
        // resolveSize then respects the parent's limit.
        int width = cellCount <= 0 ? 0 : radius * 2 * cellCount + (cellCount - 1) * spacing;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(radius * 2 + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int rowWidth = radius * 2 * cellCount + (cellCount - 1) * spacing;
        // The row is centred in the view's full width. Dot i has its centre at left + radius +
        // i·(2·radius + spacing), so 6, 30 and 54 px past left in the example above. The current
        // dot is opaque white, the others half-transparent white.
        int left = (getWidth() - rowWidth) / 2;
        for (int i = 0; i < cellCount; i++) {
            paint.setColor(i == currentPosition ? 0xFFFFFFFF : 0x80FFFFFF);
            canvas.drawCircle(left + radius + i * (radius * 2 + spacing), getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (cellCount > 0) {
            // The modulo keeps any page index in range, so pager position 7 with 3 dots lights dot
            // 1. With no dots the call is ignored.
            setCurrentPosition(position % cellCount);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
