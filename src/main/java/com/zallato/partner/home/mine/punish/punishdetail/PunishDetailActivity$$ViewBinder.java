/*
 * Connects a PunishDetailActivity to its layout. bind looks up each required view by resource id,
 * casts it to the field's widget type and stores it on the target, then attaches a click handler
 * to the notice row. unbind clears the same fourteen widget fields so the activity no longer holds
 * those views. The listener set on the notice row is left in place by unbind.
 */
package com.zallato.partner.home.mine.punish.punishdetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;

/**
 * Generic over T so a subclass of the activity can reuse this binder. The fields are written
 * directly, so they must stay visible to this package.
 */
public class PunishDetailActivity$$ViewBinder<T extends PunishDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every line follows the same pattern, findRequiredView then castView. The description string
    // names the target member, so a missing id or a wrong widget type reports which field failed.
    target.contentLL = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_content, "field 'contentLL'"), R.id.ll_content, "field 'contentLL'");
    target.confirmDateArea = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_confirm_date_area, "field 'confirmDateArea'"), R.id.ll_confirm_date_area, "field 'confirmDateArea'");
    target.confirmDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_confirm_date, "field 'confirmDate'"), R.id.txt_confirm_date, "field 'confirmDate'");
    target.yqrTagIV = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_yqr_tag, "field 'yqrTagIV'"), R.id.iv_yqr_tag, "field 'yqrTagIV'");
    target.confirmBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_confirm, "field 'confirmBtn'"), R.id.btn_confirm, "field 'confirmBtn'");
    target.illegalTypeTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_illegal_type, "field 'illegalTypeTV'"), R.id.txt_illegal_type, "field 'illegalTypeTV'");
    target.dealTypeTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_deal_type, "field 'dealTypeTV'"), R.id.txt_deal_type, "field 'dealTypeTV'");
    target.dealAmountTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_deal_amount, "field 'dealAmountTV'"), R.id.txt_deal_amount, "field 'dealAmountTV'");
    target.dealDateTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_deal_date, "field 'dealDateTV'"), R.id.txt_deal_date, "field 'dealDateTV'");
    target.payForMasterTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_pay_for_master, "field 'payForMasterTV'"), R.id.txt_pay_for_master, "field 'payForMasterTV'");
    target.foulDetailTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_foul_detail, "field 'foulDetailTV'"), R.id.txt_foul_detail, "field 'foulDetailTV'");
    target.attachmentIV = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_attachment, "field 'attachmentIV'"), R.id.iv_attachment, "field 'attachmentIV'");
    target.attachmentURLTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_attachment_link, "field 'attachmentURLTV'"), R.id.tv_attachment_link, "field 'attachmentURLTV'");
    target.confirmFileIV = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_confirm_file, "field 'confirmFileIV'"), R.id.iv_confirm_file, "field 'confirmFileIV'");
    // Only rl_tzd gets a listener here. The confirm button and the attachment views get theirs in
    // the activity's own code.
    view = (View) finder.findRequiredView(source, R.id.rl_tzd, "method 'onViewClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a quick double tap calls onViewClick once.
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls every field set in bind, in the same order. rl_tzd is not stored in a field, so there
    // is nothing to clear for it.
    target.contentLL = null;
    target.confirmDateArea = null;
    target.confirmDate = null;
    target.yqrTagIV = null;
    target.confirmBtn = null;
    target.illegalTypeTV = null;
    target.dealTypeTV = null;
    target.dealAmountTV = null;
    target.dealDateTV = null;
    target.payForMasterTV = null;
    target.foulDetailTV = null;
    target.attachmentIV = null;
    target.attachmentURLTV = null;
    target.confirmFileIV = null;
  }
}
