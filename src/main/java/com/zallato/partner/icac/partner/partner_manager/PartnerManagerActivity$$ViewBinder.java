/*
 * Binds and clears PartnerManagerActivity's empty-state view through ButterKnife. bind looks up
 * view_empty as a required view, so it fails at bind time if the layout lacks that id.
 */
package com.zallato.partner.icac.partner.partner_manager;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class PartnerManagerActivity$$ViewBinder<T extends PartnerManagerActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mEmptyView  = finder.findRequiredView(source, R.id.view_empty, "field 'mEmptyView'");
  }

  @Override
  public void unbind(T target) {
    target.mEmptyView = null;
  }
}
