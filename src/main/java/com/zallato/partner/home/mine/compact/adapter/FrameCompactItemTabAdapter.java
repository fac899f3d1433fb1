/*
 * Feeds a pager whose tabs come from the given FrameCompactTabItem list. getCount and getPageTitle
 * read that list, while getItem builds a FrameCompactTabItemFragment from an index computed only
 * from the position. The tab items themselves never reach the fragments, so page content depends
 * on position order alone.
 */
package com.zallato.partner.home.mine.compact.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.zallato.partner.home.mine.compact.entity.FrameCompactTabItem;
import com.zallato.partner.home.mine.compact.frame.tabitem.FrameCompactTabItemFragment;

import java.util.ArrayList;
import java.util.List;

public class FrameCompactItemTabAdapter extends FragmentStatePagerAdapter {
    private List<View> views = new ArrayList<>();

    private Context context;


    private List<FrameCompactTabItem> tabItems;

    public FrameCompactItemTabAdapter(FragmentManager fm, Context context, List<FrameCompactTabItem> tabItems) {
        super(fm);
        this.context = context;
        this.tabItems = tabItems;
    }

    public List<View> getViews() {
        return views;
    }

    @Override
    public Fragment getItem(int position) {
        // 位置大于 3 的页都使用索引 3
        int index;
        // Positions 0 to 3 pass through unchanged, and any other value, including a negative one,
        // falls to the default. With six tabs, positions 3, 4 and 5 all build a fragment with
        // index 3.
        switch (position) {
            case 0:
                index=0;
                break;
            case 1:
                index=1 ;
                break;
            case 2:
                index=2;
                break;
            case 3:
                index=3;
                break;
            default:
                index=3;
                break;
        }
        return FrameCompactTabItemFragment.newInstance(index);
    }

    @Override
    public int getCount() {
        return tabItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabItems.get(position).getTitle();
    }
}
