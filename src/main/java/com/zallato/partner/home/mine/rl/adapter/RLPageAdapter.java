/*
 * Supplies a three-page pager where each page is a list fragment created by
 * RLListFragment.newInstance with its position. A SparseArray keyed by position holds the fragment
 * last created or restored for each page, and getFragments exposes it so callers can reach live
 * pages. instantiateItem overwrites the entry with whatever the state adapter returns, including
 * fragments it restored itself.
 */
package com.zallato.partner.home.mine.rl.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.zallato.partner.home.mine.rl.RLListFragment;

public class RLPageAdapter extends FragmentStatePagerAdapter {

    /**
     * Shared by getItem and instantiateItem; getItem reuses an existing entry rather than building
     * a second fragment for the same position.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();

    public RLPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = fragments.get(position);

        if (fragment == null) {
            fragment = RLListFragment.newInstance(position);
            fragments.put(position, fragment);
        }

        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    public SparseArray<Fragment> getFragments() {
        return fragments;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "待确认";
        } else if (position == 1) {
            return "待核销";
        } else if (position == 2) {
            return "已核销";
        }
        return super.getPageTitle(position);
    }

    @Override
    public int getCount() {
        return 3;
    }
}
