/*
 * Connects the activity's fields to views in its inflated layout. bind looks up each of the
 * fourteen ids on the given source through the Finder and stores the result in the matching field
 * of the target. unbind clears those same fields so the target no longer holds the views. bind
 * must run before the activity touches any of these fields, and the fields stay usable only until
 * unbind.
 */
package com.zallato.partner.home.mine.partners.icac;

import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class ICACFileActivity$$ViewBinder<T extends ICACFileActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source, and the quoted text names the field
   * in that failure. castView turns the found View into the field's declared type, such as
   * SimpleDraweeView for imgChooser.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_img_chooser, "field 'imgChooser'");
    target.imgChooser = finder.castView(view, R.id.sdv_img_chooser, "field 'imgChooser'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk'");
    target.mBtnOk = finder.castView(view, R.id.btn_ok, "field 'mBtnOk'");
    view = finder.findRequiredView(source, R.id.tv_example, "field 'mExampleTv'");
    target.mExampleTv = finder.castView(view, R.id.tv_example, "field 'mExampleTv'");
    view = finder.findRequiredView(source, R.id.v_fit, "field 'vFitView'");
    // vFitView and the layout containers below are declared as plain View, so the found view is
    // stored without a cast.
    target.vFitView = view;
    view = finder.findRequiredView(source, R.id.v_image_watcher, "field 'mImageWatcher'");
    target.mImageWatcher = finder.castView(view, R.id.v_image_watcher, "field 'mImageWatcher'");
    view = finder.findRequiredView(source, R.id.iv_default_camera, "field 'mDefaultCamera'");
    target.mDefaultCamera = finder.castView(view, R.id.iv_default_camera, "field 'mDefaultCamera'");
    view = finder.findRequiredView(source, R.id.layout_icac_file, "field 'mICACFileView'");
    target.mICACFileView = view;
    view = finder.findRequiredView(source, R.id.layout_penalty_rules_confirm_pdf, "field 'mPenaltyRulesConfirmView'");
    target.mPenaltyRulesConfirmView = view;
    view = finder.findRequiredView(source, R.id.layout_penalty_rules_pdf, "field 'mPenaltyRulesView'");
    target.mPenaltyRulesView = view;
    view = finder.findRequiredView(source, R.id.layout_connected_transaction_pdf, "field 'mConnectedTransactionView'");
    target.mConnectedTransactionView = view;
    view = finder.findRequiredView(source, R.id.layout_square_deal_pdf, "field 'mSquareDealView'");
    target.mSquareDealView = view;
    view = finder.findRequiredView(source, R.id.layout_audit_reply, "field 'mAudioReplyView'");
    target.mAudioReplyView = view;
    view = finder.findRequiredView(source, R.id.tv_audit_reply, "field 'mAudioReplyTv'");
    target.mAudioReplyTv = finder.castView(view, R.id.tv_audit_reply, "field 'mAudioReplyTv'");
    view = finder.findRequiredView(source, R.id.tv_wait, "field 'mWaitTv'");
    target.mWaitTv = finder.castView(view, R.id.tv_wait, "field 'mWaitTv'");
  }

  /**
   * Every field set in bind is reset to null here, so a field added to bind needs a matching line
   * below.
   */
  @Override public void unbind(T target) {
    target.imgChooser = null;
    target.mBtnOk = null;
    target.mExampleTv = null;
    target.vFitView = null;
    target.mImageWatcher = null;
    target.mDefaultCamera = null;
    target.mICACFileView = null;
    target.mPenaltyRulesConfirmView = null;
    target.mPenaltyRulesView = null;
    target.mConnectedTransactionView = null;
    target.mSquareDealView = null;
    target.mAudioReplyView = null;
    target.mAudioReplyTv = null;
    target.mWaitTv = null;
  }
}
