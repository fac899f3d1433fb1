/*
 * Builds one pager page per ProtocolTabItem, taking the page count, each tab title and each page's
 * status from the same list, so titles and pages stay aligned by index.
 */
package com.zallato.partner.home.mine.compact.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.zallato.partner.home.mine.compact.entity.ProtocolTabItem;
import com.zallato.partner.home.mine.compact.protocol.tabitem.ProtocolTabItemFragment;

import java.util.ArrayList;
import java.util.List;

public class ProtocolItemTabAdapter extends FragmentStatePagerAdapter {
    private List<View> views = new ArrayList<>();

    private Context context;


    private List<ProtocolTabItem> tabItems;

    public ProtocolItemTabAdapter(FragmentManager fm, Context context, List<ProtocolTabItem> tabItems) {
        super(fm);
        this.context = context;
        this.tabItems = tabItems;
    }

    public List<View> getViews() {
        return views;
    }

    @Override
    public Fragment getItem(int position) {
        // 按页签的状态创建对应的列表页
       return ProtocolTabItemFragment.newInstance(tabItems.get(position).getStatus());
    }

    @Override
    public int getCount() {
        return tabItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An index outside tabItems throws, so the pager may only ask for positions below
        // getCount.
        return tabItems.get(position).getTitle();
    }
}
