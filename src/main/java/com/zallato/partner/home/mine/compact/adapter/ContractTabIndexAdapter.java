/*
 * Supplies the pager pages for the contract tabs. The tab list passed in sets how many pages exist
 * and what each tab is titled, while getItem picks the page fragment from the position alone.
 * Position 0 gets a protocol list fragment and every other position gets a frame contract
 * fragment, so tabItems must list the protocol tab first.
 */
package com.zallato.partner.home.mine.compact.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.zallato.partner.home.mine.compact.entity.ContractIndexTabItem;
import com.zallato.partner.home.mine.compact.frame.FrameCompactFragment;
import com.zallato.partner.home.mine.compact.protocol.ProtocolFragment;

import java.util.ArrayList;
import java.util.List;

public class ContractTabIndexAdapter extends FragmentStatePagerAdapter {
    private List<View> views = new ArrayList<>();

    private Context context;


    private List<ContractIndexTabItem> tabItems;

    public ContractTabIndexAdapter(FragmentManager fm, Context context, List<ContractIndexTabItem> tabItems) {
        super(fm);
        this.context = context;
        this.tabItems = tabItems;
    }

    public List<View> getViews() {
        return views;
    }

    @Override
    public Fragment getItem(int position) {
        // 第一页为协议列表，其余为框架合同列表
        if (position == 0) {
            return ProtocolFragment.newInstance();
        } else {
            return FrameCompactFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        // The page count comes only from tabItems, so with three items, positions 1 and 2 both get
        // a frame contract page.
        return tabItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabItems.get(position).getTitle();
    }
}
