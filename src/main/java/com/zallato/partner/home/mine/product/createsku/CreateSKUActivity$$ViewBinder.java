/*
 * Connects the two required views of CreateSKUActivity's layout to its fields: bind finds each ID
 * in the source and casts it to the field's widget type, and unbind clears both fields again.
 */
package com.zallato.partner.home.mine.product.createsku;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class CreateSKUActivity$$ViewBinder<T extends com.zallato.partner.home.mine.product.createsku.CreateSKUActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the ID is absent, so the
    // layout must contain both btn_add and ll_content.
    view = (View) finder.findRequiredView(source, R.id.btn_add, "field 'addBtn'");
    target.addBtn = (Button) finder.castView(view, R.id.btn_add, "field 'addBtn'");
    view = (View) finder.findRequiredView(source, R.id.ll_content, "field 'contentLL'");
    target.contentLL = (LinearLayout) finder.castView(view, R.id.ll_content, "field 'contentLL'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the references means the target no longer holds its views after unbind.
    target.addBtn = null;
    target.contentLL = null;
  }
}
