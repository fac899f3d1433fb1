/*
 * Shows a read-only detail screen for one ZZInfo record passed in as JSON. start serializes the
 * record into the "info" extra and launches the screen for a result with request code 1; onReady
 * parses it back into zzInfo and fillViews copies its fields into the bound views, styling the
 * status label and showing or hiding groups by status and licenses type. The update button opens
 * ZZDetailEditActivity, and a RESULT_OK reply with request code 1 is passed on to this screen's
 * own caller before it closes.
 */
package com.zallato.partner.home.mine.quality.certificate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.constraint.Group;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.entity.ZZInfo;
import com.zallato.partner.pub.util.DateUtil;
import com.zallato.partner.pub.widget.UploadPicArea;

import java.util.ArrayList;

public class ZZDetailActivity extends IBaseActivity {

    @Bind(R.id.tv_rztx)
    TextView tvRztx;
    @Bind(R.id.tv_valid_date)
    TextView tvValidDate;
    @Bind(R.id.tv_addr)
    TextView tvAddr;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.upa_upload_area)
    UploadPicArea upaUploadArea;
    @Bind(R.id.btn_update_zz)
    Button btnUpdateZz;
    @Bind(R.id.tv_fzdw)
    EditText tvFzdw;
    @Bind(R.id.group_fzdw)
    Group groupFzdw;
    @Bind(R.id.tv_review_advice)
    TextView tvReviewAdvice;
    @Bind(R.id.tv_update_tip)
    TextView tvUpdateTip;
    @Bind(R.id.group_status)
    Group groupStatus;
    @Bind(R.id.group_shyj)
    Group groupShyj;

    private ZZInfo zzInfo;

    public static void start(Activity activity, ZZInfo zzInfo) {
        // ZZInfo travels as a JSON string under the "info" key, which onReady reads back with the
        // same key and class.
        String data = new Gson().toJson(zzInfo, ZZInfo.class);
        Intent intent = new Intent(activity, ZZDetailActivity.class);
        intent.putExtra("info", data);
        // The opener receives this screen's result under request code 1, so its onActivityResult
        // should check that code.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zz_detail_info;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created, and getPresenterView hands back the activity itself as the
        // LoadView.
        return null;
    }

    @Override
    public LoadView getPresenterView() {
        return this;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("详情");
        if (getIntent() != null) {
            String data = getIntent().getStringExtra("info");
            // An absent or empty "info" extra closes the screen with a toast; the return is needed
            // because finish() does not stop this method, and fillViews would otherwise run with
            // zzInfo unset.
            if (TextUtils.isEmpty(data)) {
                showToast("缺少数据");
                finish();
                return;
            }
            zzInfo = new Gson().fromJson(data, ZZInfo.class);
        }
        fillViews();
    }

    /**
     * Reads zzInfo on nearly every line, so zzInfo must be set before this runs. tvUpdateTip and
     * groupShyj are hidden first and only the status switch turns them back on.
     */
    private void fillViews() {
        btnUpdateZz.setText("更新证书");
        btnUpdateZz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZZDetailEditActivity.start(ZZDetailActivity.this, zzInfo, false);
            }
        });
        groupStatus.setVisibility(View.VISIBLE);
        tvRztx.setText(zzInfo.getLicensesName());
        // The overdue time is reformatted by DateUtil into the yyyy-MM-dd pattern before display.
        tvValidDate.setText(DateUtil.convertDateFormat(zzInfo.getOverdueTime(), "yyyy-MM-dd"));
        tvAddr.setText(zzInfo.getAddr());
        tvUpdateTip.setVisibility(View.GONE);
        groupShyj.setVisibility(View.GONE);
        // Status picks the label's text colour and background. Only status 2 also shows groupShyj,
        // and status 4 shows tvUpdateTip only when isUpdatable is true; for example status 4 with
        // licenses type 5 keeps the tip hidden. Values outside 0 to 4 leave the label's layout
        // styling unchanged.
        switch (zzInfo.getStatus()) {
            case 0:
                tvStatus.setTextColor(Color.parseColor("#5DA7F8"));
                tvStatus.setBackgroundResource(R.drawable.bg_status_blue);
                break;
            case 1:
                tvStatus.setTextColor(Color.parseColor("#49B865"));
                tvStatus.setBackgroundResource(R.drawable.bg_status_green);
                break;
            case 2:
                tvStatus.setTextColor(Color.parseColor("#F85D5D"));
                tvStatus.setBackgroundResource(R.drawable.bg_status_red);
                groupShyj.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvStatus.setTextColor(Color.parseColor("#FFAB2E"));
                tvStatus.setBackgroundResource(R.drawable.bg_status_yellow);
                break;
            case 4:
                tvStatus.setTextColor(Color.parseColor("#AEAEAE"));
                tvStatus.setBackgroundResource(R.drawable.bg_status_gray);
                if (isUpdatable()) tvUpdateTip.setVisibility(View.VISIBLE);
                break;
        }
        tvReviewAdvice.setText(zzInfo.getAuditReason());
        tvStatus.setText(zzInfo.getStatusStr());
        tvFzdw.setText(zzInfo.getInspectionCompany());
        // tvFzdw is an EditText, so it is disabled to keep the value from being edited on this
        // view-only screen.
        tvFzdw.setEnabled(false);
        upaUploadArea.setCurActivity(this);
        upaUploadArea.setViewMode(true);
        if (!TextUtils.isEmpty(zzInfo.getLicensesAccessories())) {
            // The accessories field is a comma-separated list; "a.jpg,b.jpg" yields two
            // SelectedFile entries, each with a null first argument and the URL. An empty field
            // skips this block, so setFileList is never called.
            String[] urls = zzInfo.getLicensesAccessories().split(",");
            ArrayList<UploadPicArea.SelectedFile> fileList = new ArrayList<>();
            if (urls.length > 0) {
                for (String url : urls) {
                    fileList.add(new UploadPicArea.SelectedFile(null, url));
                }
            }
            upaUploadArea.setFileList(fileList);
        }
        // The update button is hidden only for status 0 and shown for every other status.
        if (zzInfo.getStatus() != 0) {
            btnUpdateZz.setVisibility(View.VISIBLE);
        } else {
            btnUpdateZz.setVisibility(View.GONE);
        }
        // The groupFzdw block is shown only for licenses type 2.
        if (zzInfo.getLicensesType() == 2) {
            groupFzdw.setVisibility(View.VISIBLE);
        } else {
            groupFzdw.setVisibility(View.GONE);
        }
    }

    private boolean isUpdatable() {
        // True for licenses type 1, 2 or 3; false for any other type or when zzInfo is null.
        return zzInfo != null && (zzInfo.getLicensesType() == 1 || zzInfo.getLicensesType() == 2 || zzInfo.getLicensesType() == 3);
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to request code 1 is handled. It is forwarded with setResult so
        // this screen's opener also sees RESULT_OK, and then the screen closes; any other result
        // leaves it open.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
