/*
 * Binds and clears the three @Bind fields of AdmissionTrainActivity: bind looks each id up in
 * source and casts the view into the target's field, and unbind sets the same fields back to null.
 */
package com.zallato.partner.home.mine.partners.admissiontrain;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallato.partner.R;
import com.szss.hougong.video.widget.video.VideoView;

public class AdmissionTrainActivity$$ViewBinder<T extends AdmissionTrainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is absent, so the layout
    // passed as source must contain all three ids.
    view = finder.findRequiredView(source, R.id.btn_exam, "field 'mExamBtn'");
    target.mExamBtn = finder.castView(view, R.id.btn_exam, "field 'mExamBtn'");
    view = finder.findRequiredView(source, R.id.tv_video_name, "field 'mVideoNameTv'");
    target.mVideoNameTv = finder.castView(view, R.id.tv_video_name, "field 'mVideoNameTv'");
    view = finder.findRequiredView(source, R.id.player, "field 'mPlayer'");
    target.mPlayer = finder.castView(view, R.id.player, "field 'mPlayer'");
  }

  @Override
  public void unbind(T target) {
    target.mExamBtn = null;
    target.mVideoNameTv = null;
    target.mPlayer = null;
  }
}
