/*
 * Shows a warehouse's reservations as four swipeable tabs and changes the footer buttons to suit
 * the selected tab. start puts the warehouse code, warehouse name and starting tab into the
 * Intent, and onReady reads them back. onReady then builds the pager adapter, links the TabLayout
 * to the ViewPager and selects the starting tab. Every tab selection, by swipe or by tap, goes
 * through onTabSelected to updateButtons, the only method that changes button visibility.
 */
package com.zallato.partner.home.deliver.reservation;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.zallato.partner.R;
import com.zallato.partner.home.deliver.history.HistoryReportSKUActivity;
import com.zallato.partner.home.deliver.reservation.adapter.ReservationTypeTabAdapter;
import com.zallato.partner.home.deliver.reservation.entity.ReservationTabItem;
import com.zallato.core.base.ui.IBaseActivity;
import com.calvitia.lib.snt_image_browser.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.List;

public class ReservationListActivity extends IBaseActivity<ReservationView, ReservationPresenter> implements ReservationView {

    @Bind(R.id.tablayout_top)
    TabLayout topTablayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.btn_reservation_batch)
    Button batchReservationBtn;
    @Bind(R.id.btn_history_report)
    Button historyReportBtn;

    private ReservationTypeTabAdapter adapter;

    public Button getBatchReservationBtn() {
        return batchReservationBtn;
    }

    /**
     * The extra keys must match the ones onReady reads. selectIndex is the first tab shown,
     * counted from zero as in updateButtons.
     */
    public static void start(Activity activity, String warehouseCode, String warehouseName, int selectIndex) {
        Intent intent = new Intent(activity, ReservationListActivity.class);
        intent.putExtra("warehouseCode", warehouseCode);
        intent.putExtra("warehouseName", warehouseName);
        intent.putExtra("selectIndex", selectIndex);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reservation_list;
    }

    @Override
    protected void onReady() {
        // If the warehouseName extra is absent, string concatenation puts the text null after the
        // prefix.
        setToolbarTitle("预约-" + getIntent().getStringExtra("warehouseName"));
        List<ReservationTabItem> tabItems = new ArrayList<>();
        tabItems.add(new ReservationTabItem("待预约"));
        tabItems.add(new ReservationTabItem("待报告上传"));
        tabItems.add(new ReservationTabItem("待审核"));
        tabItems.add(new ReservationTabItem("预约失败"));
        // The adapter gets the four tab items in this order, and their positions are the indexes
        // updateButtons switches on.
        adapter = new ReservationTypeTabAdapter(getSupportFragmentManager(), this, tabItems, getIntent().getStringExtra("warehouseCode"),
                getIntent().getStringExtra("warehouseName"));
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // 将 TabLayout 和 ViewPager 关联起来。
        topTablayout.setupWithViewPager(viewPager);
        // 给TabLayout设置内容
        for (int i = 0; i < topTablayout.getTabCount(); i++) {
            // setupWithViewPager rebuilds the tabs from the adapter, so the custom views must be
            // set after it or they would be thrown away.
            topTablayout.getTabAt(i).setCustomView(adapter.createTabView(i));
        }
        // The listener is added before setCurrentItem below, so a nonzero starting page also
        // reaches updateButtons through it.
        topTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateButtons(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        //跳转历史报告上传页面
        historyReportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // updateButtons shows this button only at position 1.
                HistoryReportSKUActivity.start(ReservationListActivity.this);
            }
        });
        int selectIndex = 0;
        if (getIntent() != null) {
            selectIndex = getIntent().getIntExtra("selectIndex", 0);
        }
        viewPager.setCurrentItem(selectIndex);
        // This call is needed for a starting index of 0. That tab is already selected, so no
        // selection change fires and the listener never runs.
        updateButtons(selectIndex);
    }

    /**
     * Maps a tab position to the footer buttons. Position 0 shows only the batch button, 1 shows
     * only the history report button, and 2 and 3 hide both. Any other value, such as 5, changes
     * nothing.
     */
    private void updateButtons(int position) {
        switch (position) {
            case 0: {
                batchReservationBtn.setVisibility(View.VISIBLE);
                historyReportBtn.setVisibility(View.GONE);
                batchReservationBtn.setText("批量预约");
                break;
            }
            case 1: {
                batchReservationBtn.setVisibility(View.GONE);
                historyReportBtn.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                batchReservationBtn.setVisibility(View.GONE);
                historyReportBtn.setVisibility(View.GONE);
                break;
            }
            case 3: {
                batchReservationBtn.setVisibility(View.GONE);
                historyReportBtn.setVisibility(View.GONE);
                break;
            }
        }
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
    public ReservationPresenter createPresenter() {
        return null;
    }

    @Override
    public ReservationView getPresenterView() {
        return null;
    }

}
