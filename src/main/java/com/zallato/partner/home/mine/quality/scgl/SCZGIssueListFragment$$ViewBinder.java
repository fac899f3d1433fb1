/*
 * Fills SCZGIssueListFragment's recycler view and empty-state layout by id, raising an error that
 * names the field when an id is absent. unbind sets both fields back to null so the fragment holds
 * no views afterwards.
 */
package com.zallato.partner.home.mine.quality.scgl;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zallato.core.widget.GRecyclerView;
import com.zallato.partner.R;

public class SCZGIssueListFragment$$ViewBinder<T extends SCZGIssueListFragment> implements
		ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		target.grSczgIssueList = finder.castView((View) finder
				.findRequiredView(source, R.id.gr_sczg_list,
						"field 'grSczgIssueList'"), R.id.gr_sczg_list,
				"field 'grSczgIssueList'");
		target.emptyView = finder.castView((View) finder
				.findRequiredView(source, R.id.empty_view,
						"field 'emptyView'"), R.id.empty_view,
				"field 'emptyView'");
	}

	@Override
	public void unbind(T target) {
		target.grSczgIssueList = null;
		target.emptyView = null;
	}
}
