/*
 * Shows a paged, refreshable list of exam records by filling in the hooks of
 * BaseLoadRefreshActivity: it supplies the layout, an ExamRecordAdapter and an
 * ExamRecordPresenter. Each page request from the base class goes to that presenter with the base
 * class's page size. The activity acts as its own ExamRecordView, so the presenter reports results
 * back to it.
 */
package com.zallato.partner.icac.exam.exam_record;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.partner.R;
import com.zallato.partner.icac.exam.entity.ExamRecordRst;
import com.zallato.partner.pub.BasePresenter;
import com.zallato.partner.pub.BaseView;
import com.zallato.partner.pub.adapter.list.ExamRecordAdapter;
import com.zallato.partner.pub.ext.ui.BaseLoadRefreshActivity;

public class ExamRecordActivity extends BaseLoadRefreshActivity
    implements ExamRecordView<ExamRecordRst> {
  @Override
  public BaseView createView() {
    return asExamRecordView();
  }

  @Override
  public BasePresenter createPresenter() {
    return newExamRecordPresenter();
  }

  public static void start(Activity activity) {
    activity.startActivity(new Intent(activity, ExamRecordActivity.class));
  }

  @Override
  protected void onPermissionsGranted() {
    setToolbarTitle("考试记录");
    // The list is laid out as a single vertical column, and the adapter field set on it is the
    // base class's.
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);
  }

  public ExamRecordPresenter newExamRecordPresenter() {
    return new ExamRecordPresenter();
  }

  @Override
  protected String[] getRequiredPermissions() {
    return new String[0];
  }

  /**
   * The cast relies on presenter holding the object built by createPresenter, which is always an
   * ExamRecordPresenter.
   */
  @Override
  protected void loadData(String token, int pageIndex) {
    ((ExamRecordPresenter) presenter).loadData(token, pageIndex, getPageSize());
  }

  @Override
  protected BaseQuickAdapter<ExamRecordRst, ?> createAdapter() {
    // The adapter starts with no data, and rows arrive later through loading.
    return new ExamRecordAdapter(null);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_exam_record;
  }

  public ExamRecordView asExamRecordView() {
    return this;
  }

  @Override
  protected int getMenuResId() {
    // Returns 0, which is never a valid Android resource id.
    return 0;
  }
}
