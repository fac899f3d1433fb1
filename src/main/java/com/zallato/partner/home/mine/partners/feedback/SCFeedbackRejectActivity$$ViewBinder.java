/*
 * ButterKnife binder for SCFeedbackRejectActivity. bind assigns the two required TextViews, then
 * attaches a click listener to btn_submit_again that calls onViewClicked. Each lookup fails if its
 * id is absent from the layout. unbind clears only the two text fields; the button keeps its
 * listener.
 */
package com.zallato.partner.home.mine.partners.feedback;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;

public class SCFeedbackRejectActivity$$ViewBinder<T extends SCFeedbackRejectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_sc_feedback_result, "field 'tvScFeedbackResult'");
    target.tvScFeedbackResult = (TextView) finder.castView(view, R.id.tv_sc_feedback_result, "field 'tvScFeedbackResult'");
    view = finder.findRequiredView(source, R.id.tv_value_suggest, "field 'tvValueSuggest'");
    target.tvValueSuggest = (TextView) finder.castView(view, R.id.tv_value_suggest, "field 'tvValueSuggest'");
    // The button is not stored in a field; it is looked up only so that the listener can be
    // attached.
    view = finder.findRequiredView(source, R.id.btn_submit_again, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores taps that follow another too quickly, so a rapid double
    // tap starts only one CheckFactoryFeedbackActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The button listener is not removed here; it still references the target until the view
    // itself is released.
    target.tvScFeedbackResult = null;
    target.tvValueSuggest = null;
  }
}
