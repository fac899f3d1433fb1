/*
 * Draws a row of count2 rectangles of itemWidth by itemHeight instead of circles, with the focused
 * one in focusColor. It keeps its own count, focus and colour fields and overrides setFocus,
 * setCount and getCount, so the parent's copies are not used when drawing. Dimensions are read as
 * floats from the same Pub_FlowIndicator styleable that the parent constructor has already read.
 */
package com.zallato.partner.pub.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.zallato.partner.R;

@SuppressLint("DrawAllocation")
public class FlowIndicatorNew extends FlowIndicator {

	private int count2;
	private float itemWidth;
	private float itemHeight;
	private int focusIndex;
	private int normalColor;
	private int focusColor;
	private float spacing2;
	/**
	 * A single Paint is created with the view and reused on every draw.
	 */
	Paint paint = new Paint();

	public FlowIndicatorNew(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.Pub_FlowIndicator);

		count2 = ta.getInt(0, 5);
		normalColor = ta.getColor(4, 0xffccffcc);
		focusColor = ta.getColor(1, 0xffff3366);
		// Unlike the parent, which reads whole pixel offsets, these sizes keep their fractional
		// values.
		spacing2 = ta.getDimension(7, 10f);
		itemWidth = ta.getDimension(3, 16);
		itemHeight = ta.getDimension(2, 8);

		ta.recycle();
		paint.setAntiAlias(true);
	}

	@Override
	public void setFocus(int index) {
		focusIndex = index;
		invalidate();
	}

	@Override
	public void setCount(int count) {
		this.count2 = count;
		invalidate();
	}

	@Override
	public int getCount() {
		return count2;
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
			// Outside EXACTLY the height is always the item height plus padding offsets, with no
			// AT_MOST cap as the parent applies.
			height = (int) (itemHeight + getTopPaddingOffset() + getBottomPaddingOffset());
		}

		return height;
	}

	private int measureWidth(int widthMeasureSpec) {
		int width;
		int specMode = MeasureSpec.getMode(widthMeasureSpec);
		int specSize = MeasureSpec.getSize(widthMeasureSpec);

		if (specMode == MeasureSpec.EXACTLY) {
			width = specSize;

		} else {
			//x:点的宽度+间隔宽度+左右边角
			width = (int) (itemWidth * count2 + (count2 - 1) * spacing2 + getRightPaddingOffset() + getLeftPaddingOffset());
		}

		return width;
	}


	@SuppressLint("NewApi")
	@Override
	protected void onDraw(Canvas canvas) {

		// With a width of 200 and the defaults, gapPaint = (200 - 120) / 2 = 40, and each
		// rectangle starts 26 px after the previous one.
		float gapPaint = (getWidth() - itemWidth * count2 - (count2 - 1) * spacing2) / 2;
		float left = gapPaint + getLeftPaddingOffset();

		// Rectangles are placed at the top padding offset and not centred vertically when the view
		// is taller than itemHeight.
		float top = getTopPaddingOffset();
		float bottom = top + itemHeight;

		for ( int i = 0; i < count2; i++) {

			int color = i == focusIndex ? focusColor : normalColor;
			paint.setColor(color);

			canvas.drawRect(left, top, left + itemWidth, bottom, paint);
			left = left + itemWidth + spacing2;


		}
	}
}
