/*
 * Draws a horizontal stage tracker: a grey track, a coloured progress segment, one dot per label,
 * and a filled speech bubble above the current dot that shows that dot's label. The labels set the
 * number of dots, setProgress picks the current stage and redraws, and onMeasure takes its height
 * from the text metrics so the bubble fits above the dots. The chained colour setters change the
 * Paints that onDraw and drawBubble share, but they do not call invalidate, so a new colour shows
 * only on the next redraw.
 */
package com.zallato.partner.pub.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;

public class LevelProgressBar extends View {
    private Paint inactiveDotPaint;
    private Paint activeDotPaint;
    private Paint linePaint;
    private Paint progressPaint;
    private Paint textPaint;


    private Paint bubblePaint;//气泡

    /**
     * Counts the gaps between dots, not the dots. The default 2 matches the three default labels,
     * and onDraw divides the width by it.
     */
    private int stageCount = 2;
    /**
     * Zero-based index of the highlighted dot. It is also the index into labels for the bubble
     * text.
     */
    private int currentStage = 0;
    private String[] labels = {"潜在供应商", "储备供应商", "合作供应商"};
    private ValueAnimator animator;
    /**
     * The size constants below are raw pixels, not scaled by density.
     */
    private static final int PADDING = 10;
    private static final int STROKE_WIDTH = 5;//线宽度
    /**
     * Also insets the first and last dot centres from the edges so the circles are not clipped.
     */
    private static final int DOT_RADIUS = 8;//节点大小
    private static final int ARROW_HALF_WIDTH = 5;//尖角的半距

    public LevelProgressBar(Context context) {
        super(context);
        initPaints();
    }

    public LevelProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public LevelProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Every constructor calls this before anything else, and all setters and drawing rely on these
     * Paints existing. The text size is 10sp converted to pixels.
     */
    public void initPaints() {

        inactiveDotPaint = new Paint();
        inactiveDotPaint.setStyle(Paint.Style.FILL);
        inactiveDotPaint.setColor(Color.parseColor("#CCCCCC"));
        inactiveDotPaint.setAntiAlias(true);

        activeDotPaint = new Paint();
        activeDotPaint.setStyle(Paint.Style.FILL);
        activeDotPaint.setColor(Color.parseColor("#68B689"));
        activeDotPaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#CCCCCC"));
        linePaint.setStrokeWidth(STROKE_WIDTH);

        progressPaint = new Paint();
        progressPaint.setColor(Color.parseColor("#68B689"));
        progressPaint.setStrokeWidth(STROKE_WIDTH);

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(spToPx(getContext(), 10));

        bubblePaint = new Paint();
        bubblePaint.setStrokeWidth(0f);
        bubblePaint.setColor(Color.parseColor("#68B689"));
        bubblePaint.setStyle(Paint.Style.FILL);
        bubblePaint.setAntiAlias(true);
    }

    public LevelProgressBar setTextColor(@ColorInt int color) {
        textPaint.setColor(color);
        return this;
    }

    public LevelProgressBar setBubbleColor(@ColorInt int color) {
        bubblePaint.setColor(color);
        return this;
    }

    public LevelProgressBar setActiveDotColor(@ColorInt int color) {
        activeDotPaint.setColor(color);
        return this;
    }

    public LevelProgressBar setProgressColor(@ColorInt int color) {
        progressPaint.setColor(color);
        return this;
    }

    public LevelProgressBar setInactiveDotColor(@ColorInt int color) {
        inactiveDotPaint.setColor(color);
        return this;
    }

    public LevelProgressBar setLineColor(@ColorInt int color) {
        linePaint.setColor(color);
        return this;
    }

    /**
     * Null is ignored. Four labels give stageCount 3. currentStage is not re-clamped here, so call
     * this before setProgress so the clamp uses the new count.
     */
    public LevelProgressBar setLabels(String[] labels) {
        if (labels != null) {
            this.labels = labels;
            // 每个节点一个标签，节点数比阶段数多一个
            stageCount = this.labels.length - 1;
        }
        return this;
    }

    public LevelProgressBar setProgress(int progress) {
        // Only values above stageCount are clamped. With stageCount 2, setProgress(5) stores 2.
        this.currentStage = progress > stageCount ? stageCount : progress;
        invalidate();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Stacks the bubble body (text height plus PADDING), the PADDING gap under it, and a full
        // dot diameter, plus the view's vertical padding. With a 14px font this gives 10+14+10+16
        // = 50 before padding.
        float contentHeight = PADDING + getFontHeight() + PADDING + DOT_RADIUS * 2 + getPaddingTop() + getPaddingBottom();
        // Never smaller than the content; a larger height from the spec is kept only when its mode is EXACTLY.
        int finalHeight = (heightMode == MeasureSpec.EXACTLY && heightSize >= contentHeight) ? heightSize : (int) contentHeight;

        // Width follows the default rule, which is the spec size for both EXACTLY and AT_MOST.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), finalHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Dots sit on the bottom edge: their centre is one radius above the view's bottom.
        float centerY = getHeight() - DOT_RADIUS;
        float width = getWidth()
                ;
        float paddingX = width - 2 * DOT_RADIUS;//本身提供控件的总宽度
        // Example: width 316 gives paddingX 300, and with stageCount 2 the gap is 150, so the dots
        // fall at x = 8, 158 and 308.
        float intervalWidth = paddingX / stageCount;//每两点的的间距
        canvas.drawLine(0, centerY, width, centerY, linePaint);

        // The end is width*stage/stageCount, not the dot centre. They differ by at most
        // DOT_RADIUS, so the end always falls inside the current dot, which is drawn on top. In
        // the example, stage 1 ends at 158, which is exactly the middle dot.
        canvas.drawLine(0, centerY, width * currentStage / stageCount, centerY, progressPaint);
        for (int i = 0; i <= stageCount; i++) {
            float cx = DOT_RADIUS + i * intervalWidth;
            // The current dot and every dot before it are drawn in the active colour.
            if (currentStage >= i) {
                canvas.drawCircle(cx, centerY, DOT_RADIUS, activeDotPaint);
            } else {
                canvas.drawCircle(cx, centerY, DOT_RADIUS, inactiveDotPaint);
            }
        }

        // The bubble's base line is the top of the dots.
        drawBubble(canvas, centerY - DOT_RADIUS, width, intervalWidth);
    }

    /**
     * @param drawBaseY  画气泡的竖点位置
     * @param width      控件的宽度
     * @param lineEdging 每两点的间距
     */
    private void drawBubble(Canvas canvas, float drawBaseY, float width, float lineEdging) {

        // Anchors the bubble on the current dot's centre, using the same spacing as onDraw.
        float drawBaseX = DOT_RADIUS + currentStage * lineEdging;
        String label = labels[currentStage];
        float far = measureLabel(label);
        float height = getFontHeight();
        // PADDING is split half on each side of the text. drawText starts at left + PADDING/2,
        // which is 5 px.
        float recfwidth = far + PADDING;
        float recfheight = height + PADDING;


        // Lifts the body by PADDING. The arrow is 2*ARROW_HALF_WIDTH = 10 px tall, so its tip
        // lands back on the top of the dot.
        drawBaseY -= PADDING;

        float top = drawBaseY - recfheight;
        float left = drawBaseX;
        float right;
        Path path = new Path();
        // Three layouts. If half the bubble would cross the left edge, it is left-aligned with the
        // arrow at its left corner. If both halves fit, it is centred. Otherwise it is
        // right-aligned with the arrow at its right corner. With a 60px label (bubble 70, half 35)
        // and width 316: x=8 gives left, 158 gives centred, 308 gives right. A half exactly equal
        // to drawBaseX falls into the right case.
        if (recfwidth / 2 > drawBaseX) {//如果不够显示的时候显示在最左边

            right = left + recfwidth;
            path.moveTo(left, top);
            path.lineTo(right, top);
            path.lineTo(right, drawBaseY);
            path.lineTo(left + ARROW_HALF_WIDTH * 2, drawBaseY);
            path.lineTo(left, drawBaseY + ARROW_HALF_WIDTH * 2);
            path.lineTo(left, top);
        } else if (recfwidth / 2 < drawBaseX && recfwidth / 2 < (width - drawBaseX)) {//在剩余控件多能够居中显示

            left = drawBaseX - recfwidth / 2;
            right = left + recfwidth;
            path.moveTo(left, top);
            path.lineTo(right, top);
            path.lineTo(right, drawBaseY);
            path.lineTo(left + recfwidth / 2 + ARROW_HALF_WIDTH, drawBaseY);
            path.lineTo(left + recfwidth / 2, drawBaseY + ARROW_HALF_WIDTH * 2);
            path.lineTo(left + recfwidth / 2 - ARROW_HALF_WIDTH, drawBaseY);
            path.lineTo(left, drawBaseY);
            path.lineTo(left, top);
        } else {//在最右边显示
            left = drawBaseX - recfwidth;
            right = left + recfwidth;
            path.moveTo(left, top);
            path.lineTo(right, top);
            path.lineTo(right, drawBaseY + ARROW_HALF_WIDTH * 2);
            path.lineTo(right - ARROW_HALF_WIDTH * 2, drawBaseY);
            path.lineTo(left, drawBaseY);
            path.lineTo(left, top);
        }

        canvas.drawPath(path, bubblePaint);
        // The rectangle's vertical centre is drawBaseY - recfheight/2. Adding getFontDistance
        // turns that centre into a baseline, so the text is vertically centred in the bubble.
        canvas.drawText(label, left + PADDING / 2, drawBaseY + getFontDistance() - recfheight / 2, textPaint);

    }

    /**
     * 传入的字符串显示长度
     */
    public float measureLabel(String label) {
        return textPaint.measureText(label);
    }

    /**
     * 获取绘字体的高度
     */
    public float getFontHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Uses top and bottom rather than ascent and descent, so this is the full line box.
        return fm.bottom - fm.top;
    }

    /**
     * font distance(baseline to vertical center)
     */
    public float getFontDistance() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float fontHeight = fm.bottom - fm.top;
        // top is negative, so half the height minus bottom is the distance from the line's
        // vertical centre down to the baseline.
        return fontHeight / 2 - fm.bottom;
    }

    /**
     * sp转px
     */
    public static int spToPx(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10sp at scaledDensity 2.75
        // gives 27.5 + 0.5, which becomes 28.
        return (int) (spValue * fontScale + 0.5f);
    }
}
