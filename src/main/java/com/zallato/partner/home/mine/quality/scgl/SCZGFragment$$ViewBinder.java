/*
 * Fills SCZGFragment's tab bar, list and empty-state fields by looking up their ids in the given
 * source view. findRequiredView fails with an error naming the field when an id is absent.
 */
package com.zallato.partner.home.mine.quality.scgl;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zallato.core.widget.GRecyclerView;
import com.zallato.partner.R;

public class SCZGFragment$$ViewBinder<T extends SCZGFragment> implements
		ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		target.tabStatus = finder.castView(
				(View) finder.findRequiredView(source,
						R.id.tab_status, "field 'tabStatus'"),
				R.id.tab_status, "field 'tabStatus'");
		target.grSczgList = finder.castView((View) finder
				.findRequiredView(source, R.id.gr_scfk_list,
						"field 'grSczgList'"), R.id.gr_scfk_list,
				"field 'grSczgList'");
		target.emptyView = finder.castView((View) finder
				.findRequiredView(source, R.id.empty_view,
						"field 'emptyView'"), R.id.empty_view,
				"field 'emptyView'");
	}

	@Override
	public void unbind(T target) {
		// Clearing the fields leaves the fragment holding no views once ButterKnife.unbind runs
		// from onDestroyView.
		target.tabStatus = null;
		target.grSczgList = null;
		target.emptyView = null;
	}
}
