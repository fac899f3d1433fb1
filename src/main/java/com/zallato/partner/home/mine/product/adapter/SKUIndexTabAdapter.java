/*
 * Backs a tab pager with two kinds of page: position 0 builds a SKUListFragment and every other
 * position a RepertoryEnterListFragment, while the page count and captions come from the titles
 * list. createTabView inflates a custom tab view holding the caption for a position and keeps each
 * created view in tabViews, which getTabViews exposes.
 */
package com.zallato.partner.home.mine.product.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zallato.partner.R;
import com.zallato.partner.home.mine.product.repertoryenter.RepertoryEnterListFragment;
import com.zallato.partner.home.mine.product.skulist.SKUListFragment;
import com.zallato.partner.pub.PartnerApplication;

import java.util.ArrayList;
import java.util.List;

public class SKUIndexTabAdapter extends FragmentStatePagerAdapter {

  private Context context;
  private List<String> titles;

  private List<View> tabViews = new ArrayList<>();

  public SKUIndexTabAdapter(FragmentManager fm, Context context, List<String> titles) {
    super(fm);
    this.context = context;
    this.titles = titles;
  }

  public List<View> getTabViews() {
    return tabViews;
  }

  /**
   * A new fragment is made on each call; with three titles, positions 1 and 2 would both be
   * repertory lists.
   */
  @Override public Fragment getItem(int position) {
    if (position == 0) {
      return SKUListFragment.newInstance();
    } else {
      return RepertoryEnterListFragment.newInstance();
    }
  }

  @Override public int getCount() {
    return titles.size();
  }

  @Override public CharSequence getPageTitle(int position) {
    return this.titles.get(position);
  }

  public View createTabView(int position) {
    // Inflated from the application instance with no parent, so no parent layout params are
    // applied at inflate time.
    View tabView = LayoutInflater.from(PartnerApplication.instance()).inflate(R.layout.tab_item_of_reservation, null, false);
    TextView tvTitle = (TextView) tabView.findViewById(R.id.txt_title);
    tvTitle.setText(this.titles.get(position));
    // Appended on every call, so the list follows call order, and calling twice for one position
    // stores two views.
    this.tabViews.add(tabView);
    return tabView;
  }
}
