/*
 * Hosts the audit-management screen: a ViewPager filled by ScfkPageAdapter, with the TabLayout
 * tied to it. The screen opens on the page index passed to start. onReady builds the pager and
 * tabs first, then reads and clamps the index and selects that page. The presenter is a
 * ScglInfoPresenter, and the activity is its view.
 */
package com.zallato.partner.home.mine.quality.scgl;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseActivity;
import com.calvitia.lib.snt_image_browser.ZoomOutPageTransformer;

public class SCManageActivity extends IBaseActivity implements ScglBaseView {

    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.vp_scfk_fragments)
    ViewPager vpSCFKFragments;
    /**
     * Defaults to 0 when the intent has no extra or the index is out of range.
     */
    private int selectedPageIndex;
    ScfkPageAdapter pagerAdapter;

    /**
     * The extra key must match the one read in onReady; an index outside 0–2 opens the first
     * page.
     */
    public static void start(Activity from, int selectedPageIndex) {
        Intent toStart = new Intent(from, SCManageActivity.class);
        toStart.putExtra("selectPageIndex", selectedPageIndex);
        from.startActivity(toStart);
    }

    @Override
    public BasePresenter createPresenter() {
        return createInfoPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return getBaseView();
    }

    public ScglInfoPresenter createInfoPresenter() {
        return new ScglInfoPresenter();
    }

    public ScglBaseView getBaseView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sc_manage;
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
    protected void onReady() {
        setToolbarTitle("审厂管理");
        pagerAdapter = new ScfkPageAdapter(getSupportFragmentManager());
        vpSCFKFragments.setAdapter(pagerAdapter);
        // A limit of 3 keeps the neighboring pages alive, so they are not rebuilt and reloaded on
        // every swipe.
        vpSCFKFragments.setOffscreenPageLimit(3);
        vpSCFKFragments.setPageTransformer(true, new ZoomOutPageTransformer());
        // Tabs take their titles and count from the pager adapter, so the adapter must be set
        // before this call.
        tablayout.setupWithViewPager(vpSCFKFragments);
        if (getIntent() != null) {
            selectedPageIndex = getIntent().getIntExtra("selectPageIndex", 0);
        }
        // Only pages 0–2 are accepted; for example, 5 or -1 opens page 0.
        if (selectedPageIndex > 2 || selectedPageIndex < 0) {
            selectedPageIndex = 0;
        }
        vpSCFKFragments.setCurrentItem(selectedPageIndex);
    }


}
