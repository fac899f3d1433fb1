/*
 * Binds the rectify activity's seven annotated view fields to their layout ids when ButterKnife
 * binds it, and sets all seven back to null on unbind. Each lookup goes through findRequiredView,
 * so a layout lacking any of these ids fails at bind time instead of leaving a null field.
 * castView converts each found view to the field's declared type.
 */
package com.zallato.partner.home.mine.product.screport;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class CheckFactoryRectifyActivity$$ViewBinder<T extends CheckFactoryRectifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.tvRectifyCompleteDate = finder.castView(finder.findRequiredView(source, R.id.tvRectifyCompleteDate, "field 'tvRectifyCompleteDate'"), R.id.tvRectifyCompleteDate, "field 'tvRectifyCompleteDate'");
    target.mImageWatcher = finder.castView(finder.findRequiredView(source, R.id.v_image_watcher, "field 'mImageWatcher'"), R.id.v_image_watcher, "field 'mImageWatcher'");
    target.commonToolbar = finder.castView(finder.findRequiredView(source, R.id.common_toolbar, "field 'commonToolbar'"), R.id.common_toolbar, "field 'commonToolbar'");
    // vFitView is declared as a plain View, so it is stored without castView.
    target.vFitView = finder.findRequiredView(source, R.id.v_fit, "field 'vFitView'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.rvFeedbackResults, "field 'mRecyclerView'"), R.id.rvFeedbackResults, "field 'mRecyclerView'");
    target.cvBottomBtnView = finder.castView(finder.findRequiredView(source, R.id.cvBottomBtnView, "field 'cvBottomBtnView'"), R.id.cvBottomBtnView, "field 'cvBottomBtnView'");
    target.btnCompleteSecondCheck = finder.castView(finder.findRequiredView(source, R.id.btnCompleteSecondCheck, "field 'btnCompleteSecondCheck'"), R.id.btnCompleteSecondCheck, "field 'btnCompleteSecondCheck'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the released views be collected; any use of them after unbind sees
    // null.
    target.tvRectifyCompleteDate = null;
    target.mImageWatcher = null;
    target.commonToolbar = null;
    target.vFitView = null;
    target.mRecyclerView = null;
    target.cvBottomBtnView = null;
    target.btnCompleteSecondCheck = null;
  }
}
