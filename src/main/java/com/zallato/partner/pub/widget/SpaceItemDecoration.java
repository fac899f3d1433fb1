/*
 * Surrounds every RecyclerView item with spacing/2 on all four sides, so neighbours end up spacing
 * apart: 20 gives 10 per side, while an odd 15 gives 7 per side and a 14-pixel gap.
 */
package com.zallato.partner.pub.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration{
    private int spacing;
    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing/2;
        outRect.right = spacing/2;
        outRect.bottom = spacing/2;
        outRect.top = spacing/2;
    }
}
