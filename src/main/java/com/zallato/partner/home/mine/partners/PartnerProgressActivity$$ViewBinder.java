/*
 * Wires the progress screen's layout into PartnerProgressActivity. bind looks up each view by id
 * in the given source, stores it in the matching field of the target, and attaches click listeners
 * to the six tappable rows. unbind clears those same fields. bind must run after the layout exists
 * and before any code reads the fields, and every tap is sent back to one of the activity's two
 * onViewClicked overloads, so the activity alone decides what a tap does.
 */
package com.zallato.partner.home.mine.partners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;

/**
 * The type parameter lets one binder serve PartnerProgressActivity or any subclass, because it
 * only touches fields and methods declared on that activity.
 */
public class PartnerProgressActivity$$ViewBinder<T extends PartnerProgressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each castView call or assignment must read it
    // before the next findRequiredView overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_lz_status, "field 'tvLzStatus'");
    target.tvLzStatus = finder.castView(view, R.id.tv_lz_status, "field 'tvLzStatus'");
    // The description names both the field and the click method because this view serves both, and
    // the listener below goes on this same looked-up view.
    view = finder.findRequiredView(source, R.id.rl_lz_file, "field 'rlLzFile' and method 'onViewClicked'");
    target.rlLzFile = finder.castView(view, R.id.rl_lz_file, "field 'rlLzFile'");
    // DebouncingOnClickListener ignores further taps that arrive before the previous one has been
    // handled, so a quick double tap does not open two screens. Passing v lets onViewClicked(View)
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_scfk_status, "field 'tvScfkStatus'");
    target.tvScfkStatus = finder.castView(view, R.id.tv_scfk_status, "field 'tvScfkStatus'");
    view = finder.findRequiredView(source, R.id.rl_scfk, "field 'rlScfk' and method 'onViewClicked'");
    target.rlScfk = finder.castView(view, R.id.rl_scfk, "field 'rlScfk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sc_feedback_status, "field 'tvScFeedbackStatus'");
    target.tvScFeedbackStatus = finder.castView(view, R.id.tv_sc_feedback_status, "field 'tvScFeedbackStatus'");
    view = finder.findRequiredView(source, R.id.rl_sc_feedback, "field 'rlScFeedback' and method 'onViewClicked'");
    target.rlScFeedback = finder.castView(view, R.id.rl_sc_feedback, "field 'rlScFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rcpx_status, "field 'tvRcpxStatus'");
    target.tvRcpxStatus = finder.castView(view, R.id.tv_rcpx_status, "field 'tvRcpxStatus'");
    view = finder.findRequiredView(source, R.id.rl_rcpx, "field 'rlRcpx' and method 'onViewClicked'");
    target.rlRcpx = finder.castView(view, R.id.rl_rcpx, "field 'rlRcpx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_lz, "field 'tvTitleLz'");
    target.tvTitleLz = finder.castView(view, R.id.tv_title_lz, "field 'tvTitleLz'");
    view = finder.findRequiredView(source, R.id.tv_title_scfk, "field 'tvTitleScfk'");
    target.tvTitleScfk = finder.castView(view, R.id.tv_title_scfk, "field 'tvTitleScfk'");
    view = finder.findRequiredView(source, R.id.tv_title_sc_feedback, "field 'tvTitleScFeedback'");
    target.tvTitleScFeedback = finder.castView(view, R.id.tv_title_sc_feedback, "field 'tvTitleScFeedback'");
    view = finder.findRequiredView(source, R.id.tv_title_rcpx, "field 'tvTitleRcpx'");
    target.tvTitleRcpx = finder.castView(view, R.id.tv_title_rcpx, "field 'tvTitleRcpx'");
    // The status indicators are declared as plain View, so no cast is needed and the looked-up
    // view is assigned directly, whatever view type the layout uses for these ids.
    view = finder.findRequiredView(source, R.id.iv_status_lz, "field 'ivStatusLz'");
    target.ivStatusLz = view;
    view = finder.findRequiredView(source, R.id.iv_status_scfk, "field 'ivStatusScfk'");
    target.ivStatusScfk = view;
    view = finder.findRequiredView(source, R.id.iv_status_sc_feedback, "field 'ivStatusScFeedback'");
    target.ivStatusScFeedback = view;
    view = finder.findRequiredView(source, R.id.iv_status_rcpx, "field 'ivStatusRcpx'");
    target.ivStatusRcpx = view;
    view = finder.findRequiredView(source, R.id.tv_zs_result, "field 'tvZsResult'");
    target.tvZsResult = finder.castView(view, R.id.tv_zs_result, "field 'tvZsResult'");
    view = finder.findRequiredView(source, R.id.tv_zs_des_label, "field 'tvZsDesLabel'");
    target.tvZsDesLabel = finder.castView(view, R.id.tv_zs_des_label, "field 'tvZsDesLabel'");
    view = finder.findRequiredView(source, R.id.tv_zs_des, "field 'tvZsDes'");
    target.tvZsDes = finder.castView(view, R.id.tv_zs_des, "field 'tvZsDes'");
    view = finder.findRequiredView(source, R.id.ll_zs, "field 'llZs'");
    target.llZs = finder.castView(view, R.id.ll_zs, "field 'llZs'");
    view = finder.findRequiredView(source, R.id.iv_status_bzqr, "field 'ivStatusBzqr'");
    target.ivStatusBzqr = view;
    view = finder.findRequiredView(source, R.id.tv_title_bzqr, "field 'tvTitleBzqr'");
    target.tvTitleBzqr = finder.castView(view, R.id.tv_title_bzqr, "field 'tvTitleBzqr'");
    view = finder.findRequiredView(source, R.id.tv_bzqr_status, "field 'tvBzqrStatus'");
    target.tvBzqrStatus = finder.castView(view, R.id.tv_bzqr_status, "field 'tvBzqrStatus'");
    view = finder.findRequiredView(source, R.id.rl_bzqr, "field 'rlBzqr' and method 'onViewClicked'");
    target.rlBzqr = finder.castView(view, R.id.rl_bzqr, "field 'rlBzqr'");
    // Unlike the other rows, this one calls the parameterless overload. Passing v instead would
    // send the tap to the id switch, which has no case for this row and would do nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ns_tip, "field 'tvNSTip'");
    target.tvNSTip = finder.castView(view, R.id.tv_ns_tip, "field 'tvNSTip'");
    // The tip area is bound as a ViewGroup and routed to onViewClicked(View), whose switch opens
    // the factory-audit management screen for this id.
    view = finder.findRequiredView(source, R.id.ll_ns_tip_area, "field 'llNSTipArea' and method 'onViewClicked'");
    target.llNSTipArea = finder.castView(view, R.id.ll_ns_tip_area, "field 'llNSTipArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_standard_tip, "field 'tvStandardTip'");
    target.tvStandardTip = finder.castView(view, R.id.tv_standard_tip, "field 'tvStandardTip'");
  }

  @Override
  public void unbind(T target) {
    target.tvLzStatus = null;
    target.rlLzFile = null;
    target.tvScfkStatus = null;
    target.rlScfk = null;
    target.tvScFeedbackStatus = null;
    target.rlScFeedback = null;
    target.tvRcpxStatus = null;
    target.rlRcpx = null;
    target.tvTitleLz = null;
    target.tvTitleScfk = null;
    target.tvTitleScFeedback = null;
    target.tvTitleRcpx = null;
    target.ivStatusLz = null;
    target.ivStatusScfk = null;
    target.ivStatusScFeedback = null;
    target.ivStatusRcpx = null;
    target.tvZsResult = null;
    target.tvZsDesLabel = null;
    target.tvZsDes = null;
    target.llZs = null;
    target.ivStatusBzqr = null;
    target.tvTitleBzqr = null;
    target.tvBzqrStatus = null;
    target.rlBzqr = null;
    target.tvNSTip = null;
    target.llNSTipArea = null;
    target.tvStandardTip = null;
  }
}
