/*
 * Draws a solid colored strip under every RecyclerView item: getItemOffsets reserves dividerHeight
 * pixels below each child, and onDraw fills that gap with one shared Paint before the children are
 * drawn.
 */
package com.zallato.partner.pub.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ColorDividerDecoration extends RecyclerView.ItemDecoration {
    private int dividerHeight;
    private int dividerColor;
    private Paint paint;

    public ColorDividerDecoration(int dividerHeight, int dividerColor) {
        this.dividerHeight = dividerHeight;
        this.dividerColor = dividerColor;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(dividerColor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = 0;
        outRect.right = 0;
        // Only the bottom is inset, so with dividerHeight 4 each item is followed by a 4-pixel gap
        // and the first item has nothing above it.
        outRect.bottom = dividerHeight;
        outRect.top = 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // The strip spans the parent's width inside its horizontal padding, not the child's
            // own left and right edges.
            float l = parent.getPaddingLeft();
            float t = child.getBottom();
            float b = child.getBottom() + dividerHeight;
            float r = parent.getWidth() - parent.getPaddingRight();
            c.drawRect(l, t, r, b, paint);
        }

    }
}
