/*
 * ButterKnife binder for TitleRVHolder: bind requires a tvTitle view in the item and stores it
 * cast to TextView, and unbind clears the field again.
 */
package com.zallato.partner.home.mine.product.screport.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class TitleRVHolder$$ViewBinder<T extends TitleRVHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
  }
}
