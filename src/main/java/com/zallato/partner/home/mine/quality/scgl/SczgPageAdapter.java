/*
 * Supplies three SCZGIssueListFragment pages for one detail. Each page gets its position as tab
 * index and the same detail object, so page n shows the rows SCZGIssueListFragment selects for tab
 * n. Fragments are cached per position.
 */
package com.zallato.partner.home.mine.quality.scgl;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import com.zallato.partner.pub.entity.SCZGDetailInfo;

public class SczgPageAdapter extends FragmentStatePagerAdapter {

	private SparseArray<Fragment> fragments = new SparseArray<>();
	private SCZGDetailInfo detail;

	public SczgPageAdapter(FragmentManager fm, SCZGDetailInfo detail) {
		super(fm);
		this.detail = detail;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = fragments.get(position);
		if (fragment == null) {
			// Tab index and detail are set before the fragment builds its view, because its
			// initViews reads both.
			fragment = new SCZGIssueListFragment();
			((SCZGIssueListFragment)fragment).setTabIndex(position);
			((SCZGIssueListFragment)fragment).setDetail(detail);
			fragments.put(position, fragment);
		}

		return fragment;
	}

	public SparseArray<Fragment> getFragments() {
		return fragments;
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Nullable
	@Override
	public CharSequence getPageTitle(int position) {
		// Titles follow the tab-index order of the row lists, and any position above 1 gets the
		// third title.
		if (position == 0) {
			return "待整改";
		} else if (position == 1) {
			return "审核中";
		} else {
			return "已完成";
		}
	}
}
