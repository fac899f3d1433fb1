/*
 * Supplies a view pager with one ReservationListFragment per tab item and builds the custom tab
 * views. Each page fragment is created from its position plus the warehouse id and name given to
 * the constructor. Titles come from the tab items, and the page count is the number of tab items.
 * createTabView inflates a tab view titled from the item at a position and adds it to the list
 * that getTabViews returns.
 */
package com.zallato.partner.home.deliver.reservation.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zallato.partner.R;
import com.zallato.partner.home.deliver.reservation.entity.ReservationTabItem;
import com.zallato.partner.home.deliver.reservation.fragment.ReservationListFragment;
import com.zallato.partner.pub.PartnerApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约类型tab适配器
 */

public class ReservationTypeTabAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private List<ReservationTabItem> tabItems;
    private List<View> tabViews;
    private String warehouseId;
    private String warehouseName;
    public ReservationTypeTabAdapter(FragmentManager fm, Context context, List<ReservationTabItem> tabItems, String warehouseId, String warehouseName) {
        super(fm);
        tabViews=new ArrayList<>();
        this.context = context;
        this.tabItems=tabItems;
        this.warehouseId = warehouseId;
        this.warehouseName = warehouseName;
    }
    public List<View>getTabViews(){
        return tabViews;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment on each request; FragmentStatePagerAdapter can destroy pages away
        // from the current one and ask for them again.
        return ReservationListFragment.newInstance(position, warehouseId, warehouseName);
    }

    @Override
    public int getCount() {
        return tabItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabItems.get(position).getTitle();
    }
    public View createTabView(final int position){
        // Inflates with the application instance as context and no parent.
        View view= LayoutInflater.from(PartnerApplication.instance()).inflate(R.layout.tab_item_of_reservation,null,false);
        TextView title=view.findViewById(R.id.txt_title);
        title.setText(tabItems.get(position).getTitle());
        // Appended on every call, so calling it twice for one tab leaves two views in the list;
        // the list is ordered by call order, not by position.
        tabViews.add(view);
        return view;
    }
}
