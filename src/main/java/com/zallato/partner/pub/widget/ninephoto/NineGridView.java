/*
 * Shows up to nine adapter views in a grid whose geometry comes from GridLayoutCalculator.
 * setAdapter swaps the registered observer and rebuilds the children; any data change rebuilds
 * them again. onMeasure turns the inner width and child count into a GridConfig and stores the
 * resulting GridLayoutInfo. onLayout reuses that stored info, together with calculator.locate, to
 * place each child. Layout therefore depends on measure having run first with the current
 * children.
 */
package com.zallato.partner.pub.widget.ninephoto;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zallato.partner.pub.widget.ninephoto.adapter.ViewHolderAdapter;
import com.zallato.partner.pub.widget.ninephoto.layout.GridConfig;
import com.zallato.partner.pub.widget.ninephoto.layout.GridLayoutCalculator;
import com.zallato.partner.pub.widget.ninephoto.layout.GridLayoutInfo;

/**
 * Nine-cell picture grid: at most 3 rows of 3 square cells sharing the view's width, filled from
 * a ViewHolderAdapter. The cells are rebuilt whenever the adapter reports a data change.
 */
public class NineGridView extends ViewGroup {

    /**
     * Together with MAX_COLUMNS this caps the grid at 3 × 3 = 9 cells.
     */
    private static final int MAX_ROWS = 3;
    private static final int MAX_COLUMNS = 3;

    private ViewHolderAdapter adapter;
    private final GridLayoutCalculator calculator = new GridLayoutCalculator();
    private GridLayoutInfo layoutInfo;
    /**
     * Spacing is 8 dp truncated to whole pixels, so density 2.75 gives 22.
     */
    private final int spacing;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildChildren();
        }
    };

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(ViewHolderAdapter adapter) {
        // Unregistering first means changes in a replaced adapter stop rebuilding this grid.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // This runs for a null adapter too, which leaves the grid empty.
        rebuildChildren();
    }

    public ViewHolderAdapter getAdapter() {
        return adapter;
    }

    private int getCellCount() {
        // Extra items are never shown. For example, 12 items give 9 cells.
        return adapter == null ? 0 : Math.min(adapter.getCount(), MAX_ROWS * MAX_COLUMNS);
    }

    private void rebuildChildren() {
        removeAllViews();
        int count = getCellCount();
        for (int i = 0; i < count; i++) {
            // convertView is always null, so every rebuild asks the adapter for new views and the
            // old children are thrown away.
            addView(adapter.getView(i, null, this));
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        // With no children or no width left after padding, the view measures to its padding only.
        // Clearing layoutInfo makes onLayout place nothing.
        if (count == 0 || width <= 0) {
            layoutInfo = null;
            setMeasuredDimension(resolveSize(getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                    resolveSize(getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
            return;
        }
        GridConfig config = new GridConfig()
                .setMode(1)
                .setMaxRows(MAX_ROWS)
                .setMaxColumns(MAX_COLUMNS)
                .setWidth(width)
                .setCount(count)
                .setItemSize(-1)
                .setHorizontalSpacing(spacing)
                .setVerticalSpacing(spacing);
        layoutInfo = calculator.calculate(config);
        // The truncated sizes used here are the same ones onLayout uses, so the measured and
        // placed sizes agree.
        int itemW = (int) layoutInfo.getItemWidth();
        int itemH = (int) layoutInfo.getItemHeight();
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(itemW, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY));
        }
        // The width is always the spec's size. The height is the calculated total plus top and
        // bottom padding, resolved against the spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize((int) layoutInfo.getTotalHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Null here means the last measure found nothing to lay out.
        if (layoutInfo == null) {
            return;
        }
        int itemW = (int) layoutInfo.getItemWidth();
        int itemH = (int) layoutInfo.getItemHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // locate returns the row at index 0 and the column at index 1. With itemW 100 and
            // spacing 22, column 2 starts at paddingLeft + 2 × 122 = paddingLeft + 244.
            int[] rowColumn = calculator.locate(layoutInfo, i);
            int left = getPaddingLeft() + rowColumn[1] * (itemW + spacing);
            int top = getPaddingTop() + rowColumn[0] * (itemH + spacing);
            child.layout(left, top, left + itemW, top + itemH);
        }
    }
}
