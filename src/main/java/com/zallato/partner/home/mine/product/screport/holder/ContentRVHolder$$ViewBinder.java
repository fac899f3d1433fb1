/*
 * ButterKnife binder for ContentRVHolder: bind finds the required etPlanContent view in the item
 * and casts it into the holder's field, and unbind clears that field so the holder drops the view
 * reference.
 */
package com.zallato.partner.home.mine.product.screport.holder;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class ContentRVHolder$$ViewBinder<T extends ContentRVHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etPlanContent, "field 'etPlanContent'");
    target.etPlanContent = finder.castView(view, R.id.etPlanContent, "field 'etPlanContent'");
  }

  @Override public void unbind(T target) {
    target.etPlanContent = null;
  }
}
