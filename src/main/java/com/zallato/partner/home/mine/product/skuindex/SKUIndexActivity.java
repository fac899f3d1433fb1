/*
 * Product-management screen with two swipeable tabs and a toolbar action that opens the intention
 * product list. After the base activity has inflated activity_skuindex and the views are bound,
 * onReady builds the tab titles and hands them to SKUIndexTabAdapter. It then attaches that
 * adapter to the pager and links the tab strip to the same pager.
 */
package com.zallato.partner.home.mine.product.skuindex;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.zallato.partner.R;
import com.zallato.partner.home.mine.product.adapter.SKUIndexTabAdapter;
import com.zallato.partner.home.mine.product.intentionsku.IntentionSKUListActivity;
import com.zallato.core.base.ui.IBaseActivity;
import com.calvitia.lib.snt_image_browser.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 产品
 */
public class SKUIndexActivity extends IBaseActivity<SKUIndexView, SKUIndexPresenter> implements SKUIndexView {
    @Bind(R.id.tablayout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    private SKUIndexTabAdapter tabAdapter;

    @Override
    public SKUIndexPresenter createPresenter() {
        return null;
    }

    @Override
    public SKUIndexView getPresenterView() {
        return null;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skuindex;
    }
    @Override
    protected void onReady() {
        setToolbarTitle("产品管理");
        // The order of this list is the tab order the adapter receives, so 合作产品 is the first tab
        // and 库存录入 the second.
        List<String> titles = new ArrayList<>();
        titles.add("合作产品");
        titles.add("库存录入");
        setToolbarRightText("意向产品");
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SKUIndexActivity.this, IntentionSKUListActivity.class);
                SKUIndexActivity.this.startActivity(intent);
            }
        });
        tabAdapter = new SKUIndexTabAdapter(getSupportFragmentManager(),this,titles);
        viewPager.setAdapter(tabAdapter);
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // Linked after setAdapter, so the tab strip builds its tabs from the adapter's pages and
        // follows the pager as it is swiped.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected String[] getRequiredPermissions() {
        // Empty, so the screen asks for no runtime permissions.
        return new String[0];
    }
}
