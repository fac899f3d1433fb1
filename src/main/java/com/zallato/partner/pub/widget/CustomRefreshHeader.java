/*
 * Serves as the pull-to-refresh header for SmartRefreshLayout and animates a single image through
 * the stages of a refresh. While the user drags, onMoving shows a still frame chosen by pull
 * percent, then starts a looping pull animation once the trigger height is passed. onStateChanged
 * makes the image visible when pulling starts and switches to the refresh animation while
 * refreshing. onFinish hides the image, stops both animations and returns a 500 ms delay to the
 * layout. pullAnimPlaying links onMoving across calls so that the pull animation starts only once
 * each time the threshold is crossed.
 */
package com.zallato.partner.pub.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.zallato.partner.R;

public class CustomRefreshHeader extends LinearLayout implements com.scwang.smartrefresh.layout.api.RefreshHeader {

    private boolean pullAnimPlaying = false;
    private LinearLayout rootLayout;
    private ImageView headerImage;
    private AnimationDrawable refreshAnimation;
    private AnimationDrawable pullAnimation;

    public CustomRefreshHeader(Context context) {
        this(context, null, 0);
    }

    public CustomRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's children to this view, so the
        // lookups below find them in the header itself.
        View view = View.inflate(context, R.layout.layout_refresh_header, this);
        rootLayout = (LinearLayout) view.findViewById(R.id.ll_root);
        headerImage = (ImageView) view.findViewById(R.id.iv_refresh_header);
        // Keeps the header at least 60dp tall, converted to pixels for the current screen density.
        setMinimumHeight(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(60.0F));
    }

    @Override
    @NonNull
    public View getView() {
        return this; //真实的视图就是自己，不能返回null
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header slide together with the content instead of staying fixed
        // behind it.
        return SpinnerStyle.Translate; //指定为平移，不能null
    }

    @Override
    public void onReleased(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout layout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(com.scwang.smartrefresh.layout.api.RefreshLayout layout, int height, int maxDragHeight) {
    }

    @Override
    public void onInitialized(com.scwang.smartrefresh.layout.api.RefreshKernel layout, int headerHeight, int extendHeight) {

    }

    /**
     * 监听刷新状态
     */
    @Override
    public void onStateChanged(com.scwang.smartrefresh.layout.api.RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
                break;
            case PullDownToRefresh:
                // The image is made visible again here because onFinish left it invisible at the
                // end of the previous refresh.
                headerImage.setVisibility(View.VISIBLE);
                break;
            case Refreshing:
                // The cast works only if anim_refresh inflates to an AnimationDrawable; the new
                // drawable replaces whatever frame onMoving last set.
                headerImage.setImageResource(R.drawable.anim_refresh);
                refreshAnimation = (AnimationDrawable) headerImage.getDrawable();
                refreshAnimation.start();
                break;
        }
    }

    /**
     * 隐藏头部图片并停止动画
     */
    @Override
    public int onFinish(com.scwang.smartrefresh.layout.api.RefreshLayout layout, boolean success) {
        // INVISIBLE keeps the image's space in the layout, so the header height does not change
        // while it collapses.
        headerImage.setVisibility(View.INVISIBLE);
        if (pullAnimation != null && pullAnimation.isRunning()) { //下拉动画停止
            pullAnimation.stop();
        }
        if (refreshAnimation != null && refreshAnimation.isRunning()) { // 刷新动画停止
            refreshAnimation.stop();
        }
        // Clearing the flag lets the next pull start its animation again.
        pullAnimPlaying = false;

        // The layout waits this many milliseconds before collapsing the header.
        return 500;

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    /**
     * 设置主题颜色
     */
    @Override
    public void setPrimaryColors(int... colors) {
        // Only the first colour is used, and an empty array leaves the background unchanged.
        if (colors.length > 0) {
            rootLayout.setBackgroundColor(colors[0]);
        }
    }

    /**
     * 手指拖动下拉 释放前的状态判断和的状态变化
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

        // 控制头部刷新动画
        if (percent < 1) {//当下拉高度小于刷新触发高度时，显示下拉图片
            // The percent picks a numbered still frame. For example, percent 0.5 gives 500 / 38 =
            // 13, which is ic_pull_13, and 0.99 gives 990 / 38 = 26, which is ic_pull_26.
            String pic = "ic_pull_" + (int) ((percent * 1000) / 38);
            int resId2 = getContext().getResources().getIdentifier(pic, "drawable", getContext().getPackageName());
            headerImage.setImageResource(resId2);
            // Dropping back below the trigger clears the flag, so the pull animation restarts on
            // the next crossing.
            if (pullAnimPlaying) {
                pullAnimPlaying = false;
            }
        }
        // The flag check makes the animation start once per crossing and not on every move event
        // after it.
        if (percent >= 1 && !pullAnimPlaying) {//当下拉高度超过刷新触发高度，开始播放下拉动画
            headerImage.setImageResource(R.drawable.anim_pull_down);
            pullAnimation = (AnimationDrawable) headerImage.getDrawable();
            pullAnimation.start();
            pullAnimPlaying = true;
        }

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int maxDragHeight) {
    }
}
