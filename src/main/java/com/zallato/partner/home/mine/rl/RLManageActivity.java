/*
 * Hosts the rebate management screen: a ViewPager of tab fragments from RLPageAdapter, linked to a
 * TabLayout and opened on the tab index passed to start. The activity has no presenter of its own,
 * so createPresenter and getPresenterView return null. setPendingCount drives the pending-count
 * badge, and onActivityResult forwards each activity result to the fragments the adapter has
 * recorded.
 */
package com.zallato.partner.home.mine.rl;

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
import com.zallato.partner.home.mine.rl.adapter.RLPageAdapter;
import com.zallato.core.base.ui.IBaseActivity;
import com.calvitia.lib.snt_image_browser.ZoomOutPageTransformer;

/**
 * 让利管理
 */
public class RLManageActivity extends IBaseActivity {

    RLPageAdapter adapter;

    @Bind(R.id.vp_rl_list)
    ViewPager vpRL;
    @Bind(R.id.tablayout)
    TabLayout tablayoutTop;

    @Bind(R.id.tv_num_dqr)
    TextView tvNumDQR;

    private int selectedTabIndex = 0;

    /**
     * Opens the screen on a given tab. The index travels under the extra key "selectTabIndex",
     * which onReady reads back.
     */
    public static void start(Activity activity, int selectedTabIndex) {
        Intent intent = new Intent(activity, RLManageActivity.class);
        intent.putExtra("selectTabIndex", selectedTabIndex);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rl_manage;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("让利管理");

        adapter = new RLPageAdapter(getSupportFragmentManager());
        vpRL.setAdapter(adapter);
        // A limit of 2 keeps up to two pages on each side of the current one alive, so switching
        // between nearby tabs does not recreate their fragments.
        vpRL.setOffscreenPageLimit(2);
        vpRL.setPageTransformer(true, new ZoomOutPageTransformer());

        // setupWithViewPager builds the tabs from the pager's adapter, so it has to run after
        // setAdapter.
        tablayoutTop.setupWithViewPager(vpRL);

        // A missing extra leaves the index at 0. setCurrentItem runs after the tabs are linked, so
        // the tab strip follows the chosen page.
        if(getIntent()!=null) {
            selectedTabIndex = getIntent().getIntExtra("selectTabIndex", 0);
        }

        vpRL.setCurrentItem(selectedTabIndex);
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    /**
     * A count of 0 hides the badge. Any other value, negative ones included, shows it with the
     * number as text; for example, 5 shows "5".
     */
    public void setPendingCount(int count) {

        if(count==0) {
            tvNumDQR.setVisibility(View.GONE);
        }else {
            tvNumDQR.setVisibility(View.VISIBLE);
        }
        tvNumDQR.setText(""+count);
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        // Only fragments held in the adapter's SparseArray receive the result. keyAt walks the
        // stored keys, so gaps between page indices are skipped.
        SparseArray<Fragment> tabs = adapter.getFragments();
        for (int i = 0; i < tabs.size(); i++) {
            Fragment fragment = tabs.get(tabs.keyAt(i));
            fragment.onActivityResult(requestCode, resultCode, data);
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
}
