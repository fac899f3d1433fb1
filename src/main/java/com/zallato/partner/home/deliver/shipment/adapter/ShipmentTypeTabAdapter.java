/*
 * Supplies a ViewPager with one ShipmentTypeItemFragment per tab, each created with its tab index
 * and the same query key and value; the page count and titles come from the tabs list.
 */
package com.zallato.partner.home.deliver.shipment.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.zallato.partner.home.deliver.shipment.entity.ShipmentTabItem;
import com.zallato.partner.home.deliver.shipment.typeitem.ShipmentTypeItemFragment;

import java.util.ArrayList;
import java.util.List;

public class ShipmentTypeTabAdapter extends FragmentStatePagerAdapter {

    private Context context; // 上下文
    private List<ShipmentTabItem> tabs; // 标签栏对象
    private List<View> views = new ArrayList<>(); // vp的页面
    private String queryKey;
    private String queryValue;

    public ShipmentTypeTabAdapter(FragmentManager fm,
                                  Context context,
                                  List<ShipmentTabItem> tabs,
                                  String queryKey,
                                  String queryValue) {
        super(fm);
        this.context = context;
        this.tabs = tabs;
        this.queryKey = queryKey;
        this.queryValue = queryValue;
    }

    public List<View> getViews() {
        return views;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter calls this only when a page needs a new fragment and restores
        // any saved state onto it, so each call builds a fresh instance.
        return ShipmentTypeItemFragment.newInstance(position, queryKey, queryValue);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title comes from the tab at the same index as the page.
        return tabs.get(position).getTitle();
    }
}
