/*
 * Shows why cooperation on a product ended and, for status 5, leads the user to the follow-up
 * step. launch passes the product's details as extras. onReady reads them and, when productGuid is
 * present, asks the presenter for the product's inspection info, which comes back through
 * onSkuInfoResult. A success stores that info and fills the text views. Only after that does a tap
 * on rl_next open the rectification screen or the payment upload screen.
 */
package com.zallato.partner.home.mine.product;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallato.partner.R;
import com.zallato.partner.home.mine.quality.scgl.FKZGBeenStoppedItemActivity;
import com.zallato.partner.home.mine.quality.scgl.pay.CheckFactoryUploadPayInfoActivity;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.entity.SkuSCInfoId;

/**
 * 准入失败
 */

public class SkuZRFailActivity extends IBaseActivity<SkuZRFailView, SkuZRFailPresenter> implements SkuZRFailView {

    @Bind(R.id.tv_sku_name)
    TextView tvSkuName;
    @Bind(R.id.tv_sc_code)
    TextView tvScCode;
    @Bind(R.id.tv_standard_code)
    TextView tvStandardCode;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_tip_content)
    TextView tvTipContent;
    @Bind(R.id.rl_next)
    RelativeLayout rlNext;
    @Bind(R.id.tv_next_detail)
    TextView tvNextDetail;
    private String productGuid;
    private String scCode;
    private String standardCode;
    private String skuName;
    /**
     * Defaults to 0 when the extra is missing; only the value 5 changes what the screen shows and
     * what a tap does.
     */
    private int productStatus;
    /**
     * Stays null until a load succeeds, and onViewClicked ignores taps while it is null.
     */
    private SkuSCInfoId skuSCInfoId;

    /**
     * All five values travel as extras. onReady stops without a non-empty productGuid, so callers
     * must always pass one.
     */
    public static void launch(Activity from, int productStatus, String skuName, String productGuid, String scCode, String standardCode) {
        Intent intent = new Intent(from, SkuZRFailActivity.class);
        intent.putExtra("skuName", skuName);
        intent.putExtra("productStatus", productStatus);
        intent.putExtra("productGuid", productGuid);
        intent.putExtra("scCode", scCode);
        intent.putExtra("standardCode", standardCode);
        from.startActivity(intent);
    }

    @Override
    public SkuZRFailPresenter createPresenter() {
        return new SkuZRFailPresenter();
    }

    @Override
    public SkuZRFailView getPresenterView() {
        return this;
    }

    @Override
    protected void onReady() {
        if (getIntent() != null) {
            productGuid = getIntent().getStringExtra("productGuid");
            scCode = getIntent().getStringExtra("scCode");
            standardCode = getIntent().getStringExtra("standardCode");
            skuName = getIntent().getStringExtra("skuName");
            productStatus = getIntent().getIntExtra("productStatus", 0);
        }
        // Covers both a missing extra and an empty string; without a guid there is nothing to
        // request, so the screen closes.
        if (TextUtils.isEmpty(productGuid)) {
            showToast("缺少数据");
            finish();
            return;
        }
        showLoading("");
        presenter.loadSkuInfo(productGuid);
    }

    private void showDetail() {
        tvSkuName.setText(skuName);
        tvScCode.setText(scCode);
        tvStandardCode.setText(standardCode);
        // Status 5 reads skuSCInfoId, which is why onSkuInfoResult assigns the field before
        // calling here; for example, examineType 1 yields "年度审核" followed by the fixed suffix.
        if (productStatus == 5) {
            tvStatus.setText("关闭合作");
            tvTipContent.setText(examineTypeName(skuSCInfoId.getExamineType()) + "被终止，该产品关闭合作！");
        } else {
            // Any other status shows fixed text and hides the next-step detail.
            tvStatus.setText("准入失败");
            tvTipContent.setText("因青禾食品产品开发调整，暂停合作。给您带来不便，请谅解！");
            tvNextDetail.setVisibility(View.GONE);
        }
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sku_zr_fail_info;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    public void onSkuInfoResult(boolean success, String msg, SkuSCInfoId skuSCInfoId) {
        detachView();
        if (success) {
            this.skuSCInfoId = skuSCInfoId;
            showDetail();
        } else {
            showToast(msg);
        }
    }

    @OnClick(R.id.rl_next)
    public void onViewClicked() {
        // Taps do nothing unless the status is 5, and for status 5 nothing until the info has
        // loaded.
        if (productStatus == 5) {
            if (skuSCInfoId == null) {
                return;
            }
            // Zero is the only value that skips the rectification screen; both ids come from the
            // loaded info, not from the extras.
            if (skuSCInfoId.getRectificationId() != 0) {
                //有整改项
                FKZGBeenStoppedItemActivity.start(this,skuSCInfoId.getRectificationId());
            } else {
                //直接去支付
                CheckFactoryUploadPayInfoActivity.start(this, true,skuSCInfoId.getExamineOrderId(),true);
            }
        }
    }

    /**
     * Maps examineType 0 to 4 to its label; any other value falls back to the generic "审核", so 9
     * gives a tip of "审核被终止，该产品关闭合作！".
     */
    private String examineTypeName(int examineType) {
        switch (examineType) {
            case 0:
                return "新供应商/新产品审核";
            case 1:
                return "年度审核";
            case 2:
                return "复查审核";
            case 3:
                return "调查审核";
            case 4:
                return "非通知审核";
            default:
                return "审核";
        }
    }
}
