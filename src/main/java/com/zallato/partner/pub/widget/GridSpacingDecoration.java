/*
 * Gives grid cells half the spacing on each inner side and none on the outer edges, so
 * neighbouring cells end up one full spacing apart. Row and column come from the adapter position
 * and the span count, counted down the spans when verticalFill is set and across them otherwise.
 * The number of lines along the other axis is the item count divided by the span count, rounded
 * up. Layout managers other than GridLayoutManager get half the spacing on every side.
 */
package com.zallato.partner.pub.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView item分割线 - GridLayoutManager
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private boolean verticalFill;

    private int horizontalSpacing;

    private int verticalSpacing;

    /**
     * 构造函数
     *
     * @param verticalFill      边布局时是否沿着竖直方向进行填充
     * @param horizontalSpacing 水平间隔
     * @param verticalSpacing   竖直间隔
     */
    public GridSpacingDecoration(boolean verticalFill,
                                 int horizontalSpacing,
                                 int verticalSpacing) {
        this.verticalFill = verticalFill;

        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            int totalItemCount = parent.getAdapter().getItemCount();
            int position = parent.getChildAdapterPosition(view);

            // 开始计算边界 此部分为关键代码
            int totalColumn = 0;
            int totalRow = 0;
            int row = 0;
            int column = 0;
            if (verticalFill) {
                // 竖直方向铺满
                totalColumn = layoutManager.getSpanCount();
                if (totalItemCount % totalColumn > 0) {
                    totalRow = totalItemCount / totalColumn + 1;
                } else {
                    totalRow = totalItemCount / totalColumn;
                }

                column = position / totalColumn;
                row = position % totalColumn;

            } else {
                // 横向铺满
                totalRow = layoutManager.getSpanCount();
                // Rounds up, so a partly filled last line still counts as a line.
                if (totalItemCount % totalRow > 0) {
                    totalColumn = totalItemCount / totalRow + 1;
                } else {
                    totalColumn = totalItemCount / totalRow;
                }

                row = position / totalRow;
                column = position % totalRow;
            }

            // 上下边界
            if (row == 0) {
                // The first line gets no top spacing and keeps this branch even when it is also
                // the last, so a single line still gets half the spacing below. Integer halves
                // mean an odd spacing such as 15 becomes 7 on each side, 14 between cells.
                outRect.bottom = verticalSpacing / 2;
                outRect.top = 0;

            } else if (row == totalColumn - 1) {
                outRect.top = verticalSpacing / 2;
                outRect.bottom = 0;

            } else {
                outRect.top = verticalSpacing / 2;
                outRect.bottom = verticalSpacing / 2;
            }

            // 左右边界
            if (column == 0) {
                outRect.left = 0;
                outRect.right = horizontalSpacing / 2;

            } else if (column == totalRow - 1) {
                outRect.right = 0;
                outRect.left = horizontalSpacing / 2;

            } else {
                outRect.right = horizontalSpacing / 2;
                outRect.left = horizontalSpacing / 2;
            }
        } else {
            outRect.left = horizontalSpacing / 2;
            outRect.right = horizontalSpacing / 2;
            outRect.bottom = verticalSpacing / 2;
            outRect.top = verticalSpacing / 2;
        }
    }

}
