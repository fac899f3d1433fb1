/*
 * Binds the three text views of MsgDetailActivity by id, casting each found view to its field's
 * type, and sets them back to null on unbind. findRequiredView throws on a missing id and castView
 * throws on a view of the wrong type, and each error names the field.
 */
package com.zallato.partner.home.mine.message;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class MsgDetailActivity$$ViewBinder<T extends MsgDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvMsgTitle = finder.castView(finder.findRequiredView(source, R.id.tv_msg_title, "field 'tvMsgTitle'"), R.id.tv_msg_title, "field 'tvMsgTitle'");
    target.tvMsgTime = finder.castView(finder.findRequiredView(source, R.id.tv_msg_time, "field 'tvMsgTime'"), R.id.tv_msg_time, "field 'tvMsgTime'");
    target.tvMsgContent = finder.castView(finder.findRequiredView(source, R.id.tv_msg_content, "field 'tvMsgContent'"), R.id.tv_msg_content, "field 'tvMsgContent'");
  }

  @Override
  public void unbind(T target) {
    target.tvMsgTitle = null;
    target.tvMsgTime = null;
    target.tvMsgContent = null;
  }
}
