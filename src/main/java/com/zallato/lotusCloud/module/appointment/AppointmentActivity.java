/*
 * A paged list screen on BaseLoadRefreshActivity: loadData asks AppointmentPresenter for a page,
 * and tapping a row opens that appointment's detail by id. The toolbar action first asks for the
 * first-training status. Status "1" opens AppointmentMakeActivity; anything else offers a dialog
 * that loads the training news and opens it with NewsDetailActivity.startFirstTrain. Every
 * presenter answer calls detachView, and an AppointmentMakeEvent reloads the list.
 */
package com.zallato.lotusCloud.module.appointment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.module.appointment.appointment_detail.AppointmentDetailActivity;
import com.zallato.lotusCloud.module.appointment.appointment_make.AppointmentMakeActivity;
import com.zallato.lotusCloud.module.appointment.entity.AppointmentMakeEvent;
import com.zallato.lotusCloud.module.appointment.entity.AppointmentRst;
import com.zallato.lotusCloud.module.common.entity.FirstOnlineStatusRst;
import com.zallato.lotusCloud.module.news.detail.NewsDetailActivity;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.lotusCloud.pub.adapter.AppointmentAdapter;
import com.zallato.lotusCloud.pub.base.BaseLoadRefreshActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的预约: the user's appointments. A new appointment can be made only after the first
 * anti-corruption training; otherwise the user is offered that training first.
 */
@Route(name = "我的预约", path = "/Appointment/AppointmentActivity")
public class AppointmentActivity extends BaseLoadRefreshActivity<AppointmentView, AppointmentPresenter, AppointmentRst>
        implements AppointmentView {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AppointmentActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lotus_activity_appointment;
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
    public AppointmentPresenter createPresenter() {
        return new AppointmentPresenter();
    }

    @Override
    public AppointmentView getPresenterView() {
        return this;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("我的预约");
        setToolbarRightText("发起预约");
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer arrives in showFirstOnlineStatus.
                showLoading("");
                presenter.loadFirstOnlineStatus();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // A position past the data size is ignored. For example, position 5 with 5 loaded
                // rows opens nothing.
                if (adapter.getData().size() > position) {
                    AppointmentDetailActivity.start(AppointmentActivity.this, adapter.getData().get(position).getId());
                }
            }
        });
    }

    @Override
    protected BaseQuickAdapter<AppointmentRst, ?> createAdapter() {
        // Starts with no data; rows arrive through loadData.
        return new AppointmentAdapter(null);
    }

    @Override
    protected void loadData(String direction, int page) {
        // getPageSize of the base class sets how many rows each page requests.
        presenter.loadAppointments(direction, page, getPageSize());
    }

    @Override
    public void onRequestFinished(boolean isRefresh, boolean success, String msg) {
        // super handles the list's side of the answer first; detachView then follows, as in the
        // other answers.
        super.onRequestFinished(isRefresh, success, msg);
        detachView();
    }

    /**
     * Status "1" (training done) opens the booking page; any other status, or none, offers the
     * first training.
     */
    @Override
    public void showFirstOnlineStatus(boolean success, FirstOnlineStatusRst status, String msg) {
        detachView();
        // On failure the server message is shown and nothing opens.
        if (!success) {
            showToast(msg);
            return;
        }
        // A null status, or a code other than "1" such as "0" or "2", falls to the dialog. Calling
        // equals on "1" keeps a null code from throwing.
        if (status != null && "1".equals(status.getStatus())) {
            AppointmentMakeActivity.start(this);
        } else {
            // The confirm button dismisses the dialog, shows loading and loads the training news,
            // which is answered in showNews. The other button only dismisses.
            showTwoButtonDialog("提示", "您还未完成首轮廉洁培训,是否前往完成？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                    showLoading("");
                    presenter.loadNews();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            });
        }
    }

    @Override
    public void showNews(boolean success, NewsRst news, String msg) {
        detachView();
        if (success) {
            // A successful answer can still carry no news; that case only shows a toast.
            if (news != null) {
                NewsDetailActivity.startFirstTrain(this, news);
            } else {
                showToast("未获取到首轮培训资讯");
            }
        } else {
            showToast(msg);
        }
    }

    /**
     * A new appointment reloads the list from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppointmentMakeEvent event) {
        // Loading is shown before the reload, and the list's answer arrives in onRequestFinished.
        showLoading("");
        loadData("default", getStartPage());
    }
}
