/*
 * Binds the eight @Bind fields of AdmissionTrainChooseActivity, which are six category text views,
 * the start button and the message view. bind looks up each id in source and casts the view into
 * the target. unbind nulls the same eight fields, so the activity holds no views after unbinding.
 */
package com.zallato.partner.home.mine.partners.admissiontrain;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class AdmissionTrainChooseActivity$$ViewBinder<T extends AdmissionTrainChooseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids makes bind fail with a message
    // naming the field; the source must contain all eight ids.
    view = finder.findRequiredView(source, R.id.tv_ome, "field 'mOME'");
    target.mOME = finder.castView(view, R.id.tv_ome, "field 'mOME'");
    view = finder.findRequiredView(source, R.id.tv_tea, "field 'mTea'");
    target.mTea = finder.castView(view, R.id.tv_tea, "field 'mTea'");
    view = finder.findRequiredView(source, R.id.tv_accessories, "field 'mAccessories'");
    target.mAccessories = finder.castView(view, R.id.tv_accessories, "field 'mAccessories'");
    view = finder.findRequiredView(source, R.id.tv_dry_fruits, "field 'mDFruit'");
    target.mDFruit = finder.castView(view, R.id.tv_dry_fruits, "field 'mDFruit'");
    view = finder.findRequiredView(source, R.id.tv_preserved_fruit, "field 'mPFruit'");
    target.mPFruit = finder.castView(view, R.id.tv_preserved_fruit, "field 'mPFruit'");
    view = finder.findRequiredView(source, R.id.tv_nut, "field 'mNut'");
    target.mNut = finder.castView(view, R.id.tv_nut, "field 'mNut'");
    view = finder.findRequiredView(source, R.id.btn_start_exam, "field 'mExam'");
    target.mExam = finder.castView(view, R.id.btn_start_exam, "field 'mExam'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'mMsgTv'");
    target.mMsgTv = finder.castView(view, R.id.tv_msg, "field 'mMsgTv'");
  }

  @Override
  public void unbind(T target) {
    target.mOME = null;
    target.mTea = null;
    target.mAccessories = null;
    target.mDFruit = null;
    target.mPFruit = null;
    target.mNut = null;
    target.mExam = null;
    target.mMsgTv = null;
  }
}
