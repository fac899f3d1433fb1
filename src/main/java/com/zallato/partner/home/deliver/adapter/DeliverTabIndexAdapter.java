/*
 * Supplies the delivery pager with a reservation fragment at position 0 and a shipment fragment at
 * every other position, with the tab count and titles taken from tabItems. getItem wires each new
 * fragment to the shared DeliverIndexListener and keeps a reference to it, so refreshFragments can
 * ask the fragments to reload.
 */
package com.zallato.partner.home.deliver.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.View;

import com.zallato.partner.home.deliver.DeliverIndexFragment;
import com.zallato.partner.home.deliver.entity.DeliverIndexTabItem;
import com.zallato.partner.home.deliver.listener.DeliverIndexListener;
import com.zallato.partner.home.deliver.reservation.indexlist.ReservationIndexFragment;
import com.zallato.partner.home.deliver.shipment.indexlist.ShipmentIndexFragment;

import java.util.ArrayList;
import java.util.List;

public class DeliverTabIndexAdapter extends FragmentStatePagerAdapter {

    private List<View> tabViews = new ArrayList<>();

    private Context context;

    private List<DeliverIndexTabItem> tabItems;

    private DeliverIndexListener listener;

    private ReservationIndexFragment reservationFragment;

    private ShipmentIndexFragment shipmentFragment;

    /**
     * Keyed by tab position. getItem overwrites the entry when the pager recreates a page, so
     * refreshFragments reaches the latest instance.
     */
    private SparseArray<ShipmentIndexFragment> shipmentFragments = new SparseArray<>();

    public DeliverTabIndexAdapter(FragmentManager fm, Context context, List<DeliverIndexTabItem> tabItems, DeliverIndexListener listener) {
        super(fm);
        this.context = context;
        this.tabItems = tabItems;
        this.listener = listener;
    }

    public List<View> getTabViews() {
        return tabViews;
    }

    @Override
    public Fragment getItem(int position) {
        // Only the newest reservation fragment is kept in the field.
        if (position == 0){
            reservationFragment = new ReservationIndexFragment();
            reservationFragment.setCountView(listener);
            return reservationFragment;
        } else {
            shipmentFragment = new ShipmentIndexFragment();
            shipmentFragment.setSummaryListener(listener);
            shipmentFragments.put(position, shipmentFragment);
            return shipmentFragment;
        }
    }

    public void refreshFragments() {
        // Only fragments that implement TabRefreshListener are reloaded; the others are skipped.
        if (reservationFragment instanceof DeliverIndexFragment.TabRefreshListener) {
            ((DeliverIndexFragment.TabRefreshListener) reservationFragment).reloadData();
        }
        for (int i = 0; i < shipmentFragments.size(); i++) {
            if (shipmentFragments.valueAt(i) instanceof DeliverIndexFragment.TabRefreshListener) {
                ((DeliverIndexFragment.TabRefreshListener) shipmentFragments.valueAt(i)).reloadData();
            }
        }
    }

    /**
     * The pager asks for pages and titles from 0 to getCount - 1, so each position maps to one
     * tabItems entry.
     */
    @Override
    public int getCount() {
        return tabItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabItems.get(position).getTitle();
    }

}
