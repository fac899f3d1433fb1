/*
 * Fills in the hooks of TabBaseActivity: which CommonTabLayout and fragment container to use, the
 * two tabs with their icons and fragment classes, a plain BasePresenter with the activity as its
 * view, and an empty permission list. onReady and onTabFragmentSelected are left empty, so this
 * screen adds no behaviour of its own on start or on a tab change.
 */
package com.zallato.lotusCloud.module;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.zallato.api_lotus.constants.RoutePaths;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.ui.TabBaseActivity;
import com.zallato.core.base.view.LoadView;
import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.module.mine.MineFragment;
import com.zallato.lotusCloud.module.news.HomeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 廉洁云首页: the tab host of the news home (首页) and Mine (我的), opened by its route for a company
 * whose source code is 3.
 */
@Route(path = RoutePaths.HOME, name = "廉洁云首页")
public class HomeActivity extends TabBaseActivity<LoadView, BasePresenter<LoadView>> {

    @Override
    protected void onReady() {
    }

    @Override
    protected CommonTabLayout createTabLayout() {
        return (CommonTabLayout) findViewById(R.id.layout_tab);
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.fragment_container;
    }

    @Override
    protected List<TabItem> buildTabs() {
        // The order sets the tab positions: 0 is HomeFragment and 1 is MineFragment. In each
        // TabItem the _select icon is passed before the plain one.
        List<TabItem> list = new ArrayList<>();
        list.add(new TabItem("首页", R.drawable.ic_shuju_select, R.drawable.ic_shuju, HomeFragment.class));
        list.add(new TabItem("我的", R.drawable.ic_wode_select, R.drawable.ic_wode, MineFragment.class));
        return list;
    }

    @Override
    protected void onTabFragmentSelected(int position, Fragment fragment) {
    }

    /**
     * A plain BasePresenter is enough here, because the tabs' own fragments do the loading.
     */
    @Override
    public BasePresenter<LoadView> createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public LoadView getPresenterView() {
        return this;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected String[] getRequiredPermissions() {
        // No permissions are needed, so an empty array is returned along with request code 0.
        return new String[0];
    }
}
