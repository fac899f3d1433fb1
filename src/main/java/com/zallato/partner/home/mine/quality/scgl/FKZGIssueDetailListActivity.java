/*
 * Shows one review record's details above a tabbed pager, and reloads the record when a
 * ScglDismissEvent arrives. start or startWithTab put the id and the tab to open into the intent.
 * onReady reads them, closes the screen if the id is missing and calls onLoadStart. Within this
 * class, the request itself is made in onViewStateChanged via SczgDetailPresenter.loadDetail. The
 * result comes back in onDetailResult, which ends the refresh and then either draws the detail or
 * closes the screen.
 */
package com.zallato.partner.home.mine.quality.scgl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseRefreshActivity;
import com.zallato.partner.pub.entity.SCFKInfo;
import com.zallato.partner.pub.entity.SCZGDetailInfo;
import com.zallato.partner.pub.entity.SCZGInfo;
import com.calvitia.lib.snt_image_browser.ZoomOutPageTransformer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FKZGIssueDetailListActivity extends IBaseRefreshActivity implements SczgDetailView {

    @Bind(R.id.tv_review_result)
    TextView tvReviewResult;
    @Bind(R.id.tv_end_time_label)
    TextView tvEndTimeLabel;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.tv_review_type)
    TextView tvReviewType;
    @Bind(R.id.tv_review_status)
    TextView tvReviewStatus;
    @Bind(R.id.tv_review_product)
    TextView tvReviewProduct;
    @Bind(R.id.tv_review_create_time)
    TextView tvReviewCreateTime;
    @Bind(R.id.tv_commit_time)
    TextView tvCommitTime;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.vp_sczg_fragments)
    ViewPager vpSCZGFragments;
    @Bind(R.id.iv_file_icon)
    ImageView ivFileIcon;
    @Bind(R.id.tv_file_link)
    TextView tvFileLink;

    /**
     * Latest successful detail. It is replaced on each reload and passed to the page adapter.
     */
    private SCZGDetailInfo detailInfo;

    private long itemId = -1;

    /**
     * Tab to show after the next successful load. showDetail resets it to 0 once it has been used.
     */
    private int selectedTabIndex = 0;

    /**
     * Rebuilt by showDetail on every successful load rather than updated in place.
     */
    SczgPageAdapter pageAdapter;

    /**
     * Opens the first tab; this is the same as calling startWithTab with index 0.
     */
    public static void start(Activity from, long id) {
        startWithTab(from, id, 0);
    }

    /**
     * The extra keys "id" and "selectTabIndex" must match the ones onReady reads.
     */
    public static void startWithTab(Activity from, long id, int selectTabIndex) {
        Intent intent = new Intent(from, FKZGIssueDetailListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("selectTabIndex", selectTabIndex);
        from.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fkzg_issue_detail_list;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("审厂反馈");

        // A missing id defaults to -1, which triggers the close below, and a missing tab defaults
        // to 0.
        if (getIntent() != null) {
            itemId = getIntent().getLongExtra("id", -1);
            selectedTabIndex = getIntent().getIntExtra("selectTabIndex", 0);
        }

        if (itemId == -1) {
            showToast("缺少数据");
            finish();
            return;
        }

        // onLoadStart is inherited. The detail request in this class is issued from
        // onViewStateChanged.
        onLoadStart();
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }


    @Override
    public BasePresenter createPresenter() {
        return createDetailPresenter();
    }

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

    private void showDetail() {
        if (detailInfo == null) {
            return;
        }
        tvReviewType.setText(SCFKInfo.getTypeString(detailInfo.getExamineType()));
        tvReviewResult.setText(SCFKInfo.getTypeResult(detailInfo.getExamineResult()));
        // The result badge uses the same mapping as the stopped-item screen despite the different
        // case order: 1 green, 2 yellow, 3 blue, 0 red. Other codes keep the layout's look.
        switch (detailInfo.getExamineResult()) {
            case 2:
                tvReviewResult.setTextColor(Color.parseColor("#FFAB2E"));
                tvReviewResult.setBackgroundResource(R.drawable.bg_status_yellow);
                break;
            case 1:
                tvReviewResult.setTextColor(Color.parseColor("#49B865"));
                tvReviewResult.setBackgroundResource(R.drawable.bg_status_green);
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
        tvReviewStatus.setText(SCZGInfo.getStatusStr(detailInfo.getAppStatus()));
        switch (detailInfo.getAppStatus()) {
            case 0:
                tvReviewStatus.setTextColor(Color.parseColor("#FFAB2E"));
                tvReviewStatus.setBackgroundResource(R.drawable.bg_status_yellow);
                break;
            // Only status 1 shows the end-time row, filling it with getAppFinishTime. No branch
            // hides the row again, so once a load with status 1 makes it visible, it stays visible
            // on later reloads of this activity.
            case 1:
                tvReviewStatus.setTextColor(Color.parseColor("#49B865"));
                tvReviewStatus.setBackgroundResource(R.drawable.bg_status_green);
                tvEndTimeLabel.setVisibility(View.VISIBLE);
                tvEndTime.setVisibility(View.VISIBLE);
                tvEndTime.setText(detailInfo.getAppFinishTime());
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


        // A new adapter is built from this detail on each load. setOffscreenPageLimit(2) keeps up
        // to two pages on each side of the current one alive. setupWithViewPager then builds the
        // tabs from the adapter's pages.
        pageAdapter = new SczgPageAdapter(getSupportFragmentManager(), detailInfo);
        vpSCZGFragments.setAdapter(pageAdapter);
        vpSCZGFragments.setOffscreenPageLimit(2);
        vpSCZGFragments.setPageTransformer(true, new ZoomOutPageTransformer());
        tablayout.setupWithViewPager(vpSCZGFragments);

        // For example, startWithTab(from, 42, 1) opens tab 1 on the first load. Because of the
        // reset below, a reload after a ScglDismissEvent opens tab 0 instead.
        vpSCZGFragments.setCurrentItem(selectedTabIndex);

        selectedTabIndex = 0;
    }

    /**
     * On failure the activity finishes even when the load was a reload triggered by an event. So a
     * failed refresh closes a screen that was already showing data.
     */
    @Override
    public void onDetailResult(boolean success, String message, SCZGDetailInfo info) {
        detachView();
        // onRefreshFinish runs before the outcome is checked, so it is called on both success and
        // failure.
        onRefreshFinish();
        if (success) {
            detailInfo = info;
            showDetail();
        } else {
            showToast(message);
            finish();
        }
    }

    /**
     * Has an empty body, so a submit result changes nothing here.
     */
    @Override
    public void onSubmitResult(boolean success, String message) {

    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the reload starts there whatever
     * thread posted it. Delivery needs this object to be registered with the default EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(ScglDismissEvent event) {
        //刷新页面
        onLoadStart();
    }

    /**
     * Issues the detail request with the current itemId. The result arrives in onDetailResult.
     */
    @Override
    public void onViewStateChanged() {
        ((SczgDetailPresenter) presenter).loadDetail(itemId);
    }

    /**
     * super.onDestroy runs first. The isRegistered check skips the unregister step when this
     * activity was never registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
