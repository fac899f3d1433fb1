/*
 * Shows the shipment list for one warehouse as three tabs: pending shipment, pending inspection
 * and completed. start() passes the warehouse code, warehouse name and starting tab to it as
 * intent extras. onReady reads those extras and finishes the screen if either the code or the name
 * is empty. Otherwise it puts a ShipmentTypeTabAdapter into the ViewPager and links the TabLayout
 * to that pager. The batch-shipment button is visible only while the first tab is selected. No
 * presenter is created, since createPresenter and getPresenterView both return null.
 */
package com.zallato.partner.home.deliver.shipment.tabtypes;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.zallato.partner.R;
import com.zallato.partner.home.deliver.shipment.adapter.ShipmentTypeTabAdapter;
import com.zallato.partner.home.deliver.shipment.entity.ShipmentTabItem;
import com.zallato.core.base.ui.IBaseActivity;
import com.calvitia.lib.snt_image_browser.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * des: 发货列表(tab)：待发货，待质检，已完成
 */
public class ShipmentTypeTabActivity extends IBaseActivity implements ShipmentTypeTabView {

    @Bind(R.id.tablayout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.btn_shipment_batch)
    Button batchShipmentBtn;

    private String warehouseCode;//仓库code
    private String warehouseName;//仓库名称

    /**
     * Returns the bound button, whose visibility onReady ties to the selected tab.
     */
    public Button getBatchShipmentBtn() {
        return batchShipmentBtn;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shipment_type_tab;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    /**
     * @param selectTabIndex 指定待发货，待质检，已完成
     */
    public static void start(Activity activity, String warehouseCode, String warehouseName, int selectTabIndex) {
        // onReady honors selectTabIndex only when it is 1 or 2; any other value leaves the first
        // tab showing.
        Intent intent = new Intent(activity, ShipmentTypeTabActivity.class);
        intent.putExtra("warehouseCode", warehouseCode);
        intent.putExtra("warehouseName", warehouseName);
        intent.putExtra("selectTabIndex", selectTabIndex);
        activity.startActivity(intent);
    }

    @Override
    protected String[] getRequiredPermissions() {
        // No runtime permissions are requested, which fits the zero request code above.
        return new String[0];
    }

    @Override
    protected void onReady() {
        List<ShipmentTabItem> list = new ArrayList<>();
        list.add(new ShipmentTabItem("待发货"));
        list.add(new ShipmentTabItem("待质检"));
        list.add(new ShipmentTabItem("已完成"));

        // If there is no intent, both fields stay null, so the empty check below finishes the
        // activity.
        if (getIntent() != null) {
            warehouseName = getIntent().getStringExtra("warehouseName");
            warehouseCode = getIntent().getStringExtra("warehouseCode");
            setToolbarTitle("发货-" + warehouseName);
        } else {
            setToolbarTitle("发货");
        }
        // The adapter is built from the code and name, so setup stops here before any view is
        // wired when either is missing.
        if (TextUtils.isEmpty(warehouseCode) || TextUtils.isEmpty(warehouseName)) {
            showToast("缺少数据");
            this.finish();
            return;
        }

        final ShipmentTypeTabAdapter adapter = new ShipmentTypeTabAdapter(getSupportFragmentManager(),
                this, list, warehouseCode, warehouseName);
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());

        // 将TabLayout与ViewPager关联在一起
        tabLayout.setupWithViewPager(viewPager);

        // Starts visible because the pager opens on tab 0; the listener and the start-index check
        // below keep it in step with the selection.
        batchShipmentBtn.setVisibility(View.VISIBLE);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 (pending shipment) is the only tab that shows the batch button.
                if (tab.getPosition() == 0) {
                    batchShipmentBtn.setVisibility(View.VISIBLE);
                } else {
                    batchShipmentBtn.setVisibility(View.GONE);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        if (getIntent() != null) {
            int index = getIntent().getIntExtra("selectTabIndex", 0);
            // For example, index 2 moves the pager to the completed tab and hides the button,
            // while 0 or 3 leave the pager on tab 0 with the button visible.
            if (index > 0 && index < 3) {
                viewPager.setCurrentItem(index);
                batchShipmentBtn.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public ShipmentTypePresenter createPresenter() {
        return null;
    }

    @Override
    public ShipmentTypeTabView getPresenterView() {
        return null;
    }
}
