/*
 * Gives the adapter library's LoadMoreView the footer layout and the ids of its loading, failed
 * and finished child views.
 */
package com.zallato.core.widget;

import com.zallato.core.R;

public class CommonLoadMoreView extends com.chad.library.adapter.base.loadmore.LoadMoreView {
	@Override
	public int getLayoutId() {
		return R.layout.common_view_load_more;
	}

	@Override
	protected int getLoadingViewId() {
		return R.id.layout_load_more_view;
	}

	@Override
	protected int getLoadFailViewId() {
		return R.id.layout_load_more_load_fail;
	}

	@Override
	protected int getLoadEndViewId() {
		return R.id.layout_load_more_load_end;
	}

	@Override
	public boolean isLoadEndGone() {
		//隐藏加载结束布局
		return true;
	}
}
