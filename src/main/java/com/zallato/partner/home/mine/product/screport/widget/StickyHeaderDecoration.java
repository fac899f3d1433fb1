/*
 * Draws a copy of the nearest sticky-type item pinned over the top of a RecyclerView and forwards
 * taps on that copy to its views. On each onDrawOver it probes the item under the header's top
 * edge and the item under its bottom edge, then picks the header's adapter position and a vertical
 * offset, so an incoming header pushes the current one up. The header view comes from one cached
 * view holder per view type, which is rebound, measured and laid out by hand. The headerRect and
 * headerBottom values written by layout and drawing are shared with the touch listener, which is
 * attached on the first draw.
 */
package com.zallato.partner.home.mine.product.screport.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Build;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 吸顶头部的装饰类
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * View types treated as headers; an empty array makes no item sticky, so no header is ever
     * built.
     */
    private int[] stickyTypes;
    private View headerView;
    /**
     * Bottom y of the last laid-out header, used as the probe point for the item it overlaps; it
     * is 0 until the first layout.
     */
    private int headerBottom;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    /**
     * Child count seen at the previous draw; a change forces the header to be rebuilt on the plain
     * draw path.
     */
    private int lastChildCount;
    /**
     * Heights taken from real item views, keyed by adapter position and by view type, so
     * layoutHeader can size the detached header like the item it copies.
     */
    private ArrayMap<Integer, Integer> heightByPosition = new ArrayMap<>();
    private ArrayMap<Integer, Integer> heightByType = new ArrayMap<>();
    private ArrayMap<Integer, RecyclerView.ViewHolder> holderByType = new ArrayMap<>();
    /**
     * Adapter position of the current header, or NO_POSITION (-1) when there is none.
     */
    private int headerPosition = RecyclerView.NO_POSITION;
    private boolean listenerAttached = false;
    /**
     * Where the header sits in parent coordinates: layoutHeader sets all four edges, drawHeader
     * resets top and bottom, and touch handling reads it.
     */
    private Rect headerRect = new Rect();

    public StickyHeaderDecoration(int... stickyTypes) {
        this.stickyTypes = stickyTypes;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // The x probe is the header's left edge (0 before any layout), and the y probe is the
        // header's top, which gives the item currently scrolled under the header.
        View visibleOldestView = parent.findChildViewUnder(headerRect.left, paddingTop + marginTop);

        if (visibleOldestView == null) {
            // Falls back to the first laid-out child when the probe hits a gap; with no children
            // this is null and the draw is skipped.
            visibleOldestView = layoutManager.getChildAt(0);
        }

        View visibleBottomView = parent.findChildViewUnder(headerRect.left, headerBottom);

        if (visibleOldestView == null || visibleBottomView == null) {
            return;
        }

        RecyclerView.Adapter adapter = parent.getAdapter();

        int visibleBottomPosition = parent.getChildAdapterPosition(visibleBottomView);
        int visibleOldestPosition = parent.getChildAdapterPosition(visibleOldestView);

        // Look for the nearest sticky item between the oldest and the bottom view;
        // it replaces the bottom view when it sits in the same column.
        for (int i = visibleBottomPosition - 1; i > visibleOldestPosition; --i) {
            if (isStickyType(adapter.getItemViewType(i))) {
                View subheaderBottomView = layoutManager.findViewByPosition(i);
                if (subheaderBottomView.getLeft() == visibleOldestView.getLeft()) {
                    visibleBottomView = subheaderBottomView;
                    visibleBottomPosition = i;
                }
                break;
            }
        }

        int oldestType = adapter.getItemViewType(visibleOldestPosition);
        int bottomType = adapter.getItemViewType(visibleBottomPosition);

        if (!listenerAttached) {
            attachTouchListener(parent);
        }

        // The oldest visible item is itself a header.
        if (isStickyType(oldestType)) {

            // Passing visibleOldestView lets createHeaderView record the real item's height for
            // this position and type.
            if (visibleOldestPosition != headerPosition || visibleOldestPosition == 0) {
                // Rebuild the header when the position changed, or always for the 0th item.
                headerPosition = visibleOldestPosition;
                headerView = createHeaderView(parent, visibleOldestView);
            }

            // If the bottom item is a header too, push the current header up.
            int headerOffset = 0;
            if (isStickyType(bottomType)) {
                View view = visibleBottomView;
                if (view == null) return;
                if (headerView == null) return;
                // Example: incoming header top 40, header height 100, paddingTop 0 gives an offset
                // of -60, so the drawn header ends exactly at y 40.
                headerOffset = view.getTop() - headerView.getHeight() - paddingTop;
            }

            drawHeader(headerView, c, headerOffset);
            return;
        }

        // The bottom view is a header but the oldest one is not, so the header
        // above is drawn shifted by the incoming one.
        if (isStickyType(bottomType)) {

            // After scrolling back up, the cached header can lie below the oldest visible item. In
            // that case the nearest sticky position above the first child is searched instead,
            // with no height recorded.
            if (headerPosition > visibleOldestPosition) {
                // A cached header lies below the oldest visible item; find the right one.
                headerPosition = findStickyPosition(parent);
                headerView = createHeaderView(parent, null);
            }
            if (headerView == null || visibleBottomView == null) return;
            int top = visibleBottomView.getTop();
            int headerOffset = top - headerView.getHeight() - paddingTop;
            drawHeader(headerView, c, headerOffset);
            return;
        }

        // Rebuild the header when nothing is cached or the number of children changed.
        if (headerView == null || lastChildCount != layoutManager.getChildCount()) {
            // When no sticky item lies at or above the first child, this gives -1,
            // createHeaderView returns null and nothing is drawn.
            headerPosition = findStickyPosition(parent);
            headerView = createHeaderView(parent, null);
        }
        lastChildCount = layoutManager.getChildCount();

        // Otherwise draw the cached header without offset.
        drawHeader(headerView, c, 0);
    }

    /**
     * Skips the draw on a null header, for example when headerPosition is -1.
     */
    private void drawHeader(View headerView, Canvas c, int offset) {
        if (headerView == null) {
            return;
        }
        headerRect.top = paddingTop + marginTop;
        // A negative offset shrinks the rect to the visible slice only. With height 100 and offset
        // -60, top 0 and bottom 40, so clipping and touch tests both cover just that strip.
        headerRect.bottom = headerRect.top + offset + headerView.getHeight();

        // The save and restore pair keeps the clip and the translation from affecting anything
        // drawn after the decoration.
        c.save();

        // Region.Op.REPLACE is not accepted for clipping from API 26 on.
        if (Build.VERSION.SDK_INT >= 26) {
            c.clipRect(headerRect);
        } else {
            c.clipRect(headerRect, Region.Op.REPLACE);
        }

        // View.draw paints in the view's own coordinates, so the canvas is moved to the header's
        // left edge and to the top shifted by the offset.
        c.translate(paddingLeft + marginLeft, paddingTop + marginTop + offset);
        headerView.draw(c);
        c.restore();
    }

    /**
     * Attach a gesture detector to intercept click events.
     */
    private void attachTouchListener(final RecyclerView parent) {
        // Guards against adding a second listener, which would handle each event twice.
        if (listenerAttached) return;
        listenerAttached = true;
        parent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            private GestureDetectorCompat gestureDetector =
                    new GestureDetectorCompat(parent.getContext(),
                            new StickyTapListener());

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Returning true takes the gesture away from the list's children, so items under
                // the header do not also react.
                return handleTouch(e);
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                handleTouch(e);
            }

            private boolean handleTouch(MotionEvent e) {
                // Touches inside the header feed the tap detector and a copy shifted into the
                // header's local coordinates; the copy is recycled after use.
                if (headerView != null && headerRect.contains((int) e.getX(), (int) e.getY())) {
                    gestureDetector.onTouchEvent(e);
                    // Manually dispatch
                    MotionEvent local = MotionEvent.obtain(e);
                    local.offsetLocation(-headerRect.left, -headerRect.top);
                    headerView.onTouchEvent(local);
                    local.recycle();
                }
                // Builds the list area below the header, inside the padding. With
                // headerRect.bottom 40, a touch at y 20 falls outside it and is intercepted, and
                // so are touches in the padding.
                Rect r = new Rect();
                parent.getDrawingRect(r);
                r.top = headerRect.bottom;
                r.left = paddingLeft;
                r.right -= paddingRight;
                r.bottom -= paddingBottom;
                // Intercept touches outside the list area below the header
                return !r.contains((int) e.getX(), (int) e.getY());
            }
        });
    }

    private class StickyTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (headerRect.contains((int) e.getX(), (int) e.getY())) {
                dispatchClick(headerView, e.getX() - paddingLeft, e.getY() - paddingTop);
            }
            // Always claims the tap, whether or not it landed inside the header.
            return true;
        }

        /**
         * Walks the whole header tree and calls performClick on every view whose visible rect
         * holds the point, so a parent and its child can both be clicked by one tap.
         */
        private void dispatchClick(View v, float x, float y) {
            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);

            if (rect.contains((int) x, (int) y)) {
                v.performClick();
            }
            if (v instanceof ViewGroup) {
                int childCount = ((ViewGroup) v).getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View v1 = ((ViewGroup) v).getChildAt(i);
                    dispatchClick(v1, x, y);
                }
            }
        }
    }

    /**
     * Linear scan over stickyTypes; the array is small, so no lookup set is kept.
     */
    private boolean isStickyType(int type) {
        for (int stickyType : stickyTypes) {
            if (type == stickyType) return true;
        }
        return false;
    }

    /**
     * Starts at the adapter position of the first laid-out child and walks back to 0, returning
     * the first sticky position, or -1 if none is found.
     */
    private int findStickyPosition(RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int firstVisibleItemPosition = parent.getChildAdapterPosition(
                parent.getLayoutManager().getChildAt(0));
        for (int i = firstVisibleItemPosition; i >= 0; --i) {
            if (isStickyType(adapter.getItemViewType(i))) return i;
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * Remembers the height of the top element and returns the bound header view.
     */
    private View createHeaderView(RecyclerView parent, View topElement) {
        // With no header position there is nothing to bind, and null makes drawHeader a no-op.
        if (headerPosition < 0) return null;

        // Only a real item with a positive height is recorded, so an unmeasured or absent view
        // never overwrites a known height.
        if (topElement != null && topElement.getHeight() > 0) {
            heightByPosition.put(headerPosition, topElement.getHeight());
            heightByType.put(parent.getAdapter().getItemViewType(headerPosition),
                    topElement.getHeight());
        }
        RecyclerView.ViewHolder viewHolder = obtainHolder(parent);
        return viewHolder.itemView;
    }

    private RecyclerView.ViewHolder obtainHolder(RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();

        // One view holder is kept per header type
        int headerType = adapter.getItemViewType(headerPosition);
        RecyclerView.ViewHolder viewHolder = holderByType.get(headerType);
        if (viewHolder == null) {
            // Created once per type and rebound to the current position on every call, so each
            // header type reuses a single view.
            viewHolder = adapter.createViewHolder(parent, adapter.getItemViewType(headerPosition));
            holderByType.put(headerType, viewHolder);
        }

        adapter.bindViewHolder(viewHolder, headerPosition);
        // Rebinding can change the content size, so the header is measured and laid out again
        // after every bind.
        layoutHeader(viewHolder.itemView, parent);
        return viewHolder;
    }

    /**
     * Measure, layout, and save params for the new header
     */
    private void layoutHeader(View header, RecyclerView parent) {
        ViewGroup.LayoutParams layoutParams = header.getLayoutParams();

        // A freshly created holder view can lack params; MATCH_PARENT by WRAP_CONTENT lets the
        // measure specs below decide.
        if (layoutParams == null) {
            // MATCH_PARENT width, WRAP_CONTENT height
            layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            header.setLayoutParams(layoutParams);
        }

        Integer height = heightByPosition.get(headerPosition);
        if (height == null) {
            height = heightByType.get(parent.getAdapter().getItemViewType(headerPosition));
        }
        // Fallback order is position height, then type height, then the current header rect,
        // then the header's own wrapped height.
        int measuredHeight = (height == null) ? headerRect.height() : height;

        paddingLeft = parent.getPaddingLeft();
        paddingRight = parent.getPaddingRight();
        paddingTop = parent.getPaddingTop();
        paddingBottom = parent.getPaddingBottom();

        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams =
                    (ViewGroup.MarginLayoutParams) layoutParams;
            marginLeft = marginLayoutParams.leftMargin;
            marginTop = marginLayoutParams.topMargin;
            marginRight = marginLayoutParams.rightMargin;
        }
        // Clamps the header to the list's inner height, so it can never be taller than the visible
        // content area.
        measuredHeight = Math.min(measuredHeight,
                parent.getHeight() - paddingTop - paddingBottom);

        int widthSpec;
        int boundsWidth = parent.getWidth() - paddingLeft - paddingRight;
        int totalMargins = marginLeft + marginRight;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            // Example: 1080 px of bounds, no margins and 3 spans give a 360 px header, the width
            // of one grid cell.
            int itemWidth = (boundsWidth - totalMargins) / spanCount;
            widthSpec = View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY);
        } else {
            widthSpec = View.MeasureSpec.makeMeasureSpec(boundsWidth - totalMargins,
                    View.MeasureSpec.EXACTLY);
        }

        // A height of 0, which happens before any height is recorded because headerRect starts
        // empty, falls back to AT_MOST, so the header wraps its content up to the list's inner
        // height.
        int heightSpec = measuredHeight > 0
                ? View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(Math.max(0,
                        parent.getHeight() - paddingTop - paddingBottom), View.MeasureSpec.AT_MOST);
        header.measure(widthSpec, heightSpec);

        int left = paddingLeft + marginLeft;
        int right = left + header.getMeasuredWidth();
        int top = paddingTop + marginTop;
        int bottom = top + header.getMeasuredHeight();
        header.layout(left, top, right, bottom);

        // Stores the laid-out bounds for drawing and touch tests; drawHeader later adjusts only
        // top and bottom.
        headerRect.top = top;
        headerRect.bottom = bottom;
        headerRect.left = left;
        headerRect.right = right;

        // The next draw probes the item under this y to find the view that may push the header.
        headerBottom = bottom;
    }
}
