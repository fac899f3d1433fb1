/*
 * Draws colored dividers between the cells of a grid or staggered-grid RecyclerView and reserves
 * matching space for them. A nested builder collects the color, the height of horizontal dividers,
 * the width of vertical dividers and whether the last row gets a divider, then creates the
 * decoration. getItemOffsets spreads each row's total vertical-divider width across its columns,
 * so every cell gives up the same amount. onDrawOver paints a divider below each qualifying child
 * and one to the right of each child outside the last column. The span count comes from the layout
 * manager; any other manager yields -1.
 */
package com.zallato.partner.pub.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.View;

/**
 * RecyclerView分隔控件
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    public static class DividerBuilder {

        //context
        private Context context;
        /**
         * Cached so the dimension setters can convert resources to pixels.
         */
        private Resources resources;

        private int color;

        /**
         * 水平间隔
         */
        private int dividerHeight;

        /**
         * 竖直间隔
         */
        private int dividerWidth;

        /**
         * 是否绘制边界
         */
        private boolean drawEdges;

        public DividerBuilder(Context context) {
            this.context = context;
            resources = context.getResources();
            // Defaults: edges drawn, both divider sizes 0 so nothing shows or is reserved, and a
            // white color.
            drawEdges = true;
            dividerHeight = 0;
            dividerWidth = 0;
            color = Color.WHITE;
        }

        public DividerBuilder setColorRes(@ColorRes int resId) {
            setColor(ContextCompat.getColor(context, resId));
            return this;
        }

        public DividerBuilder setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }

        public DividerBuilder setHeightRes(@DimenRes int r) {
            this.dividerHeight = resources.getDimensionPixelSize(r);
            return this;
        }

        public DividerBuilder setHeight(float r) {
            // COMPLEX_UNIT_PX returns the value unchanged, so the only effect is truncation to
            // int; for example, 2.7 becomes 2.
            this.dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, r,
                    resources.getDisplayMetrics());
            return this;
        }

        public DividerBuilder setWidthRes(@DimenRes int r) {
            this.dividerWidth = resources.getDimensionPixelSize(r);
            return this;
        }

        public DividerBuilder setWidth(float r) {
            // Same truncation as setHeight, applied to the vertical-divider width.
            this.dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, r,
                    resources.getDisplayMetrics());
            return this;
        }

        public DividerBuilder setDrawEdges(boolean drawEdges) {
            this.drawEdges = drawEdges;
            return this;
        }

        public GridDividerDecoration build() {
            return new GridDividerDecoration(dividerHeight, dividerWidth, color, drawEdges);
        }
    }

    private Drawable divider;
    private int dividerHeight;
    private int dividerWidth;
    private boolean drawEdges;

    private GridDividerDecoration(int dividerHeight, int dividerWidth, int color, boolean drawEdges) {
        this.dividerHeight = dividerHeight;
        this.drawEdges = drawEdges;
        this.dividerWidth = dividerWidth;
        this.divider = new ColorDrawable(color);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontalDividers(c, parent);
        drawVerticalDividers(c, parent);
    }

    /**
     * Each visible child gets a divider starting just below its bottom margin and spanning its
     * width plus side margins. Children in the last row are skipped unless drawEdges is set.
     */
    private void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        int spanCount = getSpanCount2(parent);
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (!isLastRow(parent, parent.getChildLayoutPosition(child), spanCount,
                    parent.getAdapter().getItemCount())
                    || drawEdges) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int left = child.getLeft() - params.leftMargin;
                int right = child.getRight() + params.rightMargin;
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + dividerHeight;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    private void drawVerticalDividers(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int childViewIndex = 0; childViewIndex < childCount; childViewIndex++) {
            View child = parent.getChildAt(childViewIndex);
            // Uses the adapter position. With 3 spans, positions 2, 5 and 8 satisfy (p + 1) % 3 ==
            // 0, so they are treated as the end of a row and get no right-hand divider.
            if (((parent.getChildViewHolder(child).getAdapterPosition()) + 1) % getSpanCount2(parent) != 0) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int top = child.getTop() - params.topMargin;
                // Extended down by dividerHeight so it meets the horizontal divider below the
                // cell.
                int bottom = child.getBottom() + params.bottomMargin + dividerHeight;
                int left = child.getRight() + params.rightMargin;
                int right = left + dividerWidth;
                // The last child gets no divider width.
                if (childViewIndex == childCount - 1) {
                    right -= dividerWidth;
                }
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The item count comes from the adapter, not from the visible children, so the last row is
        // judged over the whole data set.
        int spanCount = getSpanCount2(parent);
        int childCount = parent.getAdapter().getItemCount();

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int itemPosition = params.getViewLayoutPosition();
        // A view without a layout position gets no offsets.
        if (itemPosition < 0) {
            return;
        }
        // Treats every item as taking one span, so the column is the position modulo the span
        // count.
        int column = itemPosition % spanCount;

        // Example with 3 spans and dividerWidth 30: column 0 gets left 0 and right 20, column 1
        // gets left 10 and right 10, column 2 gets left 20 and right 0. Each cell gives up 20 in
        // total, and neighbours add up to 30 (20 + 10, 10 + 20).
        int left = column * dividerWidth / spanCount;
        int right = dividerWidth - (column + 1) * dividerWidth / spanCount;

        int bottom = 0;
        // The space below a cell matches the drawn divider: dividerHeight, except in the last row
        // when drawEdges is off.
        if (isLastRow(parent, itemPosition, spanCount, childCount)) {
            if (drawEdges) {
                bottom = dividerHeight;
            }
        } else {
            bottom = dividerHeight;
        }

        outRect.set(left, 0, right, bottom);
    }

    private int getSpanCount2(RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * For grids and vertical staggered grids, the last row is the trailing group of items. For
     * horizontal staggered grids, an item is last when (pos + 1) is a multiple of the span count.
     * For any other manager, nothing is last.
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return isInLastRowRange(pos, spanCount, childCount);

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                return isInLastRowRange(pos, spanCount, childCount);
            } else {
                return (pos + 1) % spanCount == 0;
            }
        }
        return false;
    }

    /**
     * Example: 10 items in 3 spans leave 1 item in the last row, so only position 9 qualifies.
     * With 9 items the last row is full, so positions 6 to 8 qualify.
     */
    private boolean isInLastRowRange(int position, int spanCount, int childCount) {
        int lastRowCount = childCount % spanCount;
        if (lastRowCount == 0) {
            return position >= childCount - spanCount;
        } else {
            return position >= childCount - lastRowCount;
        }
    }
}
