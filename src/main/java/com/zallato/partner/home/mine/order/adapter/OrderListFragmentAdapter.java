/*
 * Serves three fixed fragment pages of order lists through a FragmentStatePagerAdapter and keeps
 * each page's OrderListFragment in a cache keyed by position. getItem creates fragments lazily
 * with the current SKU, and instantiateItem also records any fragment the pager restores.
 * setSkuItem stores the SKU for fragments created later and pushes it to every cached fragment.
 */
package com.zallato.partner.home.mine.order.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.zallato.partner.home.mine.order.OrderListFragment;
import com.zallato.partner.home.order.entity.SkuItemInList;

public class OrderListFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * Fragments keyed by page position; entries are added or replaced here but never removed.
     */
    private SparseArray<OrderListFragment> fragments = new SparseArray<>();
    private SkuItemInList skuItem;

    public OrderListFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setSkuItem(SkuItemInList skuItem) {
        this.skuItem = skuItem;
        if (fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                OrderListFragment frg = fragments.get(fragments.keyAt(i));
                // Cached fragments receive the new SKU directly, because newInstance passes it
                // only when a fragment is first created.
                frg.setSelectedSku(this.skuItem);
            }
        }
    }

    /**
     * Returns the live cache rather than a copy, so changes the caller makes affect this adapter.
     */
    public SparseArray<OrderListFragment> getFragments() {
        return fragments;
    }

    @Override
    public Fragment getItem(int position) {
        OrderListFragment fragment = fragments.get(position);
        if (fragment == null) {
            fragment = OrderListFragment.newInstance(position, skuItem);
            fragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Fragments restored by the pager skip getItem, so cache whatever is shown.
        Object item = super.instantiateItem(container, position);
        fragments.put(position, (OrderListFragment) item);
        return item;
    }

    @Override
    public int getCount() {
        // Fixed at three to match the three titles in getPageTitle.
        return 3;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "待延期";
        }
        if (position == 1) {
            return "待关闭";
        }
        if (position == 2) {
            return "已关闭";
        }
        return super.getPageTitle(position);
    }
}
