/*
 * Shows the exam record list as a paged, refreshable list: the activity supplies the layout,
 * title, list adapter and page requests, and ExamRecordPresenter sends each request and passes the
 * page back to this activity through ExamRecordView. Each refresh or load-more call comes in
 * through loadData with a direction and page number.
 */
package com.zallato.lotusCloud.module.exam.exam_record;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.module.exam.entity.ExamRecordRst;
import com.zallato.lotusCloud.pub.adapter.ExamRecordAdapter;
import com.zallato.lotusCloud.pub.base.BaseLoadRefreshActivity;

/**
 * The ARouter path lets other modules open this screen by route string instead of by class
 * reference.
 */
@Route(name = "考试记录", path = "/Exam/ExamRecordActivity")
public class ExamRecordActivity extends BaseLoadRefreshActivity<LoadView, ExamRecordPresenter, ExamRecordRst> implements ExamRecordView<ExamRecordRst> {

    /**
     * Wires the list with a vertical linear layout and the inherited adapter field.
     */
    @Override
    protected void onReady() {
        //标题
        setToolbarTitle("考试记录");
        //RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lotus_activity_exam_record;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    /**
     * Plain startActivity with no extras, since the list needs no input to load.
     */
    public static void start(Activity context) {
        context.startActivity(new Intent(context,ExamRecordActivity.class));
    }

    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return createView();
    }

    public ExamRecordPresenter createPresenter() {
        return new ExamRecordPresenter();
    }

    /**
     * Forwards the paging request unchanged and adds the page size from the base class, so the
     * presenter never decides how many rows to fetch.
     */
    @Override
    protected void loadData(String direction, int page) {
        ((ExamRecordPresenter) presenter).loadRecords(direction, page, getPageSize());
    }

    /**
     * Passing null gives the adapter no initial rows; they come from loaded pages.
     */
    @Override
    protected BaseQuickAdapter<ExamRecordRst, ?> createAdapter() {
        return new ExamRecordAdapter(null);
    }

    /**
     * The activity is its own view, which is how the presenter's results reach this list.
     */
    public ExamRecordView createView() {
        return this;
    }
}
