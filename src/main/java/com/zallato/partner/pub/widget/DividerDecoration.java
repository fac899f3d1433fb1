/*
 * Separates RecyclerView items with a divider, and can give the item at the adapter's last
 * position a taller band in its own color instead. getItemOffsets and onDraw each find a view's
 * adapter position through the layout manager and compare it with getItemCount() - 1 to pick the
 * case. The public constructors set only height and color, leaving margins and both last-item
 * values at 0. The Builder feeds the private constructor, which clamps the margins and chooses the
 * last color. Paints are built last, after every color is set.
 */
package com.zallato.partner.pub.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private int dividerHeight;
    private int dividerColor;
    private int lastDividerColor;
    /**
     * Height of the band under the last item; 0 or less turns the last-item case off in both
     * offsets and drawing.
     */
    private int lastItemHeight;
    /**
     * Insets of the divider line from the item's left and right edges; 0 or less means none.
     */
    private int marginLeft;
    private int marginRight;
    private Paint dividerPaint;
    private Paint lastDividerPaint;

    public DividerDecoration(int dividerHeight, int dividerColor) {
        this.dividerHeight = dividerHeight;
        this.dividerColor = dividerColor;
        initPaints();
    }

    /**
     * dividerColor stays 0, which as an ARGB color int is fully transparent, so this divider
     * reserves space without visible color.
     */
    public DividerDecoration(int dividerHeight) {
        this.dividerHeight = dividerHeight;
        initPaints();
    }

    private DividerDecoration(Builder builder) {
        this.dividerHeight = builder.dividerHeight;
        this.dividerColor = builder.dividerColor;
        setLastItemHeight(builder.lastItemHeight);
        this.marginLeft = Math.max(builder.marginLeft, 0);
        this.marginRight = Math.max(builder.marginRight, 0);
        // A last-item color of 0 falls back to the main divider color, so leaving it unset on the
        // Builder gives one uniform color.
        if (builder.lastDividerColor != 0) {
            this.lastDividerColor = builder.lastDividerColor;
        } else {
            this.lastDividerColor = builder.dividerColor;
        }
        initPaints();
    }

    /**
     * Read on every getItemOffsets and onDraw call, so a later change applies whenever the list
     * next lays out and draws.
     */
    public void setLastItemHeight(int lastItemHeight) {
        this.lastItemHeight = lastItemHeight;
    }

    private void initPaints() {
        dividerPaint = new Paint();
        dividerPaint.setColor(dividerColor);
        lastDividerPaint = new Paint();
        lastDividerPaint.setColor(lastDividerColor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (lastItemHeight > 0) {
            int position = -1;
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (null != layoutManager) {
                position = layoutManager.getPosition(view);
            }
            if (null == parent.getAdapter() || position != parent.getAdapter().getItemCount() - 1) {
                outRect.left = 0;
                outRect.right = 0;
                // The divider height is split evenly above and below the item: height 10 gives 5
                // on each side, while an odd 7 gives 3 on each side and reserves 6 in total.
                outRect.bottom = dividerHeight / 2;
                outRect.top = dividerHeight / 2;
            } else {
                outRect.left = 0;
                outRect.right = 0;
                // The last item reserves the whole lastItemHeight below it instead of half a
                // divider.
                outRect.bottom = lastItemHeight;
                outRect.top = dividerHeight / 2;
            }
        } else {
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = dividerHeight / 2;
            outRect.top = dividerHeight / 2;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (view != null) {
                int position = -1;
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                if (null != layoutManager) {
                    position = layoutManager.getPosition(view);
                }
                // The tall band is drawn only when this view is the last attached child and also
                // sits at the adapter's last position; it spans the item's full width and ignores
                // the margins.
                if (lastItemHeight > 0 && i == parent.getChildCount() - 1 && null != parent.getAdapter() && position == parent.getAdapter().getItemCount() - 1) {
                    Rect rect = new Rect(view.getLeft(), view.getBottom(), view.getRight(), view.getBottom() + lastItemHeight);
                    c.drawRect(rect, lastDividerPaint);
                } else if (null == parent.getAdapter() || position != parent.getAdapter().getItemCount() - 1) {
                    Rect rect = new Rect(view.getLeft() + marginLeft, view.getBottom(), view.getRight() - marginRight, view.getBottom() + dividerHeight);
                    c.drawRect(rect, dividerPaint);
                }
            }
        }
    }

    public static final class Builder {
        private int dividerHeight;
        private int dividerColor;
        private int lastDividerColor;
        private int lastItemHeight;
        private int marginLeft;
        private int marginRight;

        public Builder() {
        }

        public Builder setDividerHeight(int dividerHeight) {
            this.dividerHeight = dividerHeight;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setLastItemHeight(int lastItemHeight) {
            this.lastItemHeight = lastItemHeight;
            return this;
        }

        public Builder setLastDividerColor(int lastDividerColor) {
            this.lastDividerColor = lastDividerColor;
            return this;
        }

        public Builder setMarginLeft(int marginLeft) {
            this.marginLeft = marginLeft;
            return this;
        }

        public Builder setMarginRight(int marginRight) {
            this.marginRight = marginRight;
            return this;
        }

        public DividerDecoration build() {
            return new DividerDecoration(this);
        }
    }
}
