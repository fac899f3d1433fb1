/*
 * Shows a two-page contract screen whose ViewPager and two radio buttons mirror each other.
 * Checking a button moves the pager, and selecting a page checks the matching button. Each
 * listener acts only on a checked state or a real page change, so the two updates do not loop.
 * start() passes the first tab through the "selectTabIndex" extra, which onReady applies after the
 * listeners are attached.
 */
package com.zallato.partner.home.mine.compact;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.compact.adapter.ContractTabIndexAdapter;
import com.zallato.partner.home.mine.compact.entity.ContractIndexTabItem;
import com.zallato.core.base.ui.IBaseActivity;
import com.calvitia.lib.snt_image_browser.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.List;

public class CompactIndexActivity extends IBaseActivity implements CompactIndexView {
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    @Bind(R.id.rb_supplement_protocol)
    RadioButton supplementProtocolRB;

    @Bind(R.id.rb_frame_contract)
    RadioButton frameContractRB;

    @Bind(R.id.rg_tabs)
    RadioGroup tabsRG;

    private ContractTabIndexAdapter tabAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compact_index;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    /**
     * Index 0 is the first page and 1 the second, matching the order of tabItems in onReady.
     */
    public static void start(Activity activity, int selectTabIndex) {
        Intent intent = new Intent(activity, CompactIndexActivity.class);
        intent.putExtra("selectTabIndex", selectTabIndex);
        activity.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        return this.providePresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return this.provideView();
    }

    public CompactIndexPresenter providePresenter() {
        return null;
    }

    public CompactIndexView provideView() {
        return null;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("合同管理");

        // The order of these items sets the page indexes the listeners below rely on: page 0 is
        // the first item, page 1 the second.
        List<ContractIndexTabItem> tabItems = new ArrayList<>();
        tabItems.add(new ContractIndexTabItem("补充协议"));
        tabItems.add(new ContractIndexTabItem("框架合同"));
        tabAdapter = new ContractTabIndexAdapter(getSupportFragmentManager(), this, tabItems);

        viewPager.setAdapter(tabAdapter);
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());

        supplementProtocolRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only the newly checked button reacts; the one being unchecked gets b false and
                // is ignored.
                if (b) {
                    viewPager.setCurrentItem(0);
                }
            }
        });

        frameContractRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    viewPager.setCurrentItem(1);
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 checks the second button, which holds while there are
                // exactly two pages.
                if(position == 0){
                    supplementProtocolRB.setChecked(true);
                }else{
                    frameContractRB.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Applied last, so onPageSelected is already registered. An extra of 1 moves the pager and
        // checks the second button through that listener. An extra of 0, or none, leaves the pager
        // on page 0 and fires no selection.
        Intent intent = getIntent();
        if(intent != null){
            int selectTabIndex = intent.getIntExtra("selectTabIndex", 0);
            viewPager.setCurrentItem(selectTabIndex);
        }
    }

}
