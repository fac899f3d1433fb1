/*
 * Butter Knife-style binder that wires CheckFactoryFeedbackActivity's layout views to its fields
 * and its click handler. bind looks up each required view by id and casts it into its field.
 * Clicks on tv_date, rl_Minus and rl_Add go through a debouncing listener to target.click, which
 * switches on the view id. unbind clears the three field references.
 */
package com.zallato.partner.home.mine.product.screport;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;

public class CheckFactoryFeedbackActivity$$ViewBinder<T extends CheckFactoryFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout. The description string names
    // the field or method in that failure.
    view = finder.findRequiredView(source, R.id.rvFeedbackResults, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rvFeedbackResults, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'click'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    // tv_date is both a bound field and a click source, so it gets a field assignment and a
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnCompleteFirstCheck, "field 'btnCompleteFirstCheck'");
    target.btnCompleteFirstCheck = finder.castView(view, R.id.btnCompleteFirstCheck, "field 'btnCompleteFirstCheck'");
    // rl_Minus and rl_Add are click-only, so no field is set for them and unbind has nothing to
    // clear.
    view = finder.findRequiredView(source, R.id.rl_Minus, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_Add, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.tv_date = null;
    target.btnCompleteFirstCheck = null;
  }
}
