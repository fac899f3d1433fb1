/*
 * Draws a row of count dots, painting the dot at focusIndex in focusColor and the rest in
 * normalColor. The constructor reads the count, radius, colours and spacing from the
 * Pub_FlowIndicator styleable, with defaults for any attribute that is missing. setFocus and
 * setCount store the new value and request a redraw. The measure methods compute the row's natural
 * size unless the parent fixes it.
 */
package com.zallato.partner.pub.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zallato.partner.R;

/**
 * The suppression covers the Paint that onDraw allocates on every draw.
 */
@SuppressLint("DrawAllocation") 
public class FlowIndicator extends View {

	private int radius;
	private int spacing;

	private int focusIndex;
	private int count;

	private int focusColor;
	private int normalColor;


	public FlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.Pub_FlowIndicator);

		// Without attributes the view draws 5 dots of radius 8 px spaced 10 px apart.
		count = ta.getInt(0, 5); 
		radius = ta.getDimensionPixelOffset(5, 8);
		normalColor = ta.getColor(4, 0xffccffcc);
		focusColor = ta.getColor(1, 0xffff3366);
		spacing = ta.getDimensionPixelOffset(7, 10);

		ta.recycle();
	}

	/**
	 * An index outside 0 to count - 1 matches no dot, so every dot is drawn in normalColor.
	 */
	public void setFocus(int index) {
		focusIndex = index;
		invalidate();
	}

	public void setCount(int count) {
		this.count = count;
		invalidate();
	}

	public int getCount() {
		return count;
	} 


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = measureWidth(widthMeasureSpec);
		int height = measureHeight(heightMeasureSpec);

		setMeasuredDimension(width, height);
	}


	private int measureHeight(int heightMeasureSpec) {
		int height;
		int specMode = MeasureSpec.getMode(heightMeasureSpec);
		int specSize = MeasureSpec.getSize(heightMeasureSpec);
		if (specMode == MeasureSpec.EXACTLY) {
			height = specSize;

		} else {
			//x:额外的边角和点之间的间隔 + 半径2
			height = radius * 2 + getTopPaddingOffset() + getBottomPaddingOffset();
			//x3:模式不为精确模式，取一个建议值
			if (specMode == MeasureSpec.AT_MOST) height = Math.min(height, specSize);
		}

		return height;
	}

	private int measureWidth(int widthMeasureSpec) {
		int width;
		int specMode = MeasureSpec.getMode(widthMeasureSpec);
		int specSize = MeasureSpec.getSize(widthMeasureSpec);

		// Under EXACTLY the parent's size is used as given; otherwise the natural size below is
		// used, capped by the spec when the mode is AT_MOST.
		if (specMode == MeasureSpec.EXACTLY) {
			width = specSize;

		} else {
			//x:点的宽度+间隔宽度+左右边角 半径1
			width = radius * 2 * count + (count - 1) * spacing + getRightPaddingOffset() + getLeftPaddingOffset();
			//x3:模式不为精确模式，取一个建议值
			if (specMode == MeasureSpec.AT_MOST) width = Math.min(width, specSize);
		}

		return width;
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint paint = new Paint();
		paint.setAntiAlias(true);

		// gapPaint is half the width left over after the dots and gaps. With a width of 200 and
		// the defaults it is (200 - 120) / 2 = 40, so dot i is drawn at x = 40 + 26 i plus the
		// left offset.
		int gapPaint = (getWidth() - radius * 2 * count - (count - 1) * spacing) / 2;
		for (int i = 0; i < count; i++) {

			paint.setColor((i == focusIndex) ? focusColor : normalColor);

			canvas.drawCircle(gapPaint  + radius * 2 * i + i * spacing + getLeftPaddingOffset(),
					getHeight() / 2, radius, paint);
		}
	}

}
