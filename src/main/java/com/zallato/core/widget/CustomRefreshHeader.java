/*
 * Pull-to-refresh header for SmartRefreshLayout that changes image frames while the user drags and
 * plays frame animations past full pull and during refresh. onMoving picks a numbered drawable
 * from the drag percent below 100%, and from 100% up starts the pull animation once, guarded by
 * pullAnimating. onStateChanged shows the image when pulling begins and starts the refresh
 * animation on Refreshing. onFinish hides the image, stops any running animation and clears the
 * flag, so the next pull starts from the numbered frames again.
 */
package com.zallato.core.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.zallato.core.R;

public class CustomRefreshHeader extends LinearLayout implements RefreshHeader {
	private ImageView headerImage;
	private LinearLayout rootLayout;
	private boolean pullAnimating = false;
	private AnimationDrawable refreshAnimation;
	private AnimationDrawable pullAnimation;

	public CustomRefreshHeader(Context context) {
		this(context, null);
	}

	public CustomRefreshHeader(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		View view = View.inflate(context, R.layout.layout_refresh_header, this);

		rootLayout = (LinearLayout) view.findViewById(R.id.ll_root);
		headerImage = (ImageView) view.findViewById(R.id.iv_refresh_header);

		// Minimum height is 60dp, converted to pixels by the library's density helper.
		setMinimumHeight(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(60));
	}

	@Override
	@NonNull

	public View getView() {
		return this;
	}

	@Override

	public SpinnerStyle getSpinnerStyle() {
		return SpinnerStyle.Translate;
	}


	@Override
	public void setPrimaryColors(int... colors) {
		// Only the first color is used, as the root background; an empty array leaves it
		// unchanged.
		if (colors.length > 0) {
			rootLayout.setBackgroundColor(colors[0]);
		}
	}

	@Override
	public int onFinish(RefreshLayout refreshLayout, boolean success) {
		headerImage.setVisibility(View.INVISIBLE);
		if (pullAnimation != null && pullAnimation.isRunning()) {
			pullAnimation.stop();
		}
		if (refreshAnimation != null && refreshAnimation.isRunning()) {
			refreshAnimation.stop();
		}
		pullAnimating = false;
		// SmartRefreshLayout reads the return value as a delay in milliseconds before the header
		// closes.
		return 500;
	}

	@Override
	public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
		if(percent < 1.0) {
			// Maps the percent to a frame number: 0.5 gives 1000*0.5/38 = 13, so ic_pull_13; just
			// below 1, 999/38 gives 26.
			int result = (int) (1000 * percent / 38);
			headerImage.setImageResource(getContext().getResources().getIdentifier("ic_pull_" + result, "drawable", getContext().getPackageName()));
			// Dragging back under 100% clears the flag, so crossing 100% again restarts the pull
			// animation.
			if (pullAnimating) {
				pullAnimating = false;
			}
		}

		// onMoving fires on every drag step, so the flag makes this start only once per crossing.
		if(percent>=1 && !pullAnimating) {
			headerImage.setImageResource(R.drawable.anim_pull_down);
			// The cast holds only while anim_pull_down is an AnimationDrawable.
			pullAnimation = (AnimationDrawable) headerImage.getDrawable();
			pullAnimation.start();
			pullAnimating = true;
		}
	}
	@Override
	public void onHorizontalDrag(float percent, int offset, int extendHeight) {

	}

	@Override
	public void onReleased(@NonNull RefreshLayout refreshLayout, int headerHeight, int extendHeight) {

	}

	@Override
	public void onStartAnimator(RefreshLayout refreshLayout, int headerHeight, int extendHeight) {

	}

	@Override
	public boolean isSupportHorizontalDrag() {
		return false;
	}


	@Override
	public void onInitialized(RefreshKernel kernel, int headerHeight, int extendHeight) {

	}

	@Override
	public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
		switch (newState) {
			case None:

				break;
			case PullDownToRefresh:
				headerImage.setVisibility(View.VISIBLE);
				break;
			case Refreshing:
				// Replaces the pull image with the refresh animation, which onFinish stops.
				headerImage.setImageResource(R.drawable.anim_refresh);
				refreshAnimation = (AnimationDrawable) headerImage.getDrawable();
				refreshAnimation.start();
				break;
			case ReleaseToRefresh:

				break;
		}
	}
}
