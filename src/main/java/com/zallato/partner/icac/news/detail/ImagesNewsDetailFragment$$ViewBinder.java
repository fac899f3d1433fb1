/*
 * Binds the images fragment's views: bind looks up each id as a required view in the source, casts
 * it to the field's type and stores it, and the quoted field name is what ButterKnife uses to
 * describe a missing or mistyped view. The layout must contain all seven ids. unbind sets every
 * one of those fields back to null, so the fragment drops its view references.
 */
package com.zallato.partner.icac.news.detail;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class ImagesNewsDetailFragment$$ViewBinder<T extends ImagesNewsDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_creater, "field 'mCreaterTv'");
    target.mCreaterTv = (TextView) finder.castView(view, R.id.tv_creater, "field 'mCreaterTv'");
    view = finder.findRequiredView(source, R.id.tv_images_news_title, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.tv_images_news_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'mDescriptionTv'");
    target.mDescriptionTv = (TextView) finder.castView(view, R.id.tv_description, "field 'mDescriptionTv'");
    view = finder.findRequiredView(source, R.id.vp_images, "field 'mImagesVp'");
    target.mImagesVp = (ViewPager) finder.castView(view, R.id.vp_images, "field 'mImagesVp'");
    view = finder.findRequiredView(source, R.id.btn_start_exam, "field 'mExamBtn'");
    target.mExamBtn = (Button) finder.castView(view, R.id.btn_start_exam, "field 'mExamBtn'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'mPositionTv'");
    target.mPositionTv = (TextView) finder.castView(view, R.id.tv_position, "field 'mPositionTv'");
    // The detail overlay is kept as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.layout_detail, "field 'mDetailView'");
    target.mDetailView = view;
  }

  @Override
  public void unbind(T target) {
    target.mCreaterTv = null;
    target.mTitleTv = null;
    target.mDescriptionTv = null;
    target.mImagesVp = null;
    target.mExamBtn = null;
    target.mPositionTv = null;
    target.mDetailView = null;
  }
}
