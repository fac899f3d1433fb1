/*
 * Supplies three pages. Positions 0 and 1 are SCFKFragment instances, the second switched to
 * result mode, and any other position is an SCZGFragment.
 */
package com.zallato.partner.home.mine.quality.scgl;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

public class ScfkPageAdapter extends FragmentStatePagerAdapter {

	private SparseArray<Fragment> fragments = new SparseArray<>();

	public ScfkPageAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Each position's fragment is created on first request and cached, so repeated calls
		// return the same instance, which getFragments exposes.
		Fragment fragment = fragments.get(position);
		if (fragment == null) {
			if (position == 0) {
				fragment = new SCFKFragment();
			} else if (position == 1) {
				fragment = new SCFKFragment();
				((SCFKFragment)fragment).setResultMode(true);
			} else {
				fragment = new SCZGFragment();
			}

			fragments.put(position, fragment);
		}

		return fragment;
	}

	public SparseArray<Fragment> getFragments() {
		return fragments;
	}

	@Nullable
	@Override
	public CharSequence getPageTitle(int position) {
		// Positions 0 to 2 have fixed titles; any other position falls back to the superclass
		// title.
		if (position == 0) {
			return "审厂付款";
		} else if (position == 1) {
			return "审厂结果";
		} else if (position == 2) {
			return "审厂整改";
		}
		return super.getPageTitle(position);
	}

	@Override
	public int getCount() {
		return 3;
	}
}
