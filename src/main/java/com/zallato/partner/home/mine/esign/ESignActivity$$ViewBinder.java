/*
 * Wires the fourteen sign buttons of an ESignActivity to its two click handlers with ButterKnife:
 * ids btn_sign_a1 to btn_sign_a7 go to testCLickA, and btn_sign_b1 to btn_sign_b7 go to
 * testCLickB. Each handler receives the clicked View, so the activity tells the buttons apart by
 * view id. Only listeners are set and no fields of the target are assigned, so there is nothing to
 * undo on unbind.
 */
package com.zallato.partner.home.mine.esign;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;

/**
 * T is bounded by ESignActivity so that target.testCLickA and target.testCLickB resolve. Both
 * handlers are package-private, which works only because this binder sits in the same package.
 */
public class ESignActivity$$ViewBinder<T extends ESignActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target rather than the view, so
    // reassigning it does not affect listeners that are already set.
    View view;
    // findRequiredView throws if the id is missing from source, and the third argument only feeds
    // that error message. Every id below must therefore exist in the layout, or binding fails at
    // the first missing one.
    view = finder.findRequiredView(source, R.id.btn_sign_a1, "method 'testCLickA'");
    // A DebouncingOnClickListener drops a click that arrives before an earlier debounced click has
    // been released, so a rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.testCLickA(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sign_a2, "method 'testCLickA'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.testCLickA(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sign_a3, "method 'testCLickA'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.testCLickA(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sign_a4, "method 'testCLickA'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.testCLickA(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sign_a5, "method 'testCLickA'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.testCLickA(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sign_a6, "method 'testCLickA'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.testCLickA(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sign_a7, "method 'testCLickA'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.testCLickA(v);
      }
    });
    // From here the b-row ids route to testCLickB. The method name in the message string is plain
    // text and must be kept in step with the handler by hand.
    view = finder.findRequiredView(source, R.id.btn_sign_b1, "method 'testCLickB'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.testCLickB(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sign_b2, "method 'testCLickB'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.testCLickB(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sign_b3, "method 'testCLickB'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.testCLickB(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sign_b4, "method 'testCLickB'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.testCLickB(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sign_b5, "method 'testCLickB'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.testCLickB(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sign_b6, "method 'testCLickB'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.testCLickB(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sign_b7, "method 'testCLickB'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.testCLickB(v);
      }
    });
  }

  /**
   * Nothing to clear, because bind assigned no fields of target.
   */
  @Override
  public void unbind(T target) {
  }
}
