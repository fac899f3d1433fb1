/*
 * Hosts a pager of order pages with tabs above it. start() launches the screen with a tab index.
 * onReady attaches the page adapter to the pager, links the tab layout to that pager, and then
 * moves to the requested tab. The activity acts as its own presenter view for
 * OEMOrderViewPresenter.
 */
package com.zallato.partner.home.mine.oem;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;

import com.zallato.partner.R;
import com.zallato.partner.home.mine.oem.adapter.OEMOrderPageAdapter;
import com.zallato.core.base.ui.IBaseActivity;
import com.calvitia.lib.snt_image_browser.ZoomOutPageTransformer;

public class OEMOrderActivity extends IBaseActivity implements OEMOrderBaseView {

    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.tv_num_dqr)
    TextView tvNumDqr;
    @Bind(R.id.vp_credit_list)
    ViewPager vpCreditList;

    OEMOrderPageAdapter pageAdapter;

    /**
     * The "selectTabIndex" key must match the one read in onReady.
     */
    public static void start(Activity activity,int selectTabIndex){
        Intent intent = new Intent(activity,OEMOrderActivity.class);
        intent.putExtra("selectTabIndex",selectTabIndex);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oem_order;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("委外到货");
        pageAdapter = new OEMOrderPageAdapter(getSupportFragmentManager());
        vpCreditList.setAdapter(pageAdapter);
        // Keeps one page on each side of the current one alive while swiping.
        vpCreditList.setOffscreenPageLimit(1);
        vpCreditList.setPageTransformer(true,new ZoomOutPageTransformer());
        // This runs after setAdapter so the tabs are created from the adapter's pages.
        tablayout.setupWithViewPager(vpCreditList);
        if(getIntent() != null){
            // If the extra is absent, the first tab (index 0) is opened.
            int index = getIntent().getIntExtra("selectTabIndex", 0);
            vpCreditList.setCurrentItem(index);
        }


    }

    @Override
    public OEMOrderViewPresenter createPresenter() {
        return new OEMOrderViewPresenter();
    }

    @Override
    protected String[] getRequiredPermissions() {
        // The screen declares no runtime permissions, and the request code is a placeholder 0.
        return new String[0];
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    public OEMOrderBaseView getPresenterView() {
        // The activity itself is the view the presenter reports to.
        return this;
    }
}
