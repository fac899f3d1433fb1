/*
 * Binds the view_empty view into MsgActivity.emptyView and throws if that id is absent. It sets
 * the field back to null on unbind, which is why code in the activity null-checks emptyView.
 */
package com.zallato.partner.home.mine.message;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class MsgActivity$$ViewBinder<T extends MsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.emptyView = finder.findRequiredView(source, R.id.view_empty, "field 'emptyView'");
  }

  @Override
  public void unbind(T target) {
    target.emptyView = null;
  }
}
