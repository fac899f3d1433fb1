/*
 * Lists credit records fetched by CreditListPresenter for a filter key, a filter value and a mode,
 * and lets the user act on them. With mode 0 each row has an apply button that opens
 * CreditApplyActivity. Any other mode shows print and submit buttons plus an upload area, and that
 * area's files are kept on the row's CreditInfo. A CheckModeEvent received over EventBus switches
 * a multi-select mode, in which tapping rows toggles their check and the OK button sends every
 * checked row to the apply screen. newInstance must set the filters before initViews runs, and
 * presenter replies come back through onCreditListResult and onSubmitResult, which refill the list
 * or drop the submitted row.
 */
package com.zallato.partner.credit;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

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
import com.zallato.core.base.ui.IBaseRefreshFragment;
import com.zallato.partner.pub.util.CreditAmounts;
import com.zallato.partner.pub.widget.DividerDecoration;
import com.zallato.partner.pub.widget.PrintTipDialog;
import com.zallato.partner.pub.widget.UploadPicArea;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描	述：信用申请函列表；<br>
 * mode=0 时每行显示申请按钮，多选模式下可勾选多条后一起去申请；<br>
 * 其它 mode 时每行可打印申请函、上传并提交申请函。
 */
public class CreditInfoListFragment extends IBaseRefreshFragment implements CreditListView {

    /**
     * Filled in by the matching view binder; initViews needs it, so it is null before binding and
     * after unbind.
     */
    @Bind(R.id.gr_credit_info_list)
    GRecyclerView grCreditInfoList;
    @Bind(R.id.btn_ok)
    Button btnOk;

    @Bind(R.id.view_empty)
    View emptyView;

    /**
     * filterKey and filterValue are both required: initViews and onViewStateChanged send no
     * request and show a toast when either is null or empty.
     */
    private String filterKey;// 查询关键字
    private String filterValue;// 查询值
    /**
     * Passed unchanged to loadCreditList, and read by convert to pick which buttons each row
     * shows.
     */
    private int mode;// 列表类型：0 时显示申请按钮，否则显示打印和提交

    /**
     * Created in initViews; every method that touches rows or selection assumes it already exists.
     */
    private BaseAdapter<CreditInfo> adapter;
    /**
     * Created on the first print and reused for later prints.
     */
    private PrintTipDialog tipDialog;// 打印提示框
    /**
     * Only one pending row is tracked, so a second submit before the first result replaces it, and
     * only the latest row is removed on success.
     */
    private CreditInfo pendingInfo;// 正在提交的信用信息

    /**
     * Set only by CheckModeEvent; it controls checkbox visibility, whether row taps toggle checks,
     * and whether the OK button shows.
     */
    private boolean selectMode;// 选择模式，true-支持多选

    @Override
    public BasePresenter createPresenter() {
        return createCreditPresenter();
    }

    @Override
    public LoadView createViewContract() {
        return asView();
    }

    /**
     * Runs on the main thread because it changes views. Turning select mode off clears every row's
     * check, so turning it back on starts with nothing selected. The final refresh redraws all
     * checkboxes in both cases.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckModeEvent(CheckModeEvent e) {
        this.selectMode = e.enabled;
        if (selectMode) {
            btnOk.setVisibility(View.VISIBLE);
        } else {
            btnOk.setVisibility(View.GONE);
            // Guards against data that is null or still empty before the first load.
            if (adapter.getData() != null && adapter.getData().size() > 0) {
                for (CreditInfo c : adapter.getData()) {
                    c.setChecked(false);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * @param filterKey   查询关键字
     * @param filterValue 查询值
     * @param mode        列表类型：0 时显示申请按钮
     */
    public static CreditInfoListFragment newInstance(String filterKey, String filterValue, int mode) {
        // Settings are written straight onto the instance, so they must be set before the
        // fragment's views are created.
        CreditInfoListFragment fragment = new CreditInfoListFragment();
        fragment.filterKey = filterKey;
        fragment.filterValue = filterValue;
        fragment.mode = mode;
        return fragment;
    }

    /**
     * @param filterKey   查询关键字
     * @param filterValue 查询值
     */
    public void updateQuery(String filterKey, String filterValue) {
        // Swaps in a new query and reloads at once; call it only after initViews, since the
        // loading UI and the list must already exist.
        this.filterKey = filterKey;
        this.filterValue = filterValue;
        showLoading("");
        onLoadStart();
    }

    /**
     * 打印提示框
     */
    private void showPrintTip(String url) {
        if (tipDialog == null) {
            tipDialog = new PrintTipDialog(getContext());
        }
        // Each call replaces the shared dialog's link, so it always holds the link for the row
        // clicked last.
        tipDialog.setShareInfo(url, "信用申请函", "请下载后打印、盖章，然后再上传");
        tipDialog.show();
    }

    @Override
    protected void initViews(View rootView) {
        // Registered here and unregistered in onDestroyView, so select-mode events reach only a
        // fragment whose views exist.
        EventBus.getDefault().register(this);

        // 列表初始化
        adapter = new BaseAdapter<CreditInfo>(getActivity(), R.layout.item_credit_info, new ArrayList<CreditInfo>()) {
            // Runs for each visible row. Rows are recycled, so every view touched here is set
            // again on each call, not only when it differs from the default.
            @Override
            public void convert(ViewHolder holder, final CreditInfo info, int position) {
                UploadPicArea upArea = holder.getView(R.id.upa_upload_area);
                // Mode 0 shows only the apply button; any other value shows print, submit and the
                // upload area instead.
                if (mode == 0) {
                    holder.getView(R.id.btn_submit).setVisibility(View.GONE);
                    holder.getView(R.id.btn_print).setVisibility(View.GONE);
                    holder.getView(R.id.btn_apply).setVisibility(View.VISIBLE);
                    upArea.setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.btn_submit).setVisibility(View.VISIBLE);
                    holder.getView(R.id.btn_print).setVisibility(View.VISIBLE);
                    holder.getView(R.id.btn_apply).setVisibility(View.GONE);
                    upArea.setVisibility(View.VISIBLE);
                }
                // 结算审核日期
                holder.setText(R.id.tv_settlement_date, info.getSettlementAuditDate());
                // 应付日期
                holder.setText(R.id.tv_should_pay_date, info.getPayableDate());
                // 发票总金额
                holder.setText(R.id.tv_invoice_amount, info.getInvoiceAmount());
                // 未还款余额
                holder.setText(R.id.tv_amount_left_to_pay, CreditAmounts.getRemainingPaymentAmount(info));
                // 最大可申请额度
                holder.setText(R.id.tv_max_amount_to_apply, info.getMaximumApplicableAmount());
                // 申请额度
                holder.setText(R.id.tv_amount_applied, CreditAmounts.getApplyAmount(info));

                //选择框
                CheckBox checkBox = holder.getView(R.id.cb_check);
                checkBox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
                // The check state lives on the CreditInfo, not on the checkbox, so it survives
                // scrolling and redraws.
                checkBox.setChecked(info.isChecked());

                // 上传照片控件初始化
                upArea.setUploadImmediately(true);
                // The host activity must be a IBaseActivity, or this cast throws.
                upArea.setCurActivity((IBaseActivity) getActivity());
                // The upload area shows the files already stored on this row, and the listener
                // below keeps that list in step as files are added or removed.
                upArea.setFileList(info.getFileHolderList());
                upArea.setFileHandleListener(new UploadPicArea.OnFileHandleListener() {
                    @Override
                    public void onFileHandled(boolean isRemove, UploadPicArea.SelectedFile picFileHolder) {
                        // Creates the list on first use so a row that arrived without files can
                        // still take an upload.
                        if (info.getFileHolderList() == null) {
                            info.setFileHolderList(new ArrayList<UploadPicArea.SelectedFile>());
                        }
                        if (isRemove) {
                            info.getFileHolderList().remove(picFileHolder);
                        } else {
                            info.getFileHolderList().add(picFileHolder);
                        }
                    }
                });

                // 点击申请按钮
                holder.getView(R.id.btn_apply).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Wraps the single row in a list so the apply screen gets the same input
                        // as a multi-select submission from onViewClicked.
                        ArrayList<CreditInfo> list = new ArrayList<CreditInfo>();
                        list.add(info);
                        CreditApplyActivity.start(getActivity(), list, 1);
                    }
                });
                // 点击打印按钮
                holder.getView(R.id.btn_print).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The value of getHonestCreditCode() is appended as the id parameter, and
                        // the tip dialog then offers that link.
                        final String url = "https://h5.print-portal.example/deliveryPrint/mentPayApply.html?id=" + info.getHonestCreditCode();
                        showPrintTip(url);
                    }
                });
                // 点击提交按钮
                holder.getView(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        ArrayList<UploadPicArea.SelectedFile> loaclFileList = info.getFileHolderList();
                        // If nothing has been uploaded yet, it warns and sends no request.
                        if (loaclFileList == null || loaclFileList.size() == 0) {
                            showToast("请先上传申请函");
                            return;
                        }
                        // Collects the url of each uploaded file in order; for example, a row with
                        // two uploads submits two urls along with the row's id.
                        ArrayList<String> dataList = new ArrayList<>();
                        for (UploadPicArea.SelectedFile selectedFile : loaclFileList) {
                            dataList.add(selectedFile.url);
                        }
                        // 记下正在提交的信息，成功后从列表移除
                        pendingInfo = info;
                        showLoading("");
                        ((CreditListPresenter) presenter).submitCreditPics(dataList, info.getId());
                    }
                });
            }
        };
        // Outside select mode a row tap does nothing here. Inside it, the tap flips that row's
        // check and redraws the list.
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<CreditInfo>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, CreditInfo item, int position) {
                if (selectMode) {
                    item.setChecked(!item.isChecked());
                    CreditInfoListFragment.this.adapter.notifyDataSetChanged();
                }
            }
        });
        grCreditInfoList.setAdapter(adapter);
        // 分割线
        grCreditInfoList.addItemDecoration(
                new DividerDecoration.Builder()
                        .setDividerHeight(1)
                        .setLastItemHeight(getResources().getDimensionPixelSize(R.dimen.list_bottom_space))
                        .build());
        // 布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        grCreditInfoList.setLayoutManager(manager);
        // The empty view is handed to the list to stand in for it when there are no rows.
        grCreditInfoList.setEmptyView(emptyView);

        // 加载数据
        if (!TextUtils.isEmpty(filterKey) && !TextUtils.isEmpty(filterValue)) {
            // The first load starts only when both filters are present; otherwise the list stays
            // empty and a toast explains why.
            onLoadStart();
        } else {
            showToast("查询失败！缺少数据");
        }
    }

    /**
     * Factory used by createPresenter; the presenter is later cast to CreditListPresenter to call
     * loadCreditList and submitCreditPics.
     */
    public CreditListPresenter createCreditPresenter() {
        return new CreditListPresenter();
    }

    /**
     * 信用列表加载结果回调
     *
     * @param success 是否成功
     * @param message 提示信息
     */
    @Override
    public void onCreditListResult(boolean success, String message, int totalPage, ArrayList<CreditInfo> list) {
        // Ends the refresh whether or not the load worked. On success the old rows are cleared
        // before the new ones are added, so a null list leaves the list empty. On failure the old
        // rows stay and the message is shown.
        onRefreshFinish();
        detachView();
        if (success) {
            adapter.clear();
            if (list != null) {
                adapter.addAll(list);
            }
        } else {
            showToast(message);
        }
    }

    /**
     * 提交申请函结果
     *
     * @param success 是否成功
     * @param message 提示信息
     */
    @Override
    public void onSubmitResult(boolean success, String message) {
        detachView();
        if (success) {
            // 提交成功后从列表中移除
            showToast("提交成功");
            // Removes the submitted row. If pendingInfo is null or no longer in the list, nothing
            // is removed, but the list is still redrawn.
            adapter.getData().remove(pendingInfo);
            adapter.notifyDataSetChanged();
        } else {
            showToast(message);
        }
    }

    /**
     * 加载列表数据
     */
    @Override
    public void onViewStateChanged() {
        // 加载数据
        if (!TextUtils.isEmpty(filterKey) && !TextUtils.isEmpty(filterValue)) {
            ((CreditListPresenter) presenter).loadCreditList(filterKey, filterValue, CreditInfoListFragment.this.mode);
        } else {
            // With either filter missing, no request is sent and the current rows stay.
            showToast("查询失败！缺少数据");
        }
    }

    /**
     * 下级界面完成
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any request code reloads when the finished screen returned RESULT_OK; a cancelled screen
        // leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            onViewStateChanged();
        }
    }

    /**
     * 获取布局资源id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_credit_info;
    }

    /**
     * 获取刷新控件id
     */
    @Override
    protected int getRefreshLayoutId() {
        return R.id.common_layout_swipe_refresh;
    }

    /**
     * Returned by createViewContract, so this fragment serves as the list view contract.
     */
    public CreditListView asView() {
        return this;
    }

    /**
     * Gathers the checked rows in list order. With none checked it shows a toast and opens
     * nothing; otherwise all of them go to the apply screen together.
     */
    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        ArrayList<CreditInfo> list = new ArrayList<>();
        for (CreditInfo c : adapter.getData()) {
            if (c.isChecked()) {
                list.add(c);
            }
        }
        if (list.size() == 0) {
            showToast("请先选择数据");
            return;
        }
        CreditApplyActivity.start(getActivity(), list, 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only when registered, pairing with the register call in initViews, so a
        // later initViews can register again without a duplicate registration.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 切换多选模式的事件
     */
    public static class CheckModeEvent {
        /**
         * true shows the checkboxes and the OK button; false hides them and clears every check.
         */
        public boolean enabled;

        public CheckModeEvent(boolean isSelectMode) {
            this.enabled = isSelectMode;
        }
    }
}
