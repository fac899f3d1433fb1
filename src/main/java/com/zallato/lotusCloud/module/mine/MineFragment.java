/*
 * Provides the "mine" tab, which shows the user's mobile number and company info and gates entry
 * to the ICAC file list behind the first-round training status. initViews binds the views,
 * registers with EventBus, shows the company info cached in preferences and asks the presenter for
 * the first-online status. showFirstOnlineStatus stores that status and toggles the training and
 * file entries. It then always requests partner info, and onPartnerInfoLoaded ends the chain by
 * dismissing the loading dialog and the refresh indicator. onViewStateChanged and exam-result
 * events restart the same chain. Clicks open other screens.
 */
package com.zallato.lotusCloud.module.mine;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zallato.api_lotus.entity.MyPartnerInfoEntity;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.module.appointment.AppointmentActivity;
import com.zallato.lotusCloud.module.common.entity.FirstOnlineStatusRst;
import com.zallato.lotusCloud.module.exam.entity.ExamResultEntity;
import com.zallato.lotusCloud.module.exam.exam_record.ExamRecordActivity;
import com.zallato.lotusCloud.module.file.ICACFileActivity;
import com.zallato.lotusCloud.module.news.detail.NewsDetailActivity;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.lotusCloud.module.partner.CompanyInfoActivity;
import com.zallato.lotusCloud.pub.base.BaseRefreshFragment;
import com.zallato.lotusCloud.pub.status.FirstOnlineStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseRefreshFragment implements View.OnClickListener, MineView {

    View layoutFirstTrain;
    LinearLayout layoutIcacFile;
    LinearLayout layoutMakeAppointment;
    LinearLayout layoutExamRecord;
    LinearLayout layoutSetting;
    CardView cardPartnerInfo;
    TextView tvMobile;
    TextView tvPartnerName;
    TextView tvPartnerType;

    /**
     * Set to true only when a successful status response carries "1"; it is false after a failed
     * request, a null result or any other status. onClick checks it before opening the file list.
     */
    private boolean icacFileUnlocked;//廉洁文件解锁标记
    /**
     * Starts as the entity cached in preferences and is replaced only by a successful partner-info
     * load.
     */
    private MyPartnerInfoEntity partnerInfo;

    public MinePresenter newPresenter() {
        return new MinePresenter();
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public LoadView createViewContract() {
        return asView();
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.common_layout_swipe_refresh;
    }

    /**
     * Restarts the status-then-partner-info chain without showing a loading dialog, unlike
     * initViews.
     */
    @Override
    public void onViewStateChanged() {
        ((MinePresenter) presenter).loadFirstOnlineStatus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lotus_fragment_mine;
    }

    @Override
    protected void initViews(View rootView) {
        layoutFirstTrain = rootView.findViewById(R.id.layout_first_train);
        tvMobile = (TextView) rootView.findViewById(R.id.tv_mobile);
        tvPartnerName = (TextView) rootView.findViewById(R.id.tv_partner_name);
        tvPartnerType = (TextView) rootView.findViewById(R.id.tv_partner_type);
        layoutIcacFile = (LinearLayout) rootView.findViewById(R.id.layout_icac_file);
        layoutMakeAppointment = (LinearLayout) rootView.findViewById(R.id.layout_make_appointment);
        layoutExamRecord = (LinearLayout) rootView.findViewById(R.id.layout_exam_record);
        layoutSetting = (LinearLayout) rootView.findViewById(R.id.layout_setting);
        cardPartnerInfo = (CardView) rootView.findViewById(R.id.cv_partner_info);

        layoutFirstTrain.setOnClickListener(this);
        layoutIcacFile.setOnClickListener(this);
        layoutMakeAppointment.setOnClickListener(this);
        layoutExamRecord.setOnClickListener(this);
        layoutSetting.setOnClickListener(this);
        cardPartnerInfo.setOnClickListener(this);

        //顶栏
        setToolbarTitle("我的");
        showToolbarRightLayout();
        setToolbarRightIcon(R.drawable.ic_msg);
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null) {
                    return;
                }
                ARouter.getInstance()
                        .build("/partner/msg")
                        .navigation(getActivity());
            }
        });

        // Paired with unregister in onDestroy, so exam-result events arrive only between these two
        // points.
        EventBus.getDefault().register(this);

        // Cached company info is shown immediately, before the network request answers.
        partnerInfo = PreferenceUtil.getInstance().getObject("SP_COMPANY_INFO",
                MyPartnerInfoEntity.class);
        updatePartnerInfo();
        // This dialog is not dismissed by the status callback but by detachView in
        // onPartnerInfoLoaded, which is the end of the chain.
        showLoading("");
        ((MinePresenter) presenter).loadFirstOnlineStatus();

    }

    @Override
    public void showNews(boolean isSuccess, NewsRst rst, String desMsg) {
        // Dismisses the loading dialog shown when the first-train entry is clicked.
        detachView();
        if (isSuccess) {
            if (rst != null) {
                NewsDetailActivity.startFirstTrain(activity, rst);
            } else {
                showToast("未获取到首轮培训资讯");
            }
        } else {
            showToast(desMsg);
        }
    }

    /**
     * Requests partner info first, whatever the outcome, so onPartnerInfoLoaded always follows and
     * closes the loading state. The branches below then set the unlock flag and show exactly one
     * of the two entries.
     */
    @Override
    public void showFirstOnlineStatus(boolean isSuccess, FirstOnlineStatusRst rst,
                                      String desMsg) {
        //获取完首轮状态后，再刷新企业信息
        ((MinePresenter) presenter).loadPartnerInfo();
        if (isSuccess) {
            //请求成功
            if (rst != null) {
                // The status is persisted before it is interpreted.
                FirstOnlineStatus.save(rst);
                String status = rst.getStatus();
                // Only "1" unlocks the file entry; for example, "0" or any other value falls into
                // the default branch and hides the entry.
                switch (status) {
                    case "1": {
                        //已通过首轮培训
                        icacFileUnlocked = true;
                        layoutFirstTrain.setVisibility(View.GONE);
                        layoutIcacFile.setVisibility(View.VISIBLE);
                    }
                    break;

                    default: {
                        //不是完成状态，一律当做未完成
                        icacFileUnlocked = false;
                        layoutFirstTrain.setVisibility(View.VISIBLE);
                        layoutIcacFile.setVisibility(View.GONE);
                    }
                    break;
                }
            } else {
                //请求成功，但data为null
                icacFileUnlocked = false;
                layoutFirstTrain.setVisibility(View.VISIBLE);
                layoutIcacFile.setVisibility(View.GONE);
            }
        } else {
            //请求失败
            icacFileUnlocked = false;
            layoutFirstTrain.setVisibility(View.VISIBLE);
            layoutIcacFile.setVisibility(View.GONE);
            showToast(desMsg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPartnerInfoLoaded(boolean isSuccess, MyPartnerInfoEntity entity, String desMsg) {
        // The loading dialog and the refresh are ended on both outcomes; a failure keeps the
        // previously shown company info.
        detachView();
        onRefreshFinish();//结束下拉刷新
        if (isSuccess) {
            partnerInfo = entity;
            updatePartnerInfo();
        } else {
            showToast(desMsg);
        }
    }

    /**
     * The mobile number is always refreshed from preferences. The name and type are set only when
     * partnerInfo is non-null, so with no info the existing texts stay. A null partner DTO gives
     * an empty type text.
     */
    private void updatePartnerInfo() {
        tvMobile.setText(PreferenceUtil.getInstance().getUserMobile());
        if (partnerInfo != null) {
            tvPartnerName.setText(partnerInfo.getPartnerName());
            tvPartnerType.setText(partnerInfo.getPdcPartnerDTO() == null ? "" :
                    partnerInfo.getPdcPartnerDTO().getLevelCodeContent());
        }
    }

    /**
     * 考试结果事件
     *
     * @param examResultEntity 考核
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExamResultEntity examResultEntity) {
        // Refetching the status after an exam result lets a passed exam unlock the file entry
        // without leaving the screen.
        showLoading("");
        ((MinePresenter) presenter).loadFirstOnlineStatus();
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while the fragment has no host activity.
        if (activity == null) {
            return;
        }
        if (v.getId() == R.id.layout_first_train) { //首轮培训
            showLoading("");
            ((MinePresenter) presenter).loadNews();
        } else if (v.getId() == R.id.layout_icac_file) { //廉洁文件
            // The flag reflects the most recent status response, so a stale or failed check keeps
            // the entry locked.
            if (icacFileUnlocked) {
                ICACFileActivity.start(activity);
            } else {
                showToast("你还未通过首轮培训考试");
            }
        } else if (v.getId() == R.id.cv_partner_info) { //企业信息
            CompanyInfoActivity.start(activity);
        } else if (v.getId() == R.id.layout_make_appointment) { //我的预约
            AppointmentActivity.start(activity);
        } else if (v.getId() == R.id.layout_exam_record) { //考试记录
            ExamRecordActivity.start(activity);
        } else if (v.getId() == R.id.layout_setting) { //设置
            // The settings route gets isFromLotus set to true.
            ARouter.getInstance().build("/partner/setting").withBoolean("isFromLotus",
                    true).navigation(getActivity());
        }
    }

    public MineView asView() {
        return this;
    }
}
