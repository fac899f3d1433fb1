/*
 * Shows the punishment management screen as two tabs, pending and confirmed, each a list page
 * supplied by PunishListTabAdapter. onReady fills the pager, links the TabLayout to it and then
 * jumps to the tab index passed through start. The presenter and view hooks return null.
 */
package com.zallato.partner.home.mine.punish;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.punish.adapter.PunishListTabAdapter;
import com.zallato.core.base.ui.IBaseActivity;
import com.calvitia.lib.snt_image_browser.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：处罚管理首页
 */
public class PunishIndexActivity extends IBaseActivity implements PunishView {


    @Bind(R.id.tablayout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Starts at the first tab; onReady replaces it with the intent extra when there is one.
     */
    private int selectedTabIndex = 0;

    /**
     * Opens the page with tab selectTabIndex preselected; 0 is the first tab and 1 the second, in
     * the order the titles are added in onReady.
     */
    public static void start(Activity activity, int selectTabIndex) {
        Intent intent = new Intent(activity, PunishIndexActivity.class);
        intent.putExtra("selectTabIndex", selectTabIndex);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_punish_index;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("处罚管理");

        List<String> titles = new ArrayList<>();
        titles.add("待确认");
        titles.add("已确认");

        // The page position given to each fragment follows this titles order, so index 0 is the
        // pending list and 1 the confirmed list.
        PunishListTabAdapter adapter = new PunishListTabAdapter(getSupportFragmentManager(), this, titles);
        viewPager.setAdapter(adapter);
        //设置缩放的viewPager
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());

        // Must follow setAdapter: the tabs are built from the adapter's page titles, so with no
        // adapter set no tabs would appear.
        tabLayout.setupWithViewPager(viewPager);

        // If the selectTabIndex extra is missing, getIntExtra falls back to 0 and the first tab
        // opens; an index of 1 opens the confirmed tab.
        if (getIntent() != null) {
            selectedTabIndex = getIntent().getIntExtra("selectTabIndex", 0);
        }
        // Runs after the tabs are linked, so the matching tab is highlighted together with the
        // page.
        viewPager.setCurrentItem(selectedTabIndex);
    }

    @Override
    protected int getPermissionRequestCode() {
        // Returns no request code and an empty permission list, since the screen asks for no
        // runtime permissions.
        return 0;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }


    public PunishIndexPresenter createPresenter() {
        return null;
    }

    public PunishView createView() {
        return null;
    }

    /**
     * Hands the base class whatever createPresenter returns, currently null.
     */
    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return createView();
    }
}
