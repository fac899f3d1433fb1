/*
 * Binds the fifteen view fields of KSZGDetailActivity to their layout views and later clears them.
 * bind looks up each id in the given source with findRequiredView. castView then checks the view
 * against the field's declared type before the field is assigned. unbind sets the same fields back
 * to null, so a field added to the activity with @Bind needs a lookup in bind and a matching null
 * in unbind. No click listeners are attached, because this screen only displays data.
 */
package com.zallato.partner.home.mine.quality.kszg;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallato.partner.R;
import com.zallato.partner.pub.widget.UploadPicArea;

/**
 * T is bounded by KSZGDetailActivity so the binder can assign the activity's package-private view
 * fields directly.
 */
public class KSZGDetailActivity$$ViewBinder<T extends KSZGDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup. The quoted description in each call is the text
    // ButterKnife puts in its error when the id is missing from source or the view has another
    // type.
    View view;
    view = finder.findRequiredView(source, R.id.upa_kszg_img, "field 'upaKSZGImg'");
    target.upaKSZGImg = (UploadPicArea) finder.castView(view, R.id.upa_kszg_img, "field 'upaKSZGImg'");
    view = finder.findRequiredView(source, R.id.tv_issue_content, "field 'tvIssueContent'");
    target.tvIssueContent = (TextView) finder.castView(view, R.id.tv_issue_content, "field 'tvIssueContent'");
    view = finder.findRequiredView(source, R.id.tv_ks_time, "field 'tvKSTime'");
    target.tvKSTime = (TextView) finder.castView(view, R.id.tv_ks_time, "field 'tvKSTime'");
    view = finder.findRequiredView(source, R.id.upa_zg_file, "field 'upaZgFile'");
    target.upaZgFile = (UploadPicArea) finder.castView(view, R.id.upa_zg_file, "field 'upaZgFile'");
    view = finder.findRequiredView(source, R.id.tv_zg_feedback, "field 'tvZGFeedback'");
    target.tvZGFeedback = (TextView) finder.castView(view, R.id.tv_zg_feedback, "field 'tvZGFeedback'");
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
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.ll_audit_time_area, "field 'llAuditTimeArea'");
    target.llAuditTimeArea = (LinearLayout) finder.castView(view, R.id.ll_audit_time_area, "field 'llAuditTimeArea'");
    // vHLineAuditRst is declared as a plain View, so the found view is assigned without going
    // through castView.
    view = finder.findRequiredView(source, R.id.v_h_line_audit_rst, "field 'vHLineAuditRst'");
    target.vHLineAuditRst = view;
    view = finder.findRequiredView(source, R.id.tv_commit_time, "field 'tvCommitTime'");
    target.tvCommitTime = (TextView) finder.castView(view, R.id.tv_commit_time, "field 'tvCommitTime'");
    view = finder.findRequiredView(source, R.id.ll_commit_time_area, "field 'llCommitTimeArea'");
    target.llCommitTimeArea = (LinearLayout) finder.castView(view, R.id.ll_commit_time_area, "field 'llCommitTimeArea'");
  }

  /**
   * Drops each view reference taken in bind, in the same order, so the activity no longer holds
   * its views once unbound. Any of these fields read afterwards is null.
   */
  @Override
  public void unbind(T target) {
    target.upaKSZGImg = null;
    target.tvIssueContent = null;
    target.tvKSTime = null;
    target.upaZgFile = null;
    target.tvZGFeedback = null;
    target.tvAuditRst = null;
    target.llAuditRstArea = null;
    target.tvAuditRejectReason = null;
    target.llAuditReasonArea = null;
    target.tvAuditDate = null;
    target.tvStatus = null;
    target.llAuditTimeArea = null;
    target.vHLineAuditRst = null;
    target.tvCommitTime = null;
    target.llCommitTimeArea = null;
  }
}
