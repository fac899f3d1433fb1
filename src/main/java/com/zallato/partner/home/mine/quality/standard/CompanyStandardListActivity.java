/*
 * Lists a partner's company quality standards and lets the user pick one, add one, edit one or
 * delete one. The partner id arrives through startForResult and is read in initData before the
 * base class initialises. It is then passed to every loadData call. onResume reloads the list each
 * time the screen comes to the front, so changes made in CompanyStandardAddAndModifyActivity
 * appear afterwards. Swiping a row shows edit and delete actions. A plain tap returns the standard
 * to the caller.
 */
package com.zallato.partner.home.mine.quality.standard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseLoadRefreshActivity;
import com.zallato.partner.pub.entity.CompanyStandardInfo;
import com.zallato.partner.pub.util.DateUtil;
import com.zallato.partner.pub.util.DensityUtil;
import com.zallato.partner.pub.widget.DividerDecoration;
import com.zallato.partner.pub.widget.LabelValueLayout;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class CompanyStandardListActivity extends IBaseLoadRefreshActivity<LoadView, BasePresenter, CompanyStandardInfo> implements CompanyStandardListView<CompanyStandardInfo> {
    private String partnerId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_standard_list;
    }

    /**
     * Turns off load-more paging for this list.
     */
    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reads partnerId before super.initData, so it is already set for any load the base class
        // starts.
        if (getIntent() != null) {
            partnerId = getIntent().getStringExtra("partnerId");
        }
        super.initData(savedInstanceState);
    }

    /**
     * Uses request code 0. The caller gets the tapped standard back under the selected extra with
     * RESULT_OK.
     */
    public static void startForResult(Activity activity, String partnerId) {
        Intent intent = new Intent(activity, CompanyStandardListActivity.class);
        intent.putExtra("partnerId", partnerId);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Both return a CompanyStandardListPresenter, the type that loadData and the delete handler
     * cast presenter to.
     */
    public BasePresenter providePresenter() {
        return createPresenter();
    }

    public CompanyStandardListPresenter createPresenter() {
        return new CompanyStandardListPresenter();
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    public LoadView getPresenterView() {
        return createView();
    }

    public CompanyStandardListView<CompanyStandardInfo> createView() {
        return this;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected BaseQuickAdapter<CompanyStandardInfo, ?> createAdapter() {
        // Each row shows name and code plus the three dates, each passed through
        // DateUtil.convertDateFormat with yyyy-MM-dd.
        BaseQuickAdapter<CompanyStandardInfo, BaseViewHolder> adapter = new BaseQuickAdapter<CompanyStandardInfo, BaseViewHolder>(R.layout.item_company_standard_list) {
            @Override
            protected void convert(BaseViewHolder helper, CompanyStandardInfo item) {
                helper.setText(R.id.tv_standard_name, item.getStandardName());
                helper.setText(R.id.tv_standard_code, item.getStandardCode());
                LabelValueLayout releaseLayout = helper.getView(R.id.lv_standard_date_release);
                releaseLayout.setValueText(DateUtil.convertDateFormat(item.getPubDate(), "yyyy-MM-dd"));
                LabelValueLayout implementLayout = helper.getView(R.id.lv_standard_date_implement);
                implementLayout.setValueText(DateUtil.convertDateFormat(item.getEffectDate(), "yyyy-MM-dd"));
                LabelValueLayout expireLayout = helper.getView(R.id.lv_standard_date_expire);
                expireLayout.setValueText(DateUtil.convertDateFormat(item.getOverdueTime(), "yyyy-MM-dd"));
            }
        };
        return adapter;
    }

    @Override
    protected void loadData(String currentCursor, int type) {
        ((CompanyStandardListPresenter) presenter).loadCompanyStandards(currentCursor, type, partnerId);
    }

    /**
     * Reloading on every resume refreshes the list after the add or modify screen closes. That
     * screen is started without asking for a result.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onLoadStart();
    }

    @Override
    protected void onReady() {
        setToolbarTitle("选择企业标准");
        setToolbarRightText("新增标准");
        // The toolbar's right button opens the add screen for this same partner.
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CompanyStandardAddAndModifyActivity.startAddForPartner(CompanyStandardListActivity.this, partnerId);
            }
        });
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu left, SwipeMenu right, int viewType) {
                // Items are added in the order edit, then delete. The menu click handler below
                // depends on that order: index 0 edits and index 1 deletes.
                SwipeMenuItem editItem = new SwipeMenuItem(CompanyStandardListActivity.this)
                        .setBackgroundColor(Color.parseColor("#CCCCCC"))
                        .setText("编辑")
                        .setWidth(150)
                        .setHeight(Color.WHITE);
                SwipeMenuItem deleteItem = new SwipeMenuItem(CompanyStandardListActivity.this)
                        .setBackgroundColor(Color.parseColor("#F9524C"))
                        .setText("删除")
                        .setWidth(150)
                        .setHeight(Color.WHITE);
                right.addMenuItem(editItem);
                right.addMenuItem(deleteItem);
            }
        };
        ((SwipeRecyclerView) recyclerView).setSwipeMenuCreator(creator);
        ((SwipeRecyclerView) recyclerView).setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // getPosition is the index of the menu item, while position is the row index in
                // the adapter.
                switch (menuBridge.getPosition()) {
                    case 0:
                        // Each handler checks the row against the current data size before use,
                        // because the data can change between the swipe and the click.
                        if (adapter.getData().size() > position) {
                            CompanyStandardInfo info = (CompanyStandardInfo) adapter.getData().get(position);
                            CompanyStandardAddAndModifyActivity.startModify(CompanyStandardListActivity.this, info);
                        }
                        break;
                    case 1:
                        showTwoButtonDialog("温馨提示", "是否确认删除该标准", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The size is checked again when the user confirms, since the data
                                // can change while the dialog is open.
                                if (adapter.getData().size() > position) {
                                    CompanyStandardInfo info = (CompanyStandardInfo) adapter.getData().get(position);
                                    menuBridge.closeMenu();
                                    dismissDialog();
                                    // The row position travels with the request and comes back in
                                    // onStandardDeleted, which uses it to remove that row.
                                    showLoading("");
                                    ((CompanyStandardListPresenter) presenter).deleteCompanyStandard(position, info.getId() + "");
                                }
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismissDialog();
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the activity's adapter field, not from the listener's parameter. A
                // tap returns the standard as the result and closes the screen.
                if (CompanyStandardListActivity.this.adapter.getData().size() > position) {
                    CompanyStandardInfo info = (CompanyStandardInfo) CompanyStandardListActivity.this.adapter.getData().get(position);
                    Intent data = new Intent();
                    data.putExtra("selected", info);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
        // Spacing between rows is 10dp, converted to pixels for the device.
        recyclerView.addItemDecoration(new DividerDecoration(DensityUtil.dpToPx(10.0F)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The adapter shows this layout whenever its data is empty.
        adapter.setEmptyView(R.layout.empty_view);
    }

    /**
     * On success the row at the returned position is removed locally without a reload, but only
     * while that index is still in range. On failure msg is toasted and the list is left as is.
     */
    @Override
    public void onStandardDeleted(boolean ok, int position, String msg) {
        detachView();
        if (ok) {
            if (adapter.getData().size() > position) {
                adapter.getData().remove(position);
                adapter.notifyItemRemoved(position);
            }
        } else {
            showToast(msg);
        }
    }
}
