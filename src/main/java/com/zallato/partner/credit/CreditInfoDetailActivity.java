/*
 * Displays a single CreditInfo, read from the intent, as a read-only detail page. onReady fills
 * each text view from the record's getters or from the CreditAmounts and CommonUtils helpers. It
 * then chooses, from the record's status code, which sections and which status icon to show. The
 * screen has no presenter: createPresenter and getPresenterView both return null.
 */
package com.zallato.partner.credit;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.partner.credit.entity.CreditInfo;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.util.CommonUtils;
import com.zallato.partner.pub.util.CreditAmounts;

public class CreditInfoDetailActivity extends IBaseActivity {

    @Bind(R.id.tv_settlement_date)
    TextView tvSettlementDate;
    @Bind(R.id.tv_should_pay_date)
    TextView tvShouldPayDate;
    @Bind(R.id.tv_invoice_amount)
    TextView tvInvoiceAmount;
    @Bind(R.id.tv_amount_left_to_pay)
    TextView tvAmountLeftToPay;
    @Bind(R.id.tv_max_amount_to_apply)
    TextView tvMaxAmountToApply;
    @Bind(R.id.tv_cash_discount_rate)
    TextView tvCashDiscountRate;
    @Bind(R.id.tv_apply_amount)
    TextView tvApplyAmount;
    @Bind(R.id.tv_cash_discount_amount)
    TextView tvCashDiscountAmount;
    @Bind(R.id.tv_can_apply_amount)
    TextView tvCanApplyAmount;
    @Bind(R.id.tv_review_date)
    TextView tvReviewDate;
    @Bind(R.id.tv_already_pay_amount)
    TextView tvAlreadyPayAmount;
    @Bind(R.id.tv_has_not_pay_amount)
    TextView tvHasNotPayAmount;
    @Bind(R.id.tv_pay_date)
    TextView tvPayDate;
    @Bind(R.id.group_review_area)
    Group groupReviewArea;
    @Bind(R.id.group_pay_info_area)
    Group groupPayInfoArea;
    @Bind(R.id.iv_status_tag)
    ImageView ivStatusTag;
    @Bind(R.id.tv_cash_discount_amount_label)
    TextView tvCashDiscountAmountLabel;

    /**
     * Set only in onReady, and left null when the intent has no "creditInfo" extra.
     */
    private CreditInfo creditInfo;

    /**
     * The "creditInfo" key must match the one read in onReady.
     */
    public static void start(Activity activity, CreditInfo creditInfo) {
        Intent intent = new Intent(activity, CreditInfoDetailActivity.class);
        intent.putExtra("creditInfo", creditInfo);
        activity.startActivity(intent);
    }

    @Override
    protected void onReady() {
        setToolbarTitle("申请详情");
        if (getIntent() != null) {
            this.creditInfo = getIntent().getParcelableExtra("creditInfo");
        }
        // Unlike the apply screen, a missing record only shows a toast and keeps the screen open,
        // with every view left as the layout declares it.
        if (creditInfo == null) {
            showToast("缺少数据");
            return;
        }
        tvSettlementDate .setText(creditInfo.getSettlementAuditDate());
        tvShouldPayDate .setText(creditInfo.getPayableDate());
        tvInvoiceAmount .setText(creditInfo.getInvoiceAmount());
        // The left-to-pay and not-paid amounts are computed by CreditAmounts from the whole
        // record; the other amounts are shown as the getters return them.
        tvAmountLeftToPay .setText(CreditAmounts.getRemainingPaymentAmount(creditInfo));
        tvMaxAmountToApply .setText(creditInfo.getMaximumApplicableAmount());
        tvCashDiscountRate .setText(creditInfo.getCashDiscountMonthlyInterestRate());
        tvApplyAmount .setText(creditInfo.getApplyAmount());
        // Only the cash surrender amount goes through emptyToZeroText before it is shown.
        tvCashDiscountAmount.setText(CommonUtils.emptyToZeroText(creditInfo.getCashSurrender()));
        tvCanApplyAmount .setText(creditInfo.getAvailableAmount());
        tvReviewDate .setText(creditInfo.getAuditDate());
        tvAlreadyPayAmount .setText(creditInfo.getPaidAmount());
        tvHasNotPayAmount .setText(CreditAmounts.getNoPaidAmount(creditInfo));
        tvPayDate .setText(creditInfo.getPaymentDate());

        // Hidden first, so any status other than 4 or 6 never shows the discount amount; only
        // those two branches turn it back on.
        tvCashDiscountAmountLabel.setVisibility(View.GONE);
        tvCashDiscountAmount.setVisibility(View.GONE);

        // Status 3 hides the review and pay blocks. Status 4 shows the review block and the
        // discount but hides pay. Status 6 shows both blocks and the discount. Status 5 hides both
        // blocks and shows the fail icon. Any other code leaves the groups and the icon as the
        // layout sets them.
        if (creditInfo.getStatus() == 3) {
            groupReviewArea.setVisibility(View.GONE);
            groupPayInfoArea.setVisibility(View.GONE);
            ivStatusTag.setImageResource(R.drawable.ic_shz);
        } else if (creditInfo.getStatus() == 4) {
            groupReviewArea.setVisibility(View.VISIBLE);
            groupPayInfoArea.setVisibility(View.GONE);
            ivStatusTag.setImageResource(R.drawable.ic_dfk);

            tvCashDiscountAmountLabel.setVisibility(View.VISIBLE);
            tvCashDiscountAmount.setVisibility(View.VISIBLE);
        } else if (creditInfo.getStatus() == 6) {
            groupReviewArea.setVisibility(View.VISIBLE);
            groupPayInfoArea.setVisibility(View.VISIBLE);
            tvCashDiscountAmountLabel.setVisibility(View.VISIBLE);
            tvCashDiscountAmount.setVisibility(View.VISIBLE);
            ivStatusTag.setImageResource(R.drawable.ic_yfk);
        } else if (creditInfo.getStatus() == 5) {
            groupReviewArea.setVisibility(View.GONE);
            groupPayInfoArea.setVisibility(View.GONE);
            ivStatusTag.setImageResource(R.drawable.ic_fail);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_detail;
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
     * Returns null; this screen loads nothing and works only from the intent extra.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public LoadView getPresenterView() {
        return null;
    }
}
