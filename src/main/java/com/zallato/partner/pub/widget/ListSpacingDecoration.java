/*
 * Spaces adjacent items by giving each inner edge half the spacing and the two ends none; no
 * vertical offsets are added.
 */
package com.zallato.partner.pub.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ListSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    /**
     * 构造函数
     *
     * @param spacing int
     */
    public ListSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //首尾项目外侧不留间距，其余左右各留一半
        int position = parent.getChildAdapterPosition(view);
        // A one-item list takes this branch, so its right side still gets half. Odd spacing rounds
        // down, so 9 gives 4 per side and 8 between items.
        if (position == 0) {
            outRect.left = 0;
            outRect.right = spacing / 2;
        } else if (null != parent.getAdapter() && position == parent.getAdapter().getItemCount() - 1) {
            outRect.right = 0;
            outRect.left = spacing / 2;
        } else {
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
        }

        outRect.bottom = 0;
        outRect.top = 0;
    }
}
