/*
 * Lists the partner companies bound to the account and lets the user switch to one, with
 * AccountPresenter doing the network work and calling back through AccountView. onReady reads the
 * launch flag, binds the views and asks the presenter to load partners, and showPartners then
 * builds the list. Tapping an item calls switchPartner, directly when launched from login and
 * after a confirmation dialog otherwise. onPartnerSwitched ends the flow by returning RESULT_OK to
 * the caller or by opening HomeActivity.
 */
package com.zallato.lotusCloud.module.partner.account;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallato.api_lotus.entity.MyPartnerInfoEntity;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.GRecyclerView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.module.HomeActivity;
import com.zallato.partner.icac.partner.entity.MyPartnerEntity;
import com.zallato.lotusCloud.pub.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号管理
 */

public class AccountManageActivity extends BaseActivity implements AccountView {

    GRecyclerView recyclerView2;
    TextView emptyTipView;
    View emptyView;
    /**
     * Set from the isFromLogin extra in onReady. It picks the toolbar title, whether a tap needs
     * confirming, and how onPartnerSwitched finishes.
     */
    private boolean fromLogin;

    BaseAdapter<MyPartnerEntity> adapter;

    public static void start(Activity activity, boolean fromLogin) {
        Intent it = new Intent(activity, AccountManageActivity.class);
        it.putExtra("isFromLogin", fromLogin);
        // Uses request code 2. When fromLogin is true, the caller gets RESULT_OK back through
        // onActivityResult once a switch succeeds.
        activity.startActivityForResult(it, 2);
    }

    @Override
    public void showPartners(List<MyPartnerEntity> entityList) {
        showPartnerList(entityList);
    }

    @Override
    public void showError(String errMsg) {
        showToast(errMsg);
    }

    @Override
    public void onPartnerSwitched(MyPartnerInfoEntity entity) {
        // A null entity ends the flow silently: no preference is saved and the screen stays open.
        if (entity != null) {
            // 保存信息
            PreferenceUtil.getInstance().setCompanyCompleted(true);
            // Marks setup complete only after the presenter has saved the partner info, replacing
            // the false value that switchPartner stored. Outside the login path, HomeActivity is
            // started while this screen stays on the stack.
            if (!fromLogin) {
                showToast("切换成功");
                Intent it = new Intent(this, HomeActivity.class);
                it.putExtra("UPDATE_ENABLE", false);
                startActivity(it);
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public AccountPresenter createPresenter() {
        return new AccountPresenter();
    }

    @Override
    protected void onReady() {

        Intent it = getIntent();
        // Without extras, fromLogin keeps its default false, so the screen acts as the switcher.
        if (it != null && it.getExtras() != null) {
            fromLogin = it.getBooleanExtra("isFromLogin", false);
        }

        recyclerView2 = (GRecyclerView) findViewById(R.id.grvAccountRecyclerView);
        emptyTipView = (TextView) findViewById(R.id.tv_no_data_tip);
        emptyView = findViewById(R.id.view_empty);

        if (fromLogin) {
            setToolbarTitle("选择企业");
        } else {
            setToolbarTitle("切换企业");
        }
        ((AccountPresenter) presenter).loadPartners();
    }

    /**
     * A fresh adapter is built on every call and starts empty. The list only arrives through
     * setData at the end, after the layout manager and empty view are registered.
     */
    private void showPartnerList(List<MyPartnerEntity> list) {


        emptyTipView.setText("暂无绑定企业");

        adapter = new BaseAdapter<MyPartnerEntity>(this, R.layout.lotus_item_account_layout, new ArrayList<MyPartnerEntity>()) {
            @Override
            public void convert(ViewHolder holder, MyPartnerEntity o, int position) {
                holder.setText(R.id.tvCompanyName, o.getPartnerName());
                holder.setText(R.id.tvPartnerCode, o.getPartnerCode());
                // A blank type name is shown as "--".
                holder.setText(R.id.tvPartnerType, TextUtils.isEmpty(o.getTypeCodeName())?"--":o.getTypeCodeName());
            }
        };

        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<MyPartnerEntity>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, final MyPartnerEntity o, int position) {
                // Both branches pass true for fromLogin. So while the view is attached, a
                // successful switch always stores the partner id and loads partner info before
                // onPartnerSwitched is called.
                if (fromLogin) {
                    ((AccountPresenter) presenter).switchPartner(o.getPartnerId(), true);
                } else {
                    showTwoButtonDialog("提示", "即将切换企业，是否确定切换？\n",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((AccountPresenter) presenter).switchPartner(o.getPartnerId(), true);
                                    dismissDialog();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismissDialog();
                                }
                            });
                }
            }
        });

        recyclerView2.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView2.setLayoutManager(layoutManager);
        recyclerView2.setEmptyView(emptyView);
        adapter.setData(list);

    }


    @Override
    protected int getPermissionRequestCode() {
        // No runtime permissions are needed here, so request code 0 and an empty permission list
        // are returned.
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lotus_activity_account_list_manage;
    }

    @Override
    public AccountView getPresenterView() {
        return this;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }
}
