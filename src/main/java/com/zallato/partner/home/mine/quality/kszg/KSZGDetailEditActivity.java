/*
 * Shows a KSZGInfo record passed in as JSON and lets the user submit rectification feedback for
 * it. start serializes the record, and onReady parses and displays it much as KSZGDetailActivity
 * does. The confirm button leads to onViewClicked, which validates the feedback text, gathers
 * attachment URLs and hands them to KSZGDetailPresenter. The presenter reports back through
 * onCommitResult from KSZGDetailEditView. On success it returns RESULT_OK to the caller and posts
 * a KszgDraft event before closing.
 */
package com.zallato.partner.home.mine.quality.kszg;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.quality.kszg.draft.KszgDraft;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.entity.KSZGInfo;
import com.zallato.partner.pub.widget.UploadPicArea;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class KSZGDetailEditActivity extends IBaseActivity implements KSZGDetailEditView {

    @Bind(R.id.upa_kszg_img)
    UploadPicArea upaKSZGImg;
    @Bind(R.id.tv_issue_content)
    TextView tvIssueContent;
    @Bind(R.id.tv_ks_time)
    TextView tvKSTime;
    @Bind(R.id.upa_zg_file)
    UploadPicArea upaZgFile;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.et_zg_feedback)
    EditText etZGFeedback;
    @Bind(R.id.tv_audit_rst)
    TextView tvAuditRst;
    @Bind(R.id.ll_audit_rst_area)
    LinearLayout llAuditRstArea;
    @Bind(R.id.tv_audit_reject_reason)
    TextView tvAuditRejectReason;
    @Bind(R.id.ll_audit_reason_area)
    LinearLayout llAuditReasonArea;
    @Bind(R.id.tv_audit_date)
    TextView tvAuditDate;
    @Bind(R.id.ll_audit_time_area)
    LinearLayout llAuditTimeArea;
    @Bind(R.id.v_h_line_audit_rst)
    View vHLineAuditRst;
    @Bind(R.id.tv_commit_time)
    TextView tvCommitTime;
    @Bind(R.id.ll_commit_time_area)
    LinearLayout llCommitTimeArea;


    /**
     * Set in onReady from the intent extra. onViewClicked reads its id and data source, so a null
     * value must close the screen first.
     */
    private KSZGInfo info;

    /**
     * Delegates to createPresenter, so each call returns a new KSZGDetailPresenter.
     */
    public BasePresenter providePresenter() {
        return createPresenter();
    }

    /**
     * The activity itself serves as the presenter's view, through asView.
     */
    @Override
    public LoadView getPresenterView() {
        return asView();
    }

    public KSZGDetailPresenter createPresenter() {
        return new KSZGDetailPresenter();
    }

    public KSZGDetailEditView asView() {
        return this;
    }

    /**
     * Uses the same "info" key and request code 1 as KSZGDetailActivity.start, so a caller can
     * handle the result of either screen in the same way.
     */
    public static void start(Activity activity, KSZGInfo info) {
        Intent in = new Intent(activity, KSZGDetailEditActivity.class);
        in.putExtra("info", new Gson().toJson(info, KSZGInfo.class));
        activity.startActivityForResult(in, 1);
    }


    @Override
    protected void onReady() {
        setToolbarTitle("详情");
        if (getIntent() != null) {
            String intentInfo = getIntent().getStringExtra("info");
            if (!TextUtils.isEmpty(intentInfo)) {
                info = new Gson().fromJson(intentInfo, KSZGInfo.class);
            }
        }
        // Finishing here means onViewClicked is never reached with a null info.
        if (info == null) {
            showToast("缺少数据");
            finish();
            return;
        }
        tvIssueContent.setText(info.getProblemDescribe());
        tvKSTime.setText(info.getCustomerComplaintDate());
        // Only 0 shows "审核不通过" (review failed). A null result or any other value shows "通过".
        tvAuditRst.setText(info.getRectificationCheckResult() == null || info.getRectificationCheckResult() != 0 ? "通过" : "审核不通过");
        tvAuditRejectReason.setText(info.getRectificationCheckOpinions());
        tvAuditDate.setText(info.getRectificationCheckDate());
        tvCommitTime.setText(info.getRectificationEndDate());
        ArrayList<UploadPicArea.SelectedFile> files = new ArrayList<>();
        if (!TextUtils.isEmpty(info.getRectificationAccessory())) {
            String[] urls = info.getRectificationAccessory().split(",");
            // For example, "a.jpg,b.jpg" yields two entries. "," yields an empty array because
            // split drops trailing empty strings, so nothing is added.
            if (urls.length > 0) {
                for (String url : urls) {
                    files.add(new UploadPicArea.SelectedFile(null, url));
                }
            }
        }
        // The third argument is false here, where the read-only screen passes true for the same
        // widget. This widget's selection is what onViewClicked later reads back.
        upaZgFile.setUploadOptions(true, this, false, files);
        // Audit details appear only for a result of exactly 0. Whenever they are visible, the
        // result text above therefore reads as failed.
        setAuditVisible(info.getRectificationCheckResult() != null && info.getRectificationCheckResult() == 0);
        if (!TextUtils.isEmpty(info.getAccessory())) {
            ArrayList<UploadPicArea.SelectedFile> selectedFiles = new ArrayList<>();
            String kszgAccessory = info.getAccessory();
            String[] urls = kszgAccessory.split(",");
            for (String url : urls) {
                selectedFiles.add(new UploadPicArea.SelectedFile(null, url));
            }
            upaKSZGImg.setVisibility(View.VISIBLE);
            upaKSZGImg.setUploadOptions(true, this, true, selectedFiles);
        } else {
            upaKSZGImg.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    public void onCommitResult(boolean isSuccess, String data) {
        // detachView runs before the branch, on both success and failure.
        detachView();
        if (isSuccess) {
            showToast("成功");
            // RESULT_OK reaches the caller under request code 1 from start. The KszgDraft event is
            // posted to the default EventBus before the screen closes.
            setResult(RESULT_OK);
            KszgDraft draft = new KszgDraft();
            EventBus.getDefault().post(draft);
            finish();
        } else {
            // On failure, data is shown as the message and the screen stays open for another
            // attempt.
            showToast(data);
        }
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        // Empty feedback blocks the commit. Feedback made only of spaces passes, because only
        // emptiness is checked.
        if (TextUtils.isEmpty(etZGFeedback.getText())) {
            showToast("请填写整改反馈");
            return;
        }
        // With no selected files an empty string is sent; otherwise the single string from
        // getSelectedFileUrlStringList is sent as it is.
        String multiFile = (upaZgFile.getSelectedFileList() == null || upaZgFile.getSelectedFileList().size() <= 0) ? "" : upaZgFile.getSelectedFileUrlStringList();
        // Loading is shown before the call, and the outcome arrives later in onCommitResult.
        // presenter is cast to KSZGDetailPresenter, the type that createPresenter builds.
        showLoading("");
        ((KSZGDetailPresenter) presenter).commitRectification(info.getId(), info.getDataSource(),  etZGFeedback.getText().toString(), multiFile);
    }

    /**
     * Unlike the read-only screen, this also toggles the reason and commit-time areas, so the
     * whole audit block is shown or hidden as one.
     */
    private void setAuditVisible(boolean visible) {
        llAuditRstArea.setVisibility(visible ? View.VISIBLE : View.GONE);
        llAuditReasonArea.setVisibility(visible ? View.VISIBLE : View.GONE);
        llAuditTimeArea.setVisibility(visible ? View.VISIBLE : View.GONE);
        vHLineAuditRst.setVisibility(visible ? View.VISIBLE : View.GONE);
        llCommitTimeArea.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kszg_detail_edit;
    }
}
