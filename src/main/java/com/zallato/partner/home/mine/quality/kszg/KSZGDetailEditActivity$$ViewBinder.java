/*
 * Connects the fifteen @Bind fields of KSZGDetailEditActivity to their layout views and wires the
 * confirm button to the submit handler. bind finds each id with findRequiredView, checks its type
 * with castView and assigns the field. For btn_ok, bind also installs a click listener. unbind
 * nulls every field, so any field or click binding added to the activity needs a matching entry in
 * both methods.
 */
package com.zallato.partner.home.mine.quality.kszg;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;
import com.zallato.partner.pub.widget.UploadPicArea;

/**
 * T is bounded by KSZGDetailEditActivity so the binder can reach the package-private view fields
 * and onViewClicked directly.
 */
public class KSZGDetailEditActivity$$ViewBinder<T extends KSZGDetailEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.upa_kszg_img, "field 'upaKSZGImg'");
    target.upaKSZGImg = (UploadPicArea) finder.castView(view, R.id.upa_kszg_img, "field 'upaKSZGImg'");
    view = finder.findRequiredView(source, R.id.tv_issue_content, "field 'tvIssueContent'");
    target.tvIssueContent = (TextView) finder.castView(view, R.id.tv_issue_content, "field 'tvIssueContent'");
    view = finder.findRequiredView(source, R.id.tv_ks_time, "field 'tvKSTime'");
    target.tvKSTime = (TextView) finder.castView(view, R.id.tv_ks_time, "field 'tvKSTime'");
    view = finder.findRequiredView(source, R.id.upa_zg_file, "field 'upaZgFile'");
    target.upaZgFile = (UploadPicArea) finder.castView(view, R.id.upa_zg_file, "field 'upaZgFile'");
    // The description names both the field and the method because this one view serves both. If
    // btn_ok is missing, the field and the click handler fail to bind together.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = (Button) finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    // DebouncingOnClickListener drops further clicks until the main thread has run the task that
    // re-enables it. A fast double tap therefore calls onViewClicked, and so the commit, only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The listener calls the activity's own method through the captured final target rather
        // than holding a copy of its logic.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.et_zg_feedback, "field 'etZGFeedback'");
    target.etZGFeedback = (EditText) finder.castView(view, R.id.et_zg_feedback, "field 'etZGFeedback'");
    view = finder.findRequiredView(source, R.id.tv_audit_rst, "field 'tvAuditRst'");
    target.tvAuditRst = (TextView) finder.castView(view, R.id.tv_audit_rst, "field 'tvAuditRst'");
    view = finder.findRequiredView(source, R.id.ll_audit_rst_area, "field 'llAuditRstArea'");
    target.llAuditRstArea = (LinearLayout) finder.castView(view, R.id.ll_audit_rst_area, "field 'llAuditRstArea'");
    view = finder.findRequiredView(source, R.id.tv_audit_reject_reason, "field 'tvAuditRejectReason'");
    target.tvAuditRejectReason = (TextView) finder.castView(view, R.id.tv_audit_reject_reason, "field 'tvAuditRejectReason'");
    view = finder.findRequiredView(source, R.id.ll_audit_reason_area, "field 'llAuditReasonArea'");
    target.llAuditReasonArea = (LinearLayout) finder.castView(view, R.id.ll_audit_reason_area, "field 'llAuditReasonArea'");
    view = finder.findRequiredView(source, R.id.tv_audit_date, "field 'tvAuditDate'");
    target.tvAuditDate = (TextView) finder.castView(view, R.id.tv_audit_date, "field 'tvAuditDate'");
    view = finder.findRequiredView(source, R.id.ll_audit_time_area, "field 'llAuditTimeArea'");
    target.llAuditTimeArea = (LinearLayout) finder.castView(view, R.id.ll_audit_time_area, "field 'llAuditTimeArea'");
    // vHLineAuditRst is declared as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.v_h_line_audit_rst, "field 'vHLineAuditRst'");
    target.vHLineAuditRst = view;
    view = finder.findRequiredView(source, R.id.tv_commit_time, "field 'tvCommitTime'");
    target.tvCommitTime = (TextView) finder.castView(view, R.id.tv_commit_time, "field 'tvCommitTime'");
    view = finder.findRequiredView(source, R.id.ll_commit_time_area, "field 'llCommitTimeArea'");
    target.llCommitTimeArea = (LinearLayout) finder.castView(view, R.id.ll_commit_time_area, "field 'llCommitTimeArea'");
  }

  /**
   * Nulls the same fifteen fields that bind assigned, including btnOk and etZGFeedback.
   */
  @Override
  public void unbind(T target) {
    target.upaKSZGImg = null;
    target.tvIssueContent = null;
    target.tvKSTime = null;
    target.upaZgFile = null;
    target.btnOk = null;
    target.etZGFeedback = null;
    target.tvAuditRst = null;
    target.llAuditRstArea = null;
    target.tvAuditRejectReason = null;
    target.llAuditReasonArea = null;
    target.tvAuditDate = null;
    target.llAuditTimeArea = null;
    target.vHLineAuditRst = null;
    target.tvCommitTime = null;
    target.llCommitTimeArea = null;
  }
}
