/*
 * Shows one review record read-only. start passes the record id as an intent extra. onReady reads
 * the id, shows a loading indicator and asks SczgDetailPresenter to load the detail, and the
 * result arrives in onDetailResult. A successful result is kept in detailInfo and drawn by
 * showDetail. A failure shows the message and closes the screen.
 */
package com.zallato.partner.home.mine.quality.scgl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import butterknife.Bind;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.entity.SCFKInfo;
import com.zallato.partner.pub.entity.SCZGDetailInfo;
import com.zallato.partner.pub.entity.SCZGInfo;

/**
 * @描述 "审厂终止"
 *
 */

public class FKZGBeenStoppedItemActivity extends IBaseActivity implements SczgDetailView{

    @Bind(R.id.tv_review_result)
    TextView tvReviewResult;
    @Bind(R.id.tv_review_type_label)
    TextView tvReviewTypeLabel;
    @Bind(R.id.tv_review_type)
    TextView tvReviewType;
    @Bind(R.id.tv_review_status_label)
    TextView tvReviewStatusLabel;
    @Bind(R.id.tv_review_status)
    TextView tvReviewStatus;
    @Bind(R.id.tv_review_product_label)
    TextView tvReviewProductLabel;
    @Bind(R.id.tv_review_product)
    TextView tvReviewProduct;
    @Bind(R.id.tv_review_create_time_label)
    TextView tvReviewCreateTimeLabel;
    @Bind(R.id.tv_review_create_time)
    TextView tvReviewCreateTime;
    @Bind(R.id.tv_commit_time_label)
    TextView tvCommitTimeLabel;
    @Bind(R.id.tv_commit_time)
    TextView tvCommitTime;
    @Bind(R.id.tv_stopped_time_label)
    TextView tvStoppedTimeLabel;
    @Bind(R.id.tv_stopped_time)
    TextView tvStoppedTime;
    @Bind(R.id.tv_remark_label)
    TextView tvRemarkLabel;
    @Bind(R.id.tv_remark)
    TextView tvRemark;
    /**
     * Null until a successful onDetailResult. showDetail returns early while it is null.
     */
    private SCZGDetailInfo detailInfo;

    /**
     * -1 means no id. onReady closes the screen if itemId is still -1 after reading the intent, so
     * a real id of -1 is treated as missing too.
     */
    private long itemId = -1;

    /**
     * The id travels under the "id" extra; onReady reads the same key with -1 as its default, so
     * both sides must keep the key in step.
     */
    public static void start(Activity from, long id) {
        Intent intent = new Intent(from, FKZGBeenStoppedItemActivity.class);
        intent.putExtra("id", id);
        from.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fkzg_be_stopped;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("审厂反馈");

        // When the extra is absent, getLongExtra returns the -1 default, which leaves itemId at
        // its sentinel.
        if (getIntent() != null) {
            itemId = getIntent().getLongExtra("id", -1);
        }

        if (itemId == -1) {
            showToast("缺少数据");
            finish();
            return;
        }
        // The loading indicator is shown before the request goes out. The cast on the next line
        // throws ClassCastException unless presenter is a SczgDetailPresenter, which is the type
        // createPresenter builds.
        showLoading("");
        ((SczgDetailPresenter) presenter).loadDetail(itemId);
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }


    /**
     * Delegates to the public createDetailPresenter, so a subclass can supply its own instance
     * there. That instance must stay a SczgDetailPresenter for the cast in onReady to work.
     */
    @Override
    public BasePresenter createPresenter() {
        return createDetailPresenter();
    }

    /**
     * Returns this activity, typed as SczgDetailView through asView, so the activity itself is
     * what getPresenterView hands out.
     */
    @Override
    public LoadView getPresenterView() {
        return asView();
    }

    public SczgDetailPresenter createDetailPresenter() {
        return new SczgDetailPresenter();
    }

    public SczgDetailView asView() {
        return this;
    }

    /**
     * Fills the views from detailInfo and does nothing while it is null. Type and result text come
     * from SCFKInfo helpers and status text from SCZGInfo, while product and time strings are set
     * as received.
     */
    private void showDetail() {
        if (detailInfo == null) {
            return;
        }
        tvReviewType.setText(SCFKInfo.getTypeString(detailInfo.getExamineType()));
        tvReviewResult.setText(SCFKInfo.getTypeResult(detailInfo.getExamineResult()));

        // Colours the result badge by code: 1 green, 2 yellow, 3 blue, 0 red, each with a matching
        // text colour and drawable. Any other code sets no colour, so the badge keeps the layout's
        // default look.
        switch (detailInfo.getExamineResult()) {
            case 1:
                tvReviewResult.setTextColor(Color.parseColor("#49B865"));
                tvReviewResult.setBackgroundResource(R.drawable.bg_status_green);
                break;
            case 2:
                tvReviewResult.setTextColor(Color.parseColor("#FFAB2E"));
                tvReviewResult.setBackgroundResource(R.drawable.bg_status_yellow);
                break;
            case 3:
                tvReviewResult.setTextColor(Color.parseColor("#5DA7F8"));
                tvReviewResult.setBackgroundResource(R.drawable.bg_status_blue);
                break;
            case 0:
                tvReviewResult.setTextColor(Color.parseColor("#F85D5D"));
                tvReviewResult.setBackgroundResource(R.drawable.bg_status_red);
                break;
        }

        // The status badge uses its own mapping: 0 yellow, 1 green, 2 red, 3 blue. So the same
        // number can get different colours in the two badges; for example, 0 is red as a result
        // but yellow as a status.
        tvReviewStatus.setText(SCZGInfo.getStatusStr(detailInfo.getAppStatus()));
        switch (detailInfo.getAppStatus()) {
            case 0:
                tvReviewStatus.setTextColor(Color.parseColor("#FFAB2E"));
                tvReviewStatus.setBackgroundResource(R.drawable.bg_status_yellow);
                break;
            case 1:
                tvReviewStatus.setTextColor(Color.parseColor("#49B865"));
                tvReviewStatus.setBackgroundResource(R.drawable.bg_status_green);
                break;
            case 2:
                tvReviewStatus.setTextColor(Color.parseColor("#F85D5D"));
                tvReviewStatus.setBackgroundResource(R.drawable.bg_status_red);
                break;
            case 3:
                tvReviewStatus.setTextColor(Color.parseColor("#5DA7F8"));
                tvReviewStatus.setBackgroundResource(R.drawable.bg_status_blue);
                break;
        }

        tvReviewProduct.setText(detailInfo.getProductName());
        tvReviewCreateTime.setText(detailInfo.getGmtCreate());
        tvCommitTime.setText(detailInfo.getFirstReceiptTime());
        tvStoppedTime.setText(detailInfo.getAppStopTime());

        // The remark is fixed text and does not depend on detailInfo.
        tvRemark.setText("被终止审厂的产品将会关闭合作，您将无法再进行接单发货等操作，在途商品也将会被退回。");
    }

    /**
     * detachView runs before the outcome is checked, so it happens on success and failure alike.
     * On failure the message is toasted and the activity finishes, so a failed load never leaves
     * an empty detail screen open.
     */
    @Override
    public void onDetailResult(boolean success, String message, SCZGDetailInfo info) {
        detachView();
        if (success) {
            detailInfo = info;
            showDetail();
        } else {
            showToast(message);
            finish();
        }
    }

    /**
     * Has an empty body, so a submit result reaching this activity changes nothing.
     */
    @Override
    public void onSubmitResult(boolean success, String message) {

    }
}
