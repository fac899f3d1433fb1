/*
 * Hosts the settlement tabs: a ViewPager filled by SettlementPageAdapter and linked to a
 * TabLayout, plus a toolbar action that opens SettlementExportActivity. The starting tab comes
 * from the intent extra that start writes. Activity results are forwarded to every fragment the
 * adapter holds, and setPendingCount updates the pending-count badge.
 */
package com.zallato.partner.home.mine.settlement;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.settlement.adapter.SettlementPageAdapter;
import com.zallato.core.base.ui.IBaseActivity;
import com.calvitia.lib.snt_image_browser.ZoomOutPageTransformer;

public class SettlementManageActivity extends IBaseActivity {
    @Bind(R.id.vp_settlement_fragments)
    ViewPager vpSettlementFragments;
    @Bind(R.id.tablayout)
    TabLayout tablayoutTop;
    @Bind(R.id.tv_num_wjs)
    TextView tvNumWJS;

    SettlementPageAdapter pagerAdapter;
    private int selectedTabIndex = 0;

    /**
     * Opens this screen on the given tab index, counted from 0.
     */
    public static void start(Activity activity, int selectedTabIndex) {
        Intent intent = new Intent(activity, SettlementManageActivity.class);
        // The key "selectTabIndex" must match the one read in onReady.
        intent.putExtra("selectTabIndex", selectedTabIndex);
        activity.startActivity(intent);
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settlement_manage;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected void onReady() {
        setToolbarTitle("结算管理");
        setToolbarRightText("结算统计");
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettlementManageActivity.this, SettlementExportActivity.class);
                SettlementManageActivity.this.startActivity(intent);
            }
        });
        pagerAdapter = new SettlementPageAdapter(getSupportFragmentManager());
        vpSettlementFragments.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so the tab fragments keep
        // their loaded lists while the user swipes.
        vpSettlementFragments.setOffscreenPageLimit(3);
        //viewPager滑动动画
        vpSettlementFragments.setPageTransformer(true, new ZoomOutPageTransformer());
        // setupWithViewPager takes the tab count and titles from the adapter, so it must come
        // after setAdapter.
        tablayoutTop.setupWithViewPager(vpSettlementFragments);
        if (getIntent() != null) {
            // A missing extra falls back to the first tab.
            selectedTabIndex = getIntent().getIntExtra("selectTabIndex", 0);
            vpSettlementFragments.setCurrentItem(selectedTabIndex);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public LoadView getPresenterView() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every fragment stored in the adapter's SparseArray receives the result, whatever the
        // request code; SettlementList2Fragment, for example, reloads on RESULT_OK.
        SparseArray<Fragment> fragments = pagerAdapter.getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            fragments.get(fragments.keyAt(i)).onActivityResult(requestCode, resultCode, data);
        }
    }


    public void setPendingCount(int total) {
        // A total of 0 hides the badge, and any other value shows it, so 3 shows "3"; the text is
        // set even while the badge is hidden.
        if (total == 0) {
            tvNumWJS.setVisibility(View.GONE);
        } else {
            tvNumWJS.setVisibility(View.VISIBLE);
        }
        tvNumWJS.setText(total + "");
    }

}
