/*
 * Hosts one of three analysis fragments for a single product, chosen from a toolbar popup menu.
 * onReady reads the product name and code from the launching intent, fills menuItems, wires the
 * toolbar icon to showMenuPopup and shows the entry at selectedIndex, which starts at 0. Choosing
 * a popup entry stores its position and calls showFragment. showFragment builds a new fragment for
 * that entry's menu type with productCode and swaps it into ll_content.
 */
package com.zallato.partner.home.data.productdetail;

import android.support.v7.widget.ListPopupWindow;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.partner.home.data.areaanalyze.AreaAnalyzeFragment;
import com.zallato.partner.home.data.badanalyze.BadAnalyzeFragment;
import com.zallato.partner.home.data.entity.MenuItem;
import com.zallato.partner.home.data.problemanalyze.ProblemAnalyzeFragment;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.util.DensityUtil;
import com.zallato.partner.pub.widget.popup.MenuPopupCallback;
import com.zallato.partner.pub.widget.popup.MenuPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailActivity extends IBaseActivity implements ProductDetailView {

    /**
     * Set in onReady from the productcode extra; each analysis fragment is created with it.
     */
    private String productCode;

    private List<MenuItem> menuItems = new ArrayList<>();

    /**
     * Position in menuItems of the shown entry; it is 0 until the popup changes it.
     */
    private int selectedIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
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
        setToolbarTitle(getIntent().getStringExtra("productname"));
        productCode = getIntent().getStringExtra("productcode");

        // Menu types 0, 1 and 2 are added in that order, so each entry's position equals its type
        // and selectedIndex can be passed straight to showFragment.
        menuItems.add(new MenuItem(0, "问题件分析"));
        menuItems.add(new MenuItem(1, "差评分析"));
        menuItems.add(new MenuItem(2, "区域分布分析"));

        setToolbarRightIcon(R.drawable.icon_more);
        getToolbarRightIcon().setVisibility(View.VISIBLE);
        getToolbarRightIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenuPopup();
            }
        });

        showFragment(selectedIndex);
    }

    private void showMenuPopup(){
        // The popup is anchored to the toolbar icon and is 180 dp wide, converted to pixels by
        // DensityUtil.
        new MenuPopupWindow(this, getToolbarRightIcon(),
                menuItems, new MenuPopupCallback() {
            @Override
            public View getItemView(int position) {
                // Each row inflates item_dropdown and shows the name of the menu item at that
                // position.
                View view = LayoutInflater.from(ProductDetailActivity.this)
                        .inflate(R.layout.item_dropdown, null);
                ((TextView)view.findViewById(R.id.txt_item_title))
                        .setText(menuItems.get(position).getName());
                return view;
            }
            @Override
            public void onItemSelected(ListPopupWindow listPopupWindow, int position) {
                listPopupWindow.dismiss();
                // Re-selecting the current entry still builds and swaps in a fresh fragment.
                selectedIndex = position;
                showFragment(selectedIndex);
            }
        }, DensityUtil.dpToPx(180.0F)).show();
    }

    private void showFragment(int selectedIndex){
        try {
            // The switch is on the item's menu type, not its position; a type outside 0 to 2
            // leaves the current fragment in place.
            switch (menuItems.get(selectedIndex).getMenuType()){
                case 0:
                    ProblemAnalyzeFragment problemAnalyzeFragment = ProblemAnalyzeFragment.newInstance(productCode);
                    getSupportFragmentManager().beginTransaction().replace(R.id.ll_content, problemAnalyzeFragment).commit();
                    break;
                case 1:
                    BadAnalyzeFragment badReasonAnalyzeFragment = BadAnalyzeFragment.newInstance(productCode);
                    getSupportFragmentManager().beginTransaction().replace(R.id.ll_content, badReasonAnalyzeFragment).commit();
                    break;
                case 2:
                    AreaAnalyzeFragment areaAnalyzeFragment = AreaAnalyzeFragment.newInstance(productCode);
                    getSupportFragmentManager().beginTransaction().replace(R.id.ll_content, areaAnalyzeFragment).commit();
                    break;
                default:break;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return createDetailPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return createDetailView();
    }

    public ProductDetailPresenter createDetailPresenter() {
        return new ProductDetailPresenter();
    }

    public ProductDetailView createDetailView() {
        return this;
    }
}
