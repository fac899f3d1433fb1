/*
 * RecyclerView that swaps visibility with an external empty view and can ask a BaseAdapter to load
 * more when scrolling ends at the last item. setAdapter and swapAdapter move one data observer
 * from the old adapter to the new one. Its onChanged, setEmptyView and swapAdapter call
 * updateEmptyView, which shows the list and hides the empty view when the adapter has items, and
 * does the reverse otherwise. setLoadMoreEnabled adds or removes the scroll listener that sums
 * vertical movement and checks for the end of the list when scrolling stops.
 */
package com.zallato.core.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class GRecyclerView<T> extends RecyclerView {
	public View emptyView;
	/**
	 * Only onChanged is overridden, so item-range notifications do not update the empty view.
	 */
	final AdapterDataObserver dataObserver = new AdapterDataObserver() {
		@Override
		public void onChanged() {
			super.onChanged();
			updateEmptyView();
		}
	};

	public GRecyclerView(Context context) {
		super(context);
	}

	public GRecyclerView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public GRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void updateEmptyView() {
		if (emptyView != null) {
			// No adapter counts as empty; with no empty view set, neither view changes.
			if (getAdapter() != null && getAdapter().getItemCount() > 0) {
				emptyView.setVisibility(GONE);
				this.setVisibility(VISIBLE);
			} else {
				emptyView.setVisibility(VISIBLE);
				this.setVisibility(GONE);
			}
		}
	}

	@Override
	public void swapAdapter(Adapter adapter, boolean removeAndRecycleExistingViews) {

		if (getAdapter() != null) {
			getAdapter().unregisterAdapterDataObserver(dataObserver);
		}
		if (adapter != null) {
			adapter.registerAdapterDataObserver(dataObserver);
		}

		super.swapAdapter(adapter, removeAndRecycleExistingViews);
		updateEmptyView();
	}

	@Override
	public void setAdapter(Adapter adapter) {

		final Adapter oldAdapter = getAdapter();
		if (oldAdapter != null) {
			oldAdapter.unregisterAdapterDataObserver(dataObserver);
		}

		// Unlike swapAdapter, this does not call updateEmptyView, so visibility holds until the
		// next onChanged or setEmptyView.
		super.setAdapter(adapter);

		if (adapter != null) {
			adapter.registerAdapterDataObserver(dataObserver);
		}
	}

	public void setEmptyView(View emptyView) {
		this.emptyView = emptyView;
		updateEmptyView();
	}

	public View getEmptyView() {
		return emptyView;
	}

	OnScrollListener scrollListener = new OnScrollListener() {
		// Sum of dy since the last idle state; scrolling toward later items adds positive values.
		private int totalDy;

		@Override
		public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			/*
			* 用来区分上下滑动
			* */
			totalDy += dy;
		}

		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			if (newState == RecyclerView.SCROLL_STATE_IDLE) {
				int totalItemCount = recyclerView.getAdapter().getItemCount();
				if (totalItemCount > 0) {
					int lastVisibleItem = 0;
					RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
					if (layoutManager instanceof LinearLayoutManager) {
						LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
						//获取最后一个显示的itemPosition
						lastVisibleItem = linearManager.findLastVisibleItemPosition();
					}

					// 加1才正确
					lastVisibleItem++;
					// 20像素作为参考，避免频繁触发load More
					if (lastVisibleItem >= totalItemCount && totalDy > 20) {
						// Reached when, for example, with 30 items and position 29 last visible,
						// 29+1 = 30 meets the count and the scroll since idle passed 20 pixels;
						// layout managers other than LinearLayoutManager leave the value at 1,
						// which matches only a one-item list.
						if (getAdapter() instanceof BaseAdapter) {
							((BaseAdapter)getAdapter()).loadMore();
						}
					}
				}
				// Reset on every idle state, so each scroll is measured from zero.
				totalDy = 0;
			}
		}
	};

	public void setLoadMoreEnabled(boolean enabled) {
		if (enabled) {
			// Removing first keeps repeated enabling from adding the listener twice; disabling
			// clears every scroll listener on this view, including any added elsewhere.
			removeOnScrollListener(scrollListener);
			addOnScrollListener(scrollListener);
		} else {
			clearOnScrollListeners();
		}
	}

}
