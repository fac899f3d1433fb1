// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh, not served by any
// registry): a ViewGroup holding one content view and a header above it. Pulling the content down
// from its top (or calling autoRefresh()) opens the header and calls the OnRefreshListener;
// finishRefresh() closes it again.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    /** How far the header may be pulled, as a multiple of its height. */
    private static final float MAX_DRAG_RATE = 2.5f;
    /** Finger travel to content travel. */
    private static final float DRAG_RATE = 0.5f;
    private static final int REBOUND_DURATION = 250;

    private View contentView;
    private RefreshHeader refreshHeader;
    private int headerHeight;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private OnRefreshListener onRefreshListener;
    private RefreshState state = RefreshState.None;

    /** Current downward offset of the content, in pixels. */
    private int spinner;
    private ValueAnimator reboundAnimator;
    private final int touchSlop;
    private float downY;
    private boolean dragging;

    /**
     * Headers get a kernel with no working operations in this stub, whereas in the real layout the
     * kernel lets a header move the content and change the state.
     */
    private final RefreshKernel kernel = new RefreshKernel() {
    };

    private final Runnable closeHeader = new Runnable() {
        @Override
        public void run() {
            if (state == RefreshState.RefreshFinish) {
                animateSpinner(0, false);
                setState(RefreshState.None);
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // XML attributes such as srlHeaderHeight and srlEnableRefresh are ignored here, unlike in
        // the real layout, so the header stays 100dp until setHeaderHeight is called.
        headerHeight = DensityUtil.dp2px(100);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                if (refreshHeader == null) {
                    refreshHeader = (RefreshHeader) child;
                    refreshHeader.onInitialized(kernel, headerHeight, getExtendHeight());
                }
            } else if (contentView == null) {
                contentView = child;
            }
        }
    }

    // ---- settings ----

    @Override
    public SmartRefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (refreshHeader != null) {
            removeView(refreshHeader.getView());
        }
        refreshHeader = header;
        View view = header.getView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        header.onInitialized(kernel, headerHeight, getExtendHeight());
        return this;
    }

    @Override
    public SmartRefreshLayout setHeaderHeight(float heightDp) {
        headerHeight = DensityUtil.dp2px(heightDp);
        if (refreshHeader != null) {
            View view = refreshHeader.getView();
            LayoutParams lp = view.getLayoutParams();
            if (lp != null) {
                lp.height = headerHeight;
                view.setLayoutParams(lp);
            }
            refreshHeader.onInitialized(kernel, headerHeight, getExtendHeight());
        }
        requestLayout();
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    /**
     * This stand-in has no load-more footer; the setting is only kept.
     */
    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
        return this;
    }

    // ---- refresh ----

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || (state != RefreshState.None && state != RefreshState.RefreshFinish)) {
            return false;
        }
        removeCallbacks(closeHeader);
        animateSpinner(headerHeight, false);
        startRefresh();
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (state != RefreshState.Refreshing) {
            return this;
        }
        int delay = refreshHeader != null ? refreshHeader.onFinish(this, success) : 0;
        setState(RefreshState.RefreshFinish);
        postDelayed(closeHeader, Math.max(0, delay));
        return this;
    }

    private void startRefresh() {
        if (refreshHeader != null) {
            refreshHeader.onStartAnimator(this, headerHeight, getExtendHeight());
        }
        setState(RefreshState.Refreshing);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        if (refreshHeader != null) {
            refreshHeader.onStateChanged(this, oldState, newState);
        }
    }

    private int getExtendHeight() {
        return (int) (headerHeight * (MAX_DRAG_RATE - 1));
    }

    // ---- moving ----

    private void moveSpinner(int offset, boolean isDragging) {
        spinner = offset;
        if (contentView != null) {
            contentView.setTranslationY(offset);
        }
        if (refreshHeader != null) {
            refreshHeader.getView().setTranslationY(offset);
            float percent = headerHeight == 0 ? 0 : offset * 1f / headerHeight;
            refreshHeader.onMoving(isDragging, percent, offset, headerHeight, getExtendHeight());
        }
    }

    private void animateSpinner(int target, final boolean isDragging) {
        if (reboundAnimator != null) {
            reboundAnimator.cancel();
        }
        reboundAnimator = ValueAnimator.ofInt(spinner, target);
        reboundAnimator.setDuration(REBOUND_DURATION);
        reboundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), isDragging);
            }
        });
        reboundAnimator.start();
    }

    private boolean canPull() {
        return isEnabled() && enableRefresh && state == RefreshState.None
                && contentView != null && !contentView.canScrollVertically(-1);
    }

    /**
     * Here only plain touch interception starts a pull, whereas the real layout also reacts to
     * nested-scroll events from children such as RecyclerView.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && canPull()) {
                    dragging = true;
                    downY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (ev.getY() - downY > touchSlop && canPull()) {
                        dragging = true;
                        downY = ev.getY();
                    }
                    return dragging;
                }
                // The offset is linear and hard-capped. With a 300px header, a 400px drag gives
                // 200, a 700px drag gives 350 (ReleaseToRefresh), and anything from 1500px on
                // gives 750. The real layout instead damps the pull past the header height, so the
                // offset only approaches its limit.
                int offset = (int) Math.max(0, Math.min((ev.getY() - downY) * DRAG_RATE, headerHeight * MAX_DRAG_RATE));
                if (reboundAnimator != null) {
                    reboundAnimator.cancel();
                }
                moveSpinner(offset, true);
                if (offset == 0) {
                    setState(RefreshState.None);
                } else {
                    setState(offset >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (state == RefreshState.ReleaseToRefresh) {
                        if (refreshHeader != null) {
                            refreshHeader.onReleased(this, headerHeight, getExtendHeight());
                        }
                        animateSpinner(headerHeight, false);
                        startRefresh();
                    } else {
                        animateSpinner(0, false);
                        setState(RefreshState.None);
                    }
                    return true;
                }
                return false;
            default:
                return dragging;
        }
    }

    // ---- measure and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (refreshHeader != null && child == refreshHeader.getView()) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                contentWidth = Math.max(contentWidth, child.getMeasuredWidth());
                contentHeight = Math.max(contentHeight, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (refreshHeader != null && child == refreshHeader.getView()) {
                // Above the visible area; moved into view with the content.
                child.layout(left, top - headerHeight, left + child.getMeasuredWidth(), top);
            } else {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
}
