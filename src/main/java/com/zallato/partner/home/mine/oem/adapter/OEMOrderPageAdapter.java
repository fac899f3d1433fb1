/*
 * Supplies the two tabs of the outsourced order pager, creating an OEMOrderListFragment whose
 * order type equals the tab position; position 0 is titled 待确认 and position 1 已确认.
 */
package com.zallato.partner.home.mine.oem.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import com.zallato.partner.home.mine.oem.OEMOrderListFragment;

/**
 * 委外列表
 */

public class OEMOrderPageAdapter extends FragmentStatePagerAdapter {

    private SparseArray<Fragment> fragments = new SparseArray<>();

    public OEMOrderPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Fragments are cached by position, so repeated getItem calls return the same instance,
        // and getFragments exposes that cache to the host.
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            fragment = OEMOrderListFragment.newInstance(position);
            fragments.put(position, fragment);
        }
        return fragment;
    }

    public SparseArray<Fragment> getFragments() {
        return fragments;
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "待确认";
        } else if (position == 1) {
            return "已确认";
        }
        return super.getPageTitle(position);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
