/*
 * Supplies four settlement tabs to a ViewPager and keeps a position-to-fragment map, so other code
 * can reach the live page fragments. getItem builds a fragment the first time a position is
 * requested. instantiateItem then overwrites the map entry with whatever instance the base adapter
 * returns, including fragments that FragmentManager restores.
 */
package com.zallato.partner.home.mine.settlement.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.zallato.partner.home.mine.settlement.RKDListFragment;
import com.zallato.partner.home.mine.settlement.SettlementList2Fragment;

/**
 * 结算页面 adapter
 */

public class SettlementPageAdapter extends FragmentStatePagerAdapter {

    private SparseArray<Fragment> fragments = new SparseArray<>();

    public SettlementPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment f = fragments.get(position);
        if (f == null) {
            // Positions 1 to 3 share one list fragment class and receive their position; position
            // 0 gets the RKD list.
            if (position == 1 || position == 2 || position == 3) {
                f = SettlementList2Fragment.newInstance(position);
            } else {
                f = RKDListFragment.newInstance();
            }
            fragments.put(position, f);
        }
        return f;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // After a state restore, the base class can return a restored fragment without calling
        // getItem. Recording it here stops the map from holding a stale or missing instance.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    /**
     * Holds only the positions the pager has already created or restored. Others are absent and
     * get() returns null.
     */
    public SparseArray<Fragment> getFragments() {
        return fragments;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "未结算";
        } else if (position == 1) {
            return "审核中";
        } else if (position == 2) {
            return "已完成";
        } else if (position == 3) {
            return "不通过";
        }
        // Positions beyond 3 fall back to the base adapter's default title.
        return super.getPageTitle(position);
    }

    @Override
    public int getCount() {
        // Must stay in step with the four titles above.
        return 4;
    }

}
