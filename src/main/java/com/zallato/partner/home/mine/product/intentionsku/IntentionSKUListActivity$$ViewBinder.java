/*
 * Binds IntentionSKUListActivity's list and create-product button from the layout: bind looks up
 * each required ID and casts it to RecyclerView or Button, and unbind sets both fields to null.
 */
package com.zallato.partner.home.mine.product.intentionsku;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class IntentionSKUListActivity$$ViewBinder<T extends com.zallato.partner.home.mine.product.intentionsku.IntentionSKUListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding fails with the quoted field description if rv_list or btn_create_product is missing,
    // or if the view found cannot be cast to the field's type.
    view = (View) finder.findRequiredView(source, R.id.rv_list, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.btn_create_product, "field 'createProductBtn'");
    target.createProductBtn = (Button) finder.castView(view, R.id.btn_create_product, "field 'createProductBtn'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.createProductBtn = null;
  }
}
