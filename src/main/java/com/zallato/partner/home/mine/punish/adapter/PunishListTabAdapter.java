/*
 * Feeds the punishment pager one PunishListFragment per title, labelling each page with its title.
 * Each fragment's confirm mode is set from its page position: 0 for the first title and 1 for the
 * second in the activity's order. The page count is the size of the titles list.
 */
package com.zallato.partner.home.mine.punish.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.zallato.partner.home.mine.punish.fragment.PunishListFragment;

import java.util.ArrayList;
import java.util.List;

public class PunishListTabAdapter extends FragmentStatePagerAdapter {

    private Context context;

    private List<View> views = new ArrayList<>();
    private List<String> titles;

    public PunishListTabAdapter(FragmentManager fm, Context context, List<String> titles) {
        super(fm);
        this.context = context;
        this.titles = titles;
    }

    public List<View> getViews() {
        return views;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager may call this again for a page it dropped, so a new fragment is built each
        // time and set up only from the position.
        PunishListFragment punishListFragment = new PunishListFragment();
        punishListFragment.setConfirmMode(position);
        return punishListFragment;
    }


    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
