/*
 * Shows per-warehouse reservation summaries in a list, reports their summed waiting-order count to
 * a listener, and opens a warehouse's reservation list when one is tapped. initViews registers
 * with EventBus, attaches the adapter, starts the summary request and asks the presenter for
 * overdue info. onDestroyView unregisters, so those two calls must stay paired. The list is
 * reloaded directly by onViewStateChanged, while the success event and reloadData go through the
 * inherited onLoadStart. When overdue info arrives, separate report and certificate flags each
 * open their own reusable dialog, and each dialog's OK action leads to a different update screen.
 */
package com.zallato.partner.home.deliver.reservation.indexlist;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.widget.ConfirmDialog;
import com.zallato.partner.R;
import com.zallato.partner.home.deliver.DeliverIndexFragment;
import com.zallato.partner.home.deliver.listener.DeliverIndexListener;
import com.zallato.partner.home.deliver.adapter.DeliverIndexAdapter;
import com.zallato.partner.home.deliver.entity.DeliverIndexItem;
import com.zallato.partner.home.deliver.reservation.ReservationListActivity;
import com.zallato.partner.home.deliver.reservation.request.PromissoryByContractDetailRequest;
import com.zallato.partner.home.mine.quality.certificate.ZZZZActivity;
import com.zallato.partner.home.mine.quality.jcbg.JCBGProductListActivity;
import com.zallato.partner.pub.PartnerApplication;
import com.zallato.core.base.ui.IBaseRefreshFragment;
import com.zallato.partner.pub.entity.ZZOverdueInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReservationIndexFragment extends IBaseRefreshFragment implements DeliverIndexFragment.TabRefreshListener, DeliverIndexAdapter.OnWarehouseClickListener, ReservationIndexView {

    @Bind(R.id.rv_main)
    RecyclerView recyclerView;
    /**
     * Receives the total waiting-order count after each successful load. The success callback
     * calls it without a null check, so setCountView must run before the first load returns.
     */
    private DeliverIndexListener countView;
    private DeliverIndexAdapter adapter;
    /**
     * Each dialog is created on its first show and then reused. Its listener, texts and message
     * are set again on every show.
     */
    private ConfirmDialog<String> certificateDialog;
    private ConfirmDialog<String> reportDialog;

    public void setCountView(DeliverIndexListener countView) {
        this.countView = countView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reservation_index;
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.swipe_refresh;
    }

    /**
     * Reloads only when the posted string equals this exact event name; any other String on the
     * default bus is ignored. It runs on the main thread, so the reload path may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateReservationSuccess(String str){
        if( "EVENT_CREATE_RESERVATION_SUCCESS".equals(str) ){
            onLoadStart();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initViews. Without it the bus would keep this fragment and
        // keep delivering events after its view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews(View rootView) {
        // Registering here rather than once per fragment pairs it with the unregister in
        // onDestroyView. EventBus throws if the same subscriber registers twice, so a recreated
        // view can only register again after that unregister.
        EventBus.getDefault().register(this);
        if (refreshLayout != null) {
            // All summaries come back in one response, so paging is switched off and only
            // pull-to-refresh stays.
            refreshLayout.setEnableLoadMore(false);
        }
        // The adapter must exist before loadReservationList runs, because its success callback
        // writes the items into it.
        adapter = new DeliverIndexAdapter(getActivity(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        loadReservationList();
        showLoading("");
        ((ReservationIndexPresenter) presenter).loadOverdueInfo(new ArrayList<String>());
    }

    @Override
    public void reloadData() {
        // adapter stays null until initViews has run, so a tab refresh that arrives before the
        // view is built does nothing.
        if (adapter != null) {
            onLoadStart();
        }
    }

    /***
     * 加载预约单统计 数据
     */
    private void loadReservationList() {
        // Loads per-warehouse summaries for the current partner. Both callbacks call
        // onRefreshFinish first, whatever the outcome.
        new PromissoryByContractDetailRequest(PartnerApplication.instance().getCurPartnerId()).send(new ResponseCallback<List<DeliverIndexItem>>() {
            @Override
            public void onSuccess(List<DeliverIndexItem> datas, String message) {
                onRefreshFinish();
                // A null body is treated as an empty list, which gives a count of 0 and clears the
                // adapter.
                if (datas == null) {
                    datas = new ArrayList<>();
                }
                // Sums the waiting orders over all warehouses. For example, items with 3 and 5
                // give 8, which is passed to countView.
                int orderCount = 0;
                for(DeliverIndexItem item : datas){
                    orderCount += item.getPromissoryWaitOrderNoNum();
                }
                countView.onTabSelected(orderCount);
                adapter.setItems(datas);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode, boolean canceled, String message) {
                onRefreshFinish();
                showToast(message);
            }
        });
    }

    @Override
    public void onWarehouseClick(String warehouseCode, String warehouseName) {
        // Hands the tapped warehouse's code and name to the reservation list screen as intent
        // extras.
        Intent intent = new Intent(getActivity(), ReservationListActivity.class);
        intent.putExtra("warehouseCode", warehouseCode);
        intent.putExtra("warehouseName", warehouseName);
        startActivity(intent);
    }

    /**
     * Each call builds a new ReservationIndexPresenter; the fragment itself serves as the view
     * contract.
     */
    public BasePresenter getPresenterInstance() {
        return createPresenter();
    }

    @Override
    public LoadView createViewContract() {
        return createView();
    }

    public ReservationIndexPresenter createPresenter() {
        return new ReservationIndexPresenter();
    }

    public ReservationIndexView createView() {
        return this;
    }

    @Override
    public void onViewStateChanged() {
        loadReservationList();
    }

    /***
     * 显示证照过期对话框
     */
    private void showCertificateExpiredDialog() {
        if (certificateDialog == null) {
            certificateDialog = new ConfirmDialog<>(getActivity(), getResources().getDimensionPixelSize(R.dimen.dialog_w), R.layout.dialog_tip_pub);
        }

        // The listener reads the dialog's data only when the dialog is shown, so the setData call
        // further down still decides the message text.
        certificateDialog.setOnShowListener(new ConfirmDialog.OnShowCallback() {
            @Override
            public void onShow(ConfirmDialog.ViewHolder viewHolder) {
                viewHolder.setTextOf(R.id.tv_tip_msg, certificateDialog.getData());
                ((TextView) viewHolder.findView(R.id.tv_tip_msg)).setGravity(Gravity.CENTER);
            }
        });
        // No cancel listener is set, and the dialog can also be dismissed with back because it is
        // cancelable. Only the OK action opens ZZZZActivity.
        certificateDialog.setButtonMode(0);
        certificateDialog.setButtonTexts("\u53d6\u6d88", "\u7acb\u5373\u66f4\u65b0");
        certificateDialog.setTitleText("\u8bc1\u7167\u8fc7\u671f\u63d0\u9192");
        certificateDialog.setCancelable(true);

        certificateDialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReservationIndexFragment.this.startActivity(new Intent(ReservationIndexFragment.this.getActivity(), ZZZZActivity.class));
            }
        });
        certificateDialog.setData("\u60a8\u6709\u8d44\u8d28\u8bc1\u7167\u5df2\u8fc7\u671f\uff0c\u8bf7\u7acb\u523b\u8fdb\u884c\u66f4\u65b0\uff0c\u5728\u5ba1\u6838\u5b8c\u6210\u4e4b\u524d\u90fd\u5c06\u65e0\u6cd5\u8fdb\u884c\u9884\u7ea6\u53d1\u8d27\uff01");
        certificateDialog.show();
    }

    /**
     * Built the same way as the certificate dialog, but with its own instance, title and message.
     * Its OK action opens JCBGProductListActivity.
     */
    private void showReportExpiredDialog(){
        if( reportDialog == null ){
            reportDialog = new ConfirmDialog<>(getActivity(), getResources().getDimensionPixelSize(R.dimen.dialog_w), R.layout.dialog_tip_pub);
        }

        reportDialog.setOnShowListener(new ConfirmDialog.OnShowCallback() {
            @Override
            public void onShow(ConfirmDialog.ViewHolder viewHolder) {
                viewHolder.setTextOf(R.id.tv_tip_msg, reportDialog.getData());
                ((TextView) viewHolder.findView(R.id.tv_tip_msg)).setGravity(Gravity.CENTER);
            }
        });
        reportDialog.setTitleText("\u62a5\u544a\u8fc7\u671f\u63d0\u9192");
        reportDialog.setButtonMode(0);
        reportDialog.setButtonTexts("\u53d6\u6d88", "\u7acb\u5373\u66f4\u65b0");
        reportDialog.setCancelable(true);

        reportDialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReservationIndexFragment.this.startActivity(new Intent(ReservationIndexFragment.this.getActivity(), JCBGProductListActivity.class));
            }
        });
        reportDialog.setData("\u60a8\u6709\u68c0\u6d4b\u62a5\u544a\u5df2\u8fc7\u671f\uff0c\u8bf7\u7acb\u523b\u8fdb\u884c\u66f4\u65b0\uff0c\u5728\u5ba1\u6838\u5b8c\u6210\u4e4b\u524d\u90fd\u5c06\u65e0\u6cd5\u9884\u7ea6\u53d1\u8d27\u8be5\u4ea7\u54c1\uff01");
        reportDialog.show();
    }


    @Override
    public void onOverdueInfoLoaded(boolean success, String msg, ZZOverdueInfo t) {
        // detachView runs before either branch, so it happens on success and on failure alike.
        detachView();
        if (success) {
            // The two flags are checked separately, so both dialogs can open in one response. A
            // value of 1 is the only one that opens a dialog.
            if( t.getReportStatus() == 1 ){
                showReportExpiredDialog();
            }
            if( t.getCertificateStatus() == 1 ){
                showCertificateExpiredDialog();
            }
        } else {
            // On failure the presenter passes null info, so this branch only shows the message and
            // never reads t.
            showToast(msg);
        }
    }
}
