/*
 * Draws solid color dividers between RecyclerView rows: getItemOffsets reserves dividerHeight
 * pixels below every item, and onDraw paints that gap under the attached children across the
 * parent's width, inside its horizontal padding.
 */
package com.zallato.core.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerDecoration extends RecyclerView.ItemDecoration {
	private Paint dividerPaint;
	private int dividerHeight;

	public DividerDecoration(int color, int dividerHeight) {
		dividerPaint = new Paint();
		dividerPaint.setColor(color);
		this.dividerHeight = dividerHeight;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		outRect.bottom = dividerHeight;
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		int count = parent.getChildCount();
		int left = parent.getPaddingLeft();
		int right = parent.getWidth() - parent.getPaddingRight();

		// Stops at count - 1, so the last attached child gets no painted divider even though its
		// gap is still reserved.
		for (int i = 0; i < count - 1; i++) {
			View view = parent.getChildAt(i);
			c.drawRect(left, view.getBottom(), right, view.getBottom() + dividerHeight, dividerPaint);
		}
	}
}
