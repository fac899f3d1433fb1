/*
 * Binds the activity's layout views to its fields and click handling, and clears them again. bind
 * looks up each view by resource id through the finder, casts it to the field's type and stores it
 * on the target; the description string passed with each lookup names the field, and the method
 * when there is one, so a missing view is reported under that name. Six views (the PDF template,
 * the payment link, both date fields, the example row and the confirm button) also get a click
 * listener that forwards to target.onViewClicked, which switches on the view id. unbind nulls
 * every field that bind set, so bind must run before the activity reads any of these fields.
 */
package com.zallato.partner.home.mine.quality.scgl.pay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;

/**
 * T may be the activity itself or a subclass of it, so the same binder serves both.
 */
public class CheckFactoryUploadPayInfoActivity$$ViewBinder<T extends com.zallato.partner.home.mine.quality.scgl.pay.CheckFactoryUploadPayInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are looked up in, and finder decides how that lookup is done;
   * the local view is reused for every entry that needs both a field and a listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tvReviewType = finder.castView(finder.findRequiredView(source, R.id.tv_review_type, "field 'tvReviewType'"), R.id.tv_review_type, "field 'tvReviewType'");
    target.tvReviewStatus = finder.castView(finder.findRequiredView(source, R.id.tv_review_status, "field 'tvReviewStatus'"), R.id.tv_review_status, "field 'tvReviewStatus'");
    target.tvReviewStatusLabel = finder.castView(finder.findRequiredView(source, R.id.tv_review_status_label, "field 'tvReviewStatusLabel'"), R.id.tv_review_status_label, "field 'tvReviewStatusLabel'");
    target.tvProductName = finder.castView(finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'"), R.id.tv_product_name, "field 'tvProductName'");
    target.tvReviewCreateTime = finder.castView(finder.findRequiredView(source, R.id.tv_review_create_time, "field 'tvReviewCreateTime'"), R.id.tv_review_create_time, "field 'tvReviewCreateTime'");
    target.tvCommitTimeLabel = finder.castView(finder.findRequiredView(source, R.id.tv_commit_time_label, "field 'tvCommitTimeLabel'"), R.id.tv_commit_time_label, "field 'tvCommitTimeLabel'");
    target.tvCommitTime = finder.castView(finder.findRequiredView(source, R.id.tv_commit_time, "field 'tvCommitTime'"), R.id.tv_commit_time, "field 'tvCommitTime'");
    target.tvAuditDateLabel = finder.castView(finder.findRequiredView(source, R.id.tv_audit_date_label, "field 'tvAuditDateLabel'"), R.id.tv_audit_date_label, "field 'tvAuditDateLabel'");
    target.tvAuditDate = finder.castView(finder.findRequiredView(source, R.id.tv_audit_date, "field 'tvAuditDate'"), R.id.tv_audit_date, "field 'tvAuditDate'");
    target.tvAuditRejectReasonLabel = finder.castView(finder.findRequiredView(source, R.id.tv_audit_reject_reason_label, "field 'tvAuditRejectReasonLabel'"), R.id.tv_audit_reject_reason_label, "field 'tvAuditRejectReasonLabel'");
    target.tvAuditRejectReason = finder.castView(finder.findRequiredView(source, R.id.tv_audit_reject_reason, "field 'tvAuditRejectReason'"), R.id.tv_audit_reject_reason, "field 'tvAuditRejectReason'");
    target.tvHint = finder.castView(finder.findRequiredView(source, R.id.tvHint, "field 'tvHint'"), R.id.tvHint, "field 'tvHint'");
    // The view is looked up once and then used for both the field and the listener, which is why
    // its description names the field and onViewClicked together.
    view = finder.findRequiredView(source, R.id.pdf_upload_template, "field 'pdfUploadTemplate' and method 'onViewClicked'");
    target.pdfUploadTemplate = finder.castView(view, R.id.pdf_upload_template, "field 'pdfUploadTemplate'");
    // The debouncing listener ignores a click that follows immediately after one it has just
    // delivered, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPaymentLinked, "field 'tvPaymentLinked' and method 'onViewClicked'");
    target.tvPaymentLinked = finder.castView(view, R.id.tvPaymentLinked, "field 'tvPaymentLinked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSelectStartTime, "field 'tvSelectStartTime' and method 'onViewClicked'");
    target.tvSelectStartTime = finder.castView(view, R.id.tvSelectStartTime, "field 'tvSelectStartTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSelectEndTime, "field 'tvSelectEndTime' and method 'onViewClicked'");
    target.tvSelectEndTime = finder.castView(view, R.id.tvSelectEndTime, "field 'tvSelectEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // The example row gets a listener like the others, and onViewClicked opens the example screen
    // from it in every mode.
    view = finder.findRequiredView(source, R.id.rl_show_example, "field 'rlShowExample' and method 'onViewClicked'");
    target.rlShowExample = finder.castView(view, R.id.rl_show_example, "field 'rlShowExample'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // The three upload areas and the two wrapper layouts are bound as plain fields with no
    // listener; the activity only configures them and changes their visibility.
    target.upaHzd = finder.castView(finder.findRequiredView(source, R.id.upa_hzd, "field 'upaHzd'"), R.id.upa_hzd, "field 'upaHzd'");
    target.upaPz = finder.castView(finder.findRequiredView(source, R.id.upa_pz, "field 'upaPz'"), R.id.upa_pz, "field 'upaPz'");
    target.rlPaymentView = finder.castView(finder.findRequiredView(source, R.id.rlPaymentView, "field 'rlPaymentView'"), R.id.rlPaymentView, "field 'rlPaymentView'");
    target.upaFp = finder.castView(finder.findRequiredView(source, R.id.upa_fp, "field 'upaFp'"), R.id.upa_fp, "field 'upaFp'");
    target.rlInvoiceView = finder.castView(finder.findRequiredView(source, R.id.rlInvoiceView, "field 'rlInvoiceView'"), R.id.rlInvoiceView, "field 'rlInvoiceView'");
    // The confirm button is the entry point for submitting; like the date fields, it reaches
    // onViewClicked only through this listener.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // The detail area and the score row are bound here but are only shown later, once the activity
    // has data to put in them.
    target.csDetailArea = finder.castView(finder.findRequiredView(source, R.id.cs_detail_area, "field 'csDetailArea'"), R.id.cs_detail_area, "field 'csDetailArea'");
    target.tvReviewScoreLabel = finder.castView(finder.findRequiredView(source, R.id.tv_review_score_label, "field 'tvReviewScoreLabel'"), R.id.tv_review_score_label, "field 'tvReviewScoreLabel'");
    target.tvReviewScore = finder.castView(finder.findRequiredView(source, R.id.tv_review_score, "field 'tvReviewScore'"), R.id.tv_review_score, "field 'tvReviewScore'");
  }

  /**
   * Only the fields are cleared here; the listeners set in bind stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.tvReviewType = null;
    target.tvReviewStatus = null;
    target.tvReviewStatusLabel = null;
    target.tvProductName = null;
    target.tvReviewCreateTime = null;
    target.tvCommitTimeLabel = null;
    target.tvCommitTime = null;
    target.tvAuditDateLabel = null;
    target.tvAuditDate = null;
    target.tvAuditRejectReasonLabel = null;
    target.tvAuditRejectReason = null;
    target.tvHint = null;
    target.pdfUploadTemplate = null;
    target.tvPaymentLinked = null;
    target.tvSelectStartTime = null;
    target.tvSelectEndTime = null;
    target.rlShowExample = null;
    target.upaHzd = null;
    target.upaPz = null;
    target.rlPaymentView = null;
    target.upaFp = null;
    target.rlInvoiceView = null;
    target.btnOk = null;
    target.csDetailArea = null;
    target.tvReviewScoreLabel = null;
    target.tvReviewScore = null;
  }
}
