package com.zallato.partner.home.mine.setting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;

/**
 * Wires SettingActivity's annotated fields and its click method to the views of the given source.
 * bind finds each view by ID with findRequiredView, casts it into the matching target field, and
 * gives five of them a debouncing listener that forwards to target.click. unbind later nulls the
 * seven field references. The description strings name the field or method and only appear in the
 * error raised when a required view is missing.
 */
public class SettingActivity$$ViewBinder<T extends com.zallato.partner.home.mine.setting.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.settings_btn_logout, "field 'btn_logout' and method 'click'");
    target.btn_logout = finder.castView(view, R.id.settings_btn_logout, "field 'btn_logout'");
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap on logout
    // reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.settings_ll_change, "field 'llChange' and method 'click'");
    target.llChange = finder.castView(view, R.id.settings_ll_change, "field 'llChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvVersion = finder.castView(finder.findRequiredView(source, R.id.settings_tv_version, "field 'tvVersion'"), R.id.settings_tv_version, "field 'tvVersion'");
    target.changeEnvironmentLL = finder.castView(finder.findRequiredView(source, R.id.ll_change_environment, "field 'changeEnvironmentLL'"), R.id.ll_change_environment, "field 'changeEnvironmentLL'");
    target.currentEnvironmentTV = finder.castView(finder.findRequiredView(source, R.id.tv_current_environment, "field 'currentEnvironmentTV'"), R.id.tv_current_environment, "field 'currentEnvironmentTV'");
    view = finder.findRequiredView(source, R.id.settings_ll_addPartner, "field 'settingsLlAddPartner' and method 'click'");
    target.settingsLlAddPartner = finder.castView(view, R.id.settings_ll_addPartner, "field 'settingsLlAddPartner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.viewAddPartnerLine = finder.findRequiredView(source, R.id.view_addPartner_line, "field 'viewAddPartnerLine'");
    // The buffer and version rows have no field; they are looked up only to attach the click
    // listener.
    view = finder.findRequiredView(source, R.id.settings_ll_buffer, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.settings_ll_version, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only field references are cleared here; the click listeners set in bind stay attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.btn_logout = null;
    target.llChange = null;
    target.tvVersion = null;
    target.changeEnvironmentLL = null;
    target.currentEnvironmentTV = null;
    target.settingsLlAddPartner = null;
    target.viewAddPartnerLine = null;
  }
}
