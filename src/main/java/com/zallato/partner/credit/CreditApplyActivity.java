/*
 * Shows an editable list of credit records passed in through start, lets the user type an apply
 * amount on each row, and submits them all through CreditApplyPresenter. onReady reads the list
 * from the intent and finishes early when it is missing or empty. The adapter writes each row's
 * typed text straight back into its CreditInfo, so the objects that onViewClicked checks and the
 * presenter sends already carry the user's input. onApplyResult is the presenter's callback: on
 * success it sets RESULT_OK and finishes, otherwise it shows the returned message and stays open.
 */
package com.zallato.partner.credit;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.GRecyclerView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.partner.credit.entity.CreditInfo;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.util.CreditAmounts;
import com.zallato.partner.pub.util.SimpleTextWatcher;
import com.zallato.partner.pub.widget.DividerDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CreditApplyActivity extends IBaseActivity implements CreditApplyView {

    @Bind(R.id.gr_credit_apply_list)
    GRecyclerView<CreditInfo> grCreditApplyList;

    /**
     * Holds the same objects the row watchers write into, so these are what onViewClicked
     * validates and submits.
     */
    private ArrayList<CreditInfo> creditInfos;
    private BaseAdapter<CreditInfo> adapter;

    /**
     * Delegates to createPresenter, so each call builds a new CreditApplyPresenter.
     */
    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return getView();
    }

    /**
     * The "creditInfo" key must match the one read in onReady. The caller's onActivityResult sees
     * RESULT_OK under requestCode only when the apply succeeded.
     */
    public static void start(Activity activity, ArrayList<CreditInfo> creditInfos, int requestCode) {
        Intent intent = new Intent(activity, CreditApplyActivity.class);
        intent.putParcelableArrayListExtra("creditInfo", creditInfos);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onReady() {
        setToolbarTitle("申请");
        if (getIntent() != null) {
            this.creditInfos = getIntent().getParcelableArrayListExtra("creditInfo");
        }
        // Returning right after finish skips the list setup, and the caller never gets RESULT_OK
        // for this request.
        if (creditInfos == null || creditInfos.size() == 0) {
            showToast("缺少数据");
            finish();
            return;
        }
        // Starts with an empty list; the real rows arrive through setData further down.
        adapter = new BaseAdapter<CreditInfo>(this, R.layout.item_credit_to_apply, new ArrayList<>()) {
            @Override
            public void convert(ViewHolder holder, CreditInfo item, int position) {
                holder.setText(R.id.tv_settlement_date, item.getSettlementAuditDate());
                holder.setText(R.id.tv_amount_left_to_pay, CreditAmounts.getRemainingPaymentAmount(item));
                holder.setText(R.id.tv_month_discount_rate, item.getCashDiscountMonthlyInterestRate() + "");
                holder.setText(R.id.tv_pay_amount_remaining, item.getAvailableAmount());

                // A recycled row may still hold its previous item's watcher in the tag. It is
                // removed before setText, so filling the field does not write this item's amount
                // into the old item.
                EditText editText = (EditText) holder.getView(R.id.et_apply_amount);
                // a recycled row still carries the watcher of its previous item in the tag
                if (editText.getTag() instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) editText.getTag());
                }
                // setText runs before the new watcher is attached, so showing the stored amount
                // does not fire the watcher back into the item.
                editText.setText(item.getApplyAmount());
                // Captures this row's item, so typing updates only that CreditInfo. It is kept in
                // the tag so the next bind of this view can detach it.
                TextWatcher textWatcher = new SimpleTextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        try {
                            item.setApplyAmount(s.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                editText.addTextChangedListener(textWatcher);
                editText.setTag(textWatcher);
            }
        };


        // Puts a 2-high divider between rows and extra space below the last one, sized from the
        // list_bottom_space dimension.
        DividerDecoration decoration = new DividerDecoration.Builder()
            .setDividerHeight(2)
            .setLastItemHeight(getResources().getDimensionPixelSize(R.dimen.list_bottom_space))
            .build();

        grCreditApplyList.addItemDecoration(decoration);
        grCreditApplyList.setAdapter(adapter);
        // Loaded after setAdapter, because the adapter was built with an empty list.
        adapter.setData(creditInfos);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        grCreditApplyList.setLayoutManager(layoutManager);

    }

    public CreditApplyPresenter createPresenter() {
        return new CreditApplyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_apply;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }


    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }


    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        // Every row must hold an amount that parses as a BigDecimal above zero. The first failing
        // row shows a toast and stops, so nothing is sent. For example, "0", "-5", "abc" or an
        // empty amount blocks the submit, while "100.50" passes.
        for (CreditInfo creditInfo : creditInfos) {
            BigDecimal applyAmount = null;
            try {
                applyAmount = new BigDecimal(creditInfo.getApplyAmount());
            } catch (Exception e) {
                // a missing or malformed amount counts as invalid
            }
            if (applyAmount == null || applyAmount.compareTo(BigDecimal.ZERO) <= 0) {
                showToast("请先输入正确的申请金额");
                return;
            }
        }
        // The loading state stays up until the presenter answers through onApplyResult.
        showLoading("");
        ((CreditApplyPresenter) presenter).applyCredit(creditInfos);
    }


    @Override
    public void onApplyResult(boolean succ, String msg) {
        detachView();
        if (succ) {
            showToast("申请已填写\n打印和上传盖章文件后\n方可提交申请");
            // The result is set before finish so that the starter's onActivityResult sees success.
            setResult(RESULT_OK);
            finish();
        } else {
            showToast(msg);
        }
    }

    public CreditApplyView getView() {
        return this;
    }
}
