/*
 * Lists appointment records in a paged, refreshable list and lets the user start a new
 * appointment. Loading goes through AppointmentPresenter, which reports back through the
 * RequestCallback methods implemented here. The toolbar action asks the presenter for the
 * first-online status. Status "1" opens the make-appointment screen, while "0" or a null result
 * shows a dialog whose confirm button requests a news item and then opens its detail page. An
 * AppointmentMakeEvent reloads the list from the first page.
 */
package com.zallato.partner.icac.appointment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.entity.FirstOnlineStatusRst;
import com.zallato.partner.icac.appointment.appointment_detail.AppointmentDetailActivity;
import com.zallato.partner.icac.appointment.appointment_make.AppointmentMakeActivity;
import com.zallato.partner.icac.appointment.entity.AppointmentMakeEvent;
import com.zallato.partner.icac.appointment.entity.AppointmentRst;
import com.zallato.partner.icac.news.detail.AntiCorruptionNewsDetailActivity;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.partner.pub.BasePresenter;
import com.zallato.partner.pub.BaseView;
import com.zallato.partner.pub.ui.adapter.RecordAdapter;
import com.zallato.partner.pub.ext.ui.BaseLoadRefreshActivity;
import com.zallato.partner.pub.widget.CommonDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预约记录页
 */
public class AppointmentActivity extends BaseLoadRefreshActivity implements RequestCallback<AppointmentRst> {

    /**
     * Built in onPermissionsGranted and shown by onFirstOnlineStatus for status "0" or a missing
     * result.
     */
    private CommonDialog statusDialog;

    public static void start(final Activity context) {
        Intent starter = new Intent(context, AppointmentActivity.class);
        context.startActivity(starter);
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
    protected void onPermissionsGranted() {
        setToolbarTitle("预约记录");
        setToolbarRightText("发起预约");
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading indicator shown here is dismissed in onFirstOnlineStatus.
                showLoading("");
                ((AppointmentPresenter) presenter).checkFirstOnlineStatus();
            }
        });
        statusDialog = new CommonDialog<>(this, getResources().getDimensionPixelSize(R.dimen.dialog_w), R.layout.dialog_appointment);
        statusDialog.setTitleText("提示");
        statusDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusDialog.dismiss();
            }
        });
        statusDialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before loading starts; onNewsResult dismisses the
                // loading indicator again.
                statusDialog.dismiss();
                showLoading("");
                ((AppointmentPresenter) presenter).requestNewsDetail();
            }
        });
        statusDialog.setButtonTexts("取消","确定");

        // recyclerView and adapter are inherited; adapter is the RecordAdapter returned by
        // createAdapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(AppointmentActivity.this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only positions inside the current data list open a detail page, and the record's
                // id is passed to that page.
                if (AppointmentActivity.this.adapter.getData().size() > position) {
                    AppointmentRst itemEntity = (AppointmentRst) AppointmentActivity.this.adapter.getData().get(position);
                    AppointmentDetailActivity.start(AppointmentActivity.this, itemEntity.getId());
                }
            }
        });
    }

    @Override
    protected void loadData(String from, int page) {
        ((AppointmentPresenter) presenter).loadAppointments(from, page, getPageSize());
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return buildAdapter();
    }

    /**
     * createAdapter delegates here, so a subclass can override this to supply a different
     * RecordAdapter. The adapter starts with null data.
     */
    protected RecordAdapter buildAdapter() {
        return new RecordAdapter(null, this);
    }

    /**
     * createPresenter delegates here; the presenter's casts throughout this class assume an
     * AppointmentPresenter is returned.
     */
    public AppointmentPresenter buildPresenter() {
        return new AppointmentPresenter();
    }

    @Override
    public void onFirstOnlineStatus(boolean isOk, FirstOnlineStatusRst data, String message) {
        dismissLoading();
        if (isOk) {
            if (null != data) {
                switch (data.getStatus()) {
                    case "0": {
                        statusDialog.show();
                        break;
                    }
                    case "1": {
                        AppointmentMakeActivity.start(AppointmentActivity.this);
                        break;
                    }
                }
            } else {
                statusDialog.show();
            }
        } else {
            showToast(message);
        }
    }

    @Override
    public void onNewsResult(boolean isOk, NewsRst data, String message) {
        dismissLoading();
        if (isOk) {
            if (null != data) {
                AntiCorruptionNewsDetailActivity.startWithNews(AppointmentActivity.this, data);
            }
        } else {
            showToast(message);
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so showing loading and reloading the
     * list are allowed here. The reload uses the "default" origin and the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppointmentMakeEvent event) {
        showLoading("");
        loadData("default", getFirstPage());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appointment;
    }

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public BaseView createView() {
        return getViewCallback();
    }

    /**
     * createView returns this, so the activity serves as both the view and the request callback
     * for the presenter.
     */
    public RequestCallback getViewCallback() {
        return this;
    }
}
