/*
 * Shows one report and lets the user post a reply to it. The launch intent sets one of two modes.
 * If a ReportDetailPoJo is supplied, it is shown at once as a query result with anonymous replies.
 * Otherwise the screen shows loading and asks ReportDetailPresenter to fetch the report by
 * reportId, and the answer comes back through showReportDetail. Both paths end in bindReport,
 * which fills the text fields, the attachment grid, the reply list and the closed-case state. The
 * commit button sends the trimmed reply through the presenter, and a successful comment closes the
 * screen.
 */
package com.zallato.lotusCloud.module.report.detail;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.module.report.pojo.ReportDetailPoJo;
import com.zallato.lotusCloud.module.report.pojo.ReportPoJo;
import com.zallato.lotusCloud.pub.adapter.FileAdapter;
import com.zallato.lotusCloud.pub.adapter.ReportReplyAdapter;
import com.zallato.lotusCloud.pub.base.BaseActivity;
import com.zallato.lotusCloud.pub.bean.FileBean;
import com.zallato.lotusCloud.pub.imagebrowse.ImageBean;
import com.zallato.lotusCloud.pub.imagebrowse.ImageBrowseActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ReportDetailActivity extends BaseActivity implements View.OnClickListener, ReportDetailView {
    TextView dateText;
    TextView categoryText;
    TextView departmentText;
    TextView objectText;
    TextView titleText;
    TextView contentText;
    RecyclerView attachmentList;
    TextView replyHintText;
    EditText replyInput;
    LinearLayout attachmentLayout;
    LinearLayout replyLayout;
    Button commitButton;

    /**
     * Set either from the intent or from a successful load. onClick reads its id, so a reply can
     * only be sent once this is non-null.
     */
    private ReportDetailPoJo reportDetail;
    /**
     * Present only when the screen is opened by id. bindReport uses whether it is empty to decide
     * if replies are shown as anonymous.
     */
    private String reportId;
    ImageView closingCaseView;

    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return asView();
    }

    /**
     * Callers pass either a detail object or null with an id; ReportListActivity uses the second
     * form. The detail travels as a Serializable extra and is read back in onReady with
     * getSerializableExtra.
     */
    public static void start(Context context, ReportDetailPoJo reportDetailPoJo, String reportId) {
        Intent intent = new Intent(context, ReportDetailActivity.class);
        intent.putExtra("reportId", reportId);
        intent.putExtra("reportDetailPoJo", reportDetailPoJo);
        context.startActivity(intent);
    }

    @Override
    protected void onReady() {
        dateText = (TextView) findViewById(R.id.tv_report_date);
        categoryText = (TextView) findViewById(R.id.tv_report_category);
        departmentText = (TextView) findViewById(R.id.tv_report_department);
        objectText = (TextView) findViewById(R.id.tv_report_object);
        titleText = (TextView) findViewById(R.id.tv_report_title);
        contentText = (TextView) findViewById(R.id.tv_report_content);
        attachmentList = (RecyclerView) findViewById(R.id.recycler_view_file);
        replyHintText = (TextView) findViewById(R.id.tv_reply_hint);
        replyInput = (EditText) findViewById(R.id.et_reply);
        attachmentLayout = (LinearLayout) findViewById(R.id.ll_attachment);
        commitButton = (Button) findViewById(R.id.btn_commit);
        closingCaseView = (ImageView) findViewById(R.id.iv_closing_case);
        replyLayout = (LinearLayout) findViewById(R.id.ll_reply);
        commitButton.setOnClickListener(this);


        Intent intent = getIntent();
        // If the intent carries no extras, both fields stay null and the fetch branch below runs
        // with a null id.
        if (intent != null && intent.getExtras() != null) {
            reportDetail = (ReportDetailPoJo) intent.getSerializableExtra("reportDetailPoJo");
            reportId = intent.getStringExtra("reportId");
        }
        // A supplied detail needs no fetch, so no loading indicator is shown and the data is bound
        // straight away.
        if (reportDetail != null) {
            detachView();
            setToolbarTitle("查询结果");
            replyHintText.setText("匿名回复：");
            replyHintText.getPaint().setFakeBoldText(true);
            bindReport(reportDetail);
        } else {
            setToolbarTitle("举报详情");
            replyHintText.setText("我的回复：");
            replyHintText.getPaint().setFakeBoldText(true);
            // The presenter's answer comes back through showReportDetail, which binds the data or
            // shows a toast.
            showLoading("");
            ((ReportDetailPresenter) presenter).loadReportDetail(reportId);
        }
        // Runs in both modes, after any immediate binding.
        titleText.getPaint().setFakeBoldText(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lotus_activity_report_detail;
    }

    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    public ReportDetailPresenter createPresenter() {
        return new ReportDetailPresenter();
    }


    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    public ReportDetailView asView() {
        return this;
    }

    /**
     * Called from ReportDetailPresenter. On failure the fields are left unfilled and only the
     * message is shown as a toast.
     */
    @Override
    public void showReportDetail(boolean isSucc, ReportDetailPoJo pojo, String msg) {
        detachView();
        if (isSucc && pojo != null) {
            reportDetail = pojo;
            bindReport(reportDetail);
        } else {
            showToast(msg);
        }
    }

    /**
     * Success shows a fixed toast and finishes the activity. On failure the typed reply stays in
     * the input so the user can send it again.
     */
    @Override
    public void showCommentResult(boolean isSucc, String msg) {
        detachView();
        if (isSucc) {
            showToast("评论成功");
            finish();
        } else {
            showToast(msg);
        }
    }


    /**
     * Fills every view from one detail object and returns at once for null. It sets the visibility
     * of the attachment section, the reply area and the closed badge on every call.
     */
    void bindReport(ReportDetailPoJo detailPoJo) {
        if (detailPoJo == null) return;

        dateText.setText(detailPoJo.getReportTime());
        categoryText.setText(detailPoJo.getReportCategoryName());
        departmentText.setText(detailPoJo.getReportDepartment());
        objectText.setText(detailPoJo.getReportObject());
        titleText.setText(detailPoJo.getReportTitle());
        // Four leading spaces indent the first line of the report content.
        contentText.setText("    " + detailPoJo.getReportContent());

        // A null or empty attachment string hides the whole attachment section.
        if (TextUtils.isEmpty(detailPoJo.getReportAttachment())) {
            attachmentLayout.setVisibility(View.GONE);
        } else {
            attachmentLayout.setVisibility(View.VISIBLE);

            //附件
            final FileAdapter fileAdapter = new FileAdapter(null, this);
            // Attachments are laid out three per row.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
            attachmentList.setLayoutManager(layoutManager);
            attachmentList.setAdapter(fileAdapter);
            fileAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    if (view.getId() == R.id.cl_img) {
                        List<FileBean> data = baseQuickAdapter.getData();
                        // Ignores a tap whose position is past the end of the adapter's data.
                        if (data.size() > position) {
                            ArrayList<ImageBean> images = new ArrayList<>();
                            List<FileBean> fileList = fileAdapter.getData();
                            // Only entries whose isAdd() is false are passed to the image browser,
                            // together with the tapped position.
                            for (FileBean bean : fileList) {
                                if (!bean.isAdd()) {
                                    images.add(new ImageBean(bean.getImg()));
                                }
                            }
                            ImageBrowseActivity.start(ReportDetailActivity.this, position, images);
                        }
                    }
                }
            });

            String reportAttachment = detailPoJo.getReportAttachment();
            // The attachment string holds comma-separated entries, so "a.jpg,b.jpg" gives two
            // FileBean items, each created with both flags false.
            String[] split = reportAttachment.split(",");
            for (String s : split)
                fileAdapter.getData().add(new FileBean(s, false, false));
            // Items are appended straight into the adapter's data list, which bypasses its own
            // notification, so one notifyDataSetChanged after the loop shows them.
            fileAdapter.notifyDataSetChanged();
        }
        // The reply list is set up only when there is at least one comment.
        if (detailPoJo.getReportCommentList() != null && detailPoJo.getReportCommentList().size() > 0) {
            //回复
            final ReportReplyAdapter replyAdapter = new ReportReplyAdapter(null, this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(replyAdapter);

            for (ReportPoJo.Comment c : detailPoJo.getReportCommentList()) {
                // With no reportId (the query-result mode) every comment is marked anonymous; with
                // an id, none are.
                if (TextUtils.isEmpty(reportId)) {
                    c.setAnonymous(true);
                } else {
                    c.setAnonymous(false);
                }
            }
            // Raw Collection cast lets the comment list be passed to the adapter's addData.
            replyAdapter.addData((Collection) detailPoJo.getReportCommentList());
        }

        String status = detailPoJo.getCaseStatus();
        //2已结案
        if ("2".equals(status)) {
            replyLayout.setVisibility(View.GONE);
            commitButton.setVisibility(View.GONE);
            closingCaseView.setVisibility(View.VISIBLE);
        } else {
            replyLayout.setVisibility(View.VISIBLE);
            commitButton.setVisibility(View.VISIBLE);
            closingCaseView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_commit) {

            // In fetch mode reportDetail stays null until a load succeeds, so pressing commit
            // before then only shows this toast.
            if (reportDetail == null || TextUtils.isEmpty(reportDetail.getId())) {
                showToast("举报id为空,请刷新重试");
                return;
            }

            // Input that is empty or only whitespace is rejected, and the same trimmed text is
            // what gets sent.
            if (TextUtils.isEmpty(replyInput.getText().toString().trim())) {
                showToast("评论不能为空");
                return;
            }
            ((ReportDetailPresenter) presenter).submitComment(reportDetail.getId(), replyInput.getText().toString().trim());


        }
    }
}
