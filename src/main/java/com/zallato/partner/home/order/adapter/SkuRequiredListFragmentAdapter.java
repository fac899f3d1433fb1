/*
 * Feeds a ViewPager from a replaceable list of fragments, which setFragments copies into its own
 * list. Because getItemPosition always returns POSITION_NONE, each notifyDataSetChanged makes the
 * pager treat every current page as gone and call getItem again.
 */
package com.zallato.partner.home.order.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SkuRequiredListFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public SkuRequiredListFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Replaces the whole list, and null leaves it empty; call notifyDataSetChanged afterwards.
     */
    public void setFragments(List<Fragment> fragments) {
        this.fragments.clear();
        if (fragments != null) {
            this.fragments.addAll(fragments);
        }
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
