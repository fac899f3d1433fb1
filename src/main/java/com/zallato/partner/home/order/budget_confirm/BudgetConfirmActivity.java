/*
 * Lets the user confirm a budget month by month. The presenter loads the monthly budgets, the
 * first month is shown as rows of SKUs with a seek bar each, and the confirm button sends the
 * current rows back. On success the confirmed month is dropped and the next one shown, until none
 * remain and the activity finishes with RESULT_OK. A failed load closes the screen.
 */
package com.zallato.partner.home.order.budget_confirm;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.GRecyclerView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.entity.NewBudgetInfo;
import com.zallato.partner.pub.entity.NewBudgetInfoRsp;
import com.zallato.partner.pub.util.CommonUtils;
import com.zallato.partner.pub.widget.DividerDecoration;
import com.zallato.partner.pub.widget.LabelValueLayout;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;

public class BudgetConfirmActivity extends IBaseActivity implements BudgetConfirmView {
    @Bind(R.id.gr_sku_budget_info)
    GRecyclerView grSkuBudgetInfo;
    @Bind(R.id.btn_confirm_budget)
    Button btnConfirmBudget;

    private BaseAdapter<NewBudgetInfo> adapter;
    /**
     * Months still waiting for confirmation, head first; the head is the month on screen.
     */
    private ArrayList<NewBudgetInfoRsp> pendingRsps;
    private String dateYm;

    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return getView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_budget_confirm;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected void onReady() {
        adapter = new BaseAdapter<NewBudgetInfo>(this, R.layout.item_sku_budget_info, new ArrayList<NewBudgetInfo>()) {
            @Override
            public void convert(final ViewHolder holder, final NewBudgetInfo data, int position) {
                final IndicatorSeekBar seekBar = holder.getView(R.id.seekbar);
                final TextView amount = holder.getView(R.id.et_amount_can_taken);
                // The plan number sets the scale, so a confirmed amount can reach up to the
                // planned amount.
                seekBar.setMax(CommonUtils.parseFloatSafe(data.getPlanNum()));
                // The listener is attached before the setProgress calls below, so the fromUser
                // check stops that initial progress from being written into confirmNum. Rebinding
                // a recycled row replaces the listener, so it always writes to the row's current
                // data.
                seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
                    @Override
                    public void onSeeking(SeekParams seekParams) {
                        // only user drags update the confirmed amount
                        if (seekParams.fromUser) {
                            int progress = seekParams.progress;
                            amount.setText(CommonUtils.toPercent(progress, seekBar.getMax()));
                            // Stores confirmNum as the text of the whole-number progress; for
                            // example, dragging to 42 stores "42".
                            data.setConfirmNum(progress + "");
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

                    }
                });
                holder.setText(R.id.tv_sku_name, data.getProductName());
                holder.setText(R.id.tv_sku_bar_code, data.getProductBarCode());
                LabelValueLayout lvlTotalBudgetAmount = holder.getView(R.id.lvl_total_budget_amount);
                lvlTotalBudgetAmount.setValueText(data.getPlanNum() + "");
                // A confirm number that parses to 0 starts the bar at the full plan, so plan "80"
                // with confirm "0" sets progress to 80. Otherwise the saved confirm number is
                // restored.
                if (CommonUtils.parseFloatSafe(data.getConfirmNum()) == 0) {
                    seekBar.setProgress(CommonUtils.parseFloatSafe(data.getPlanNum()));
                    holder.setText(R.id.et_amount_can_taken, CommonUtils.toPercent(CommonUtils.parseFloatSafe(data.getPlanNum()), seekBar.getMax()));
                } else {
                    seekBar.setProgress(CommonUtils.parseFloatSafe(data.getConfirmNum()));
                    holder.setText(R.id.et_amount_can_taken, CommonUtils.toPercent(CommonUtils.parseFloatSafe(data.getConfirmNum()), seekBar.getMax()));
                }
            }
        };
        grSkuBudgetInfo.addItemDecoration(new DividerDecoration(getResources().getDimensionPixelSize(R.dimen.list_v_space)));
        grSkuBudgetInfo.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        grSkuBudgetInfo.setLayoutManager(manager);
        // The loading indicator covers the request, and the result arrives in onBudgetInfoLoaded.
        // The presenter cast relies on createPresenter supplying a BudgetConfirmPresenter.
        showLoading("");
        ((BudgetConfirmPresenter) presenter).loadBudgetInfo();
    }

    public BudgetConfirmPresenter createPresenter() {
        return new BudgetConfirmPresenter();
    }

    public BudgetConfirmView getView() {
        return this;
    }

    @Override
    public void onBudgetInfoLoaded(boolean success, String message, ArrayList<NewBudgetInfoRsp> data) {
        detachView();
        if (success) {
            // Having nothing to confirm counts as success, so the caller still gets RESULT_OK.
            if (data == null || data.size() == 0) {
                showToast("没有要确认的预算");
                setResult(RESULT_OK);
                finish();
            } else {
                // The whole list is kept so that onConfirmResult can step through it.
                pendingRsps = data;
                showBudgetPage(pendingRsps.get(0));
            }
        } else {
            showToast(message);
            finish();
        }
    }

    private void showBudgetPage(NewBudgetInfoRsp item) {
        dateYm = item.getDateYm();
        setToolbarTitle(dateYm + "预算");
        // A month with no rows closes the screen with RESULT_OK instead of showing an empty page.
        if (item.getList() != null && item.getList().size() > 0) {
            adapter.clear();
            adapter.addAll(item.getList());
        } else {
            showToast("预算数据为空");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onConfirmResult(boolean success, String message) {
        detachView();
        if (success) {
            // months are confirmed one after another
            if (pendingRsps.size() > 0) {
                // Example: with three months pending, a successful confirm leaves two and shows
                // the next one; after the third, the activity finishes.
                pendingRsps.remove(0);
            }
            if (pendingRsps.size() == 0) {
                showToast("确认成功");
                setResult(RESULT_OK);
                finish();
            } else {
                showToast("确认成功，请继续确认");
                showBudgetPage(pendingRsps.get(0));
            }
        } else {
            // The current month stays at the head, so pressing confirm again resends the same
            // rows.
            showToast(message);
        }
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    /**
     * Sends all rows of the month on screen, including any confirmNum changes made by dragging,
     * and the reply comes to onConfirmResult.
     */
    @OnClick(R.id.btn_confirm_budget)
    public void onViewClicked() {
        showLoading("");
        ((BudgetConfirmPresenter) presenter).confirmBudget(adapter.getData());
    }
}
