/*
 * Shows one read-only KSZGInfo record that another screen passes in as JSON. start serializes the
 * record into the intent, and onReady parses it back and fills the text fields. onReady also turns
 * the comma-separated attachment strings into file lists for the two UploadPicArea widgets.
 * Rectification status 2 decides between showing a status badge and showing the audit section. No
 * presenter is created, and unlike KSZGDetailEditActivity this screen has no submit action.
 */
package com.zallato.partner.home.mine.quality.kszg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.entity.KSZGInfo;
import com.zallato.partner.pub.widget.UploadPicArea;

import java.util.ArrayList;

public class KSZGDetailActivity extends IBaseActivity {

    @Bind(R.id.upa_kszg_img)
    UploadPicArea upaKSZGImg;
    @Bind(R.id.tv_issue_content)
    TextView tvIssueContent;
    @Bind(R.id.tv_ks_time)
    TextView tvKSTime;
    @Bind(R.id.upa_zg_file)
    UploadPicArea upaZgFile;
    @Bind(R.id.tv_zg_feedback)
    TextView tvZGFeedback;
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
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.ll_audit_time_area)
    LinearLayout llAuditTimeArea;
    @Bind(R.id.v_h_line_audit_rst)
    View vHLineAuditRst;
    @Bind(R.id.tv_commit_time)
    TextView tvCommitTime;
    @Bind(R.id.ll_commit_time_area)
    LinearLayout llCommitTimeArea;


    /**
     * Holds the record parsed from the intent. It stays null when the extra is missing or empty,
     * and onReady then closes the screen.
     */
    private KSZGInfo info;

    /**
     * Returns null, as getPresenterView does, because nothing in this class calls a presenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public LoadView getPresenterView() {
        return null;
    }

    /**
     * Serializes info with Gson under "info", the key onReady reads back. Request code 1 lets the
     * caller match the result.
     */
    public static void start(Activity activity, KSZGInfo info) {
        Intent in = new Intent(activity, KSZGDetailActivity.class);
        in.putExtra("info", new Gson().toJson(info, KSZGInfo.class));
        activity.startActivityForResult(in, 1);
    }


    @Override
    protected void onReady() {
        setToolbarTitle("详情");
        // Only a non-empty JSON string is parsed, so an absent or empty extra leaves info null for
        // the check below.
        if (getIntent() != null) {
            String intentInfo = getIntent().getStringExtra("info");
            if (!TextUtils.isEmpty(intentInfo)) {
                info = new Gson().fromJson(intentInfo, KSZGInfo.class);
            }
        }
        // Stops before any getter is called on info. finish alone would not end this method, which
        // is why the return is needed.
        if (info == null) {
            showToast("缺少数据");
            finish();
            return;
        }
        tvIssueContent.setText(info.getProblemDescribe());
        tvKSTime.setText(info.getCustomerComplaintDate());
        // Only an explicit 0 reads as a failed review ("审核不通过"). A null result or any other value,
        // such as 1, shows "通过" (passed).
        tvAuditRst.setText(info.getRectificationCheckResult() == null || info.getRectificationCheckResult() != 0 ? "通过" : "审核不通过");
        tvAuditRejectReason.setText(info.getRectificationCheckOpinions());
        tvAuditDate.setText(info.getRectificationCheckDate());
        tvCommitTime.setText(info.getRectificationEndDate());
        ArrayList<UploadPicArea.SelectedFile> files = new ArrayList<>();
        // For example, "a.jpg,b.jpg" gives two entries, each with a null first argument and the
        // URL second. The length check matters for a string such as ",", which split turns into an
        // empty array because trailing empty strings are dropped.
        if (!TextUtils.isEmpty(info.getRectificationAccessory())) {
            String[] urls = info.getRectificationAccessory().split(",");
            if (urls.length > 0) {
                for (String url : urls) {
                    files.add(new UploadPicArea.SelectedFile(null, url));
                }
            }
        }
        // An empty list is still passed when there are no attachments, so this widget is
        // configured in every case that reaches this line.
        upaZgFile.setUploadOptions(true, this, true, files);
        tvZGFeedback.setText(info.getRectificationResult());
        // Status 2 is shown as "审核中" (under review) with a blue badge. Every other status hides
        // the badge.
        if (info.getRectificationStatus() == 2) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("审核中");
            tvStatus.setTextColor(Color.parseColor("#5DA7F8"));
            tvStatus.setBackgroundResource(R.drawable.bg_status_blue);
        } else {
            tvStatus.setVisibility(View.GONE);
        }
        // The same status drives the audit block, which is hidden while the status is 2 and shown
        // otherwise. As a result, the badge and the audit section are never visible together.
        setAuditVisible(info.getRectificationStatus() != 2);
        // Unlike the list above, this widget is hidden entirely when there are no attachments,
        // rather than being configured with an empty list.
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

    /**
     * Toggles the result area, the audit time area and the divider together. The reason and
     * commit-time areas keep whatever visibility the layout gives them.
     */
    private void setAuditVisible(boolean visible) {
        llAuditRstArea.setVisibility(visible ? View.VISIBLE : View.GONE);
        llAuditTimeArea.setVisibility(visible ? View.VISIBLE : View.GONE);
        vHLineAuditRst.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kszg_detail;
    }
}
