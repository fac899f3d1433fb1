/*
 * Links PunishListFragment's two bound fields to views found in the given source. bind looks up
 * rv_list and empty_view, and Butter Knife's required lookup fails if either view is missing.
 * unbind clears both references so the fragment holds no views afterwards.
 */
package com.zallato.partner.home.mine.punish.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class PunishListFragment$$ViewBinder<T extends com.zallato.partner.home.mine.punish.fragment.PunishListFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'recyclerView'");
    // castView converts the found view to the field's RecyclerView type.
    target.recyclerView = finder.castView(view, R.id.rv_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyV'");
    target.emptyV = view;
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.emptyV = null;
  }
}
