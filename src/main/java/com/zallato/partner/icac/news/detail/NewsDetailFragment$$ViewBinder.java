/*
 * Connects the six views of the news detail layout to the matching fields of NewsDetailFragment
 * and releases them again. bind looks up each view by its id in source through the ButterKnife
 * Finder, which fails on a missing view and names the field in its message. It then casts the view
 * to the field's type. unbind nulls the same six fields. The ids and field names here must stay in
 * step with the @Bind annotations on the fragment.
 */
package com.zallato.partner.icac.news.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class NewsDetailFragment$$ViewBinder<T extends NewsDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_news_title, "field 'mNewsTitleTv'");
    target.mNewsTitleTv = finder.castView(view, R.id.tv_news_title, "field 'mNewsTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_news_time, "field 'mNewsTimeTv'");
    target.mNewsTimeTv = finder.castView(view, R.id.tv_news_time, "field 'mNewsTimeTv'");
    view = finder.findRequiredView(source, R.id.btn_in_ok, "field 'mStartQuestionInBtn'");
    target.mStartQuestionInBtn = finder.castView(view, R.id.btn_in_ok, "field 'mStartQuestionInBtn'");
    view = finder.findRequiredView(source, R.id.btn_out_ok, "field 'mStartQuestionOutBtn'");
    target.mStartQuestionOutBtn = finder.castView(view, R.id.btn_out_ok, "field 'mStartQuestionOutBtn'");
    view = finder.findRequiredView(source, R.id.wv_news_content, "field 'mNewsContentWv'");
    target.mNewsContentWv = finder.castView(view, R.id.wv_news_content, "field 'mNewsContentWv'");
    view = finder.findRequiredView(source, R.id.sv_news, "field 'mNewsSv'");
    target.mNewsSv = finder.castView(view, R.id.sv_news, "field 'mNewsSv'");
  }

  /**
   * Must clear every field that bind sets, or the fragment keeps holding a view after its view is
   * gone.
   */
  @Override public void unbind(T target) {
    target.mNewsTitleTv = null;
    target.mNewsTimeTv = null;
    target.mStartQuestionInBtn = null;
    target.mStartQuestionOutBtn = null;
    target.mNewsContentWv = null;
    target.mNewsSv = null;
  }
}
