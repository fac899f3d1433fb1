/*
 * Lists the partner companies the user can work as, and switches the session to the one tapped.
 * onReady asks AccountManagePresenter for the list. showPartnerList renders the list and stores it
 * locally. A tap calls changePartner, and the presenter later calls showPartnerInfo with the
 * chosen partner's details. showPartnerInfo then routes the user: source code "3" goes to the
 * lotus home route, a partner missing a contact phone or products goes to the matching input
 * screen, and a complete partner reaches HomeActivity with the other activities finished.
 */
package com.zallato.partner.home.mine.account;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zallato.api_lotus.entity.MyPartnerInfoEntity;
import com.zallato.api_lotus.partner.PartnerSync;
import com.zallato.core.base.contract.MessageView;
import com.zallato.core.base.contract.PlaceholderView;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.global.ServiceManager;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.GRecyclerView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.icac.partner.entity.MyPartnerEntity;
import com.zallato.partner.login.InputContactActivity;
import com.zallato.partner.login.InputProductActivity;
import com.zallato.partner.pub.PartnerApplication;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.util.AppServiceInit;
import com.zallato.partner.pub.util.CommonUtils;
import com.zallato.partner.pub.util.DialogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AccountManageActivity extends IBaseActivity implements AccountManageView {

    @Bind(R.id.grvAccountRecyclerView)
    GRecyclerView grvAccountRecyclerView;

    @Bind(R.id.tv_no_data_tip)
    TextView tvNoDataTip;

    @Bind(R.id.view_empty)
    View emptyView;

    /**
     * Read from the "isFromLogin" extra in onReady, false when the extra is absent. When true, a
     * tap switches partner at once; otherwise a confirm dialog comes first. It also picks which of
     * the two toolbar titles is shown.
     */
    private boolean fromLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_list_manage;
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
        fromLogin = getIntent().getBooleanExtra("isFromLogin", false);
        if (fromLogin) {
            this.setToolbarTitle("选择企业");
        } else {
            this.setToolbarTitle("切换企业");
        }
        // send net request for partner list
        ((AccountManagePresenter) presenter).loadPartnerList();
    }

    /**
     * Builds a new adapter on every load, so a repeated load replaces the whole list. The adapter
     * starts empty and only gets partnerList at the end, after the layout manager and the empty
     * view are attached.
     */
    private void setupPartnerList(List<MyPartnerEntity> partnerList) {
        tvNoDataTip.setText("暂无绑定企业");
        BaseAdapter<MyPartnerEntity> accountAdapter = new BaseAdapter<MyPartnerEntity>(this, R.layout.item_account_layout, new ArrayList<MyPartnerEntity>()) {
            @Override
            public void convert(ViewHolder holder, final MyPartnerEntity partnerEntity, int position) {
                holder.setText(R.id.tvCompanyName, partnerEntity.getPartnerName());
                holder.setText(R.id.tvPartnerCode, partnerEntity.getPartnerCode());
                String typeCodeName = partnerEntity.getTypeCodeName();

                // TextUtils.isEmpty covers both null and "", so a partner with no type name still
                // fills its row, for example null shows "--".
                String partnerType = TextUtils.isEmpty(typeCodeName)
                        ? "--"
                        : typeCodeName;
                holder.setText(R.id.tvPartnerType, partnerType);
            }
        };

        accountAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<MyPartnerEntity>() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, final MyPartnerEntity entity, int i) {
                // Coming from login, the switch starts without confirmation. changePartner always
                // gets true here, so the presenter also stores the new id and loads the partner's
                // details.
                if (fromLogin) {
                    ((AccountManagePresenter) presenter).changePartner(entity.getPartnerId(), true);
                    return;
                }
                // The context is wrapped in a WeakReference before it goes to the dialog helper.
                // Cancelling does nothing and leaves the current partner in place.
                DialogUtil.showConfirmDialog(new WeakReference<Context>(AccountManageActivity.this), "提示", "即将切换企业，是否确定切换？\n", new DialogUtil.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        ((AccountManagePresenter) presenter).changePartner(entity.getPartnerId(), true);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });

        grvAccountRecyclerView.setAdapter(accountAdapter);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        grvAccountRecyclerView.setLayoutManager(mLayoutManager);
        grvAccountRecyclerView.setEmptyView(emptyView);

        accountAdapter.setData(partnerList);
    }

    /**
     * Factory behind createPresenter. onReady and the click handlers cast the base presenter field
     * back to this type.
     */
    public AccountManagePresenter providePresenter() {
        return new AccountManagePresenter();
    }


    public AccountManageView provideView() {
        return this;
    }

    @Override
    public BasePresenter createPresenter() {
        return providePresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return provideView();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * Called after a successful list load. The screen is rebuilt first, then the same list is
     * persisted through CommonUtils.saveOrUpdatePartners.
     */
    @Override
    public void showPartnerList(List<MyPartnerEntity> list) {
        setupPartnerList(list);

        // update local partner list data
        CommonUtils.saveOrUpdatePartners(list);
    }

    /**
     * Last step of a switch, reached from loadPartnerInfo after its delay. A null partner does
     * nothing and leaves the user on this screen.
     */
    @Override
    public void showPartnerInfo(MyPartnerInfoEntity partner) {
        if (partner != null) {
            // save partner info
            PartnerSync.savePartnerInfo(partner);

            // partners with source code "3" go to the lotus home page
            if (partner.getPdcPartnerDTO() != null && "3".equals(partner.getPdcPartnerDTO().getSourceCode())) {
                // Closes the other activities, initialises services, navigates, and then finishes
                // this screen, so no page of the previous partner stays open under the lotus home.
                PartnerApplication.finishOtherActivities(AccountManageActivity.class);

                AppServiceInit.initServices();

                ARouter.getInstance().build("/lotus/home").navigation(this);
                AccountManageActivity.this.finish();
                return;
            }


            // clear the registered services before entering the new partner
            ServiceManager.getInstance().setVersion(-1);

            // Both view services are dropped for every partner other than "3", before any of the
            // three branches below runs.
            ServiceManager.getInstance().unregisterService(MessageView.TAG);

            ServiceManager.getInstance().unregisterService(PlaceholderView.TAG);


            // Branch order matters: a missing phone is checked before the product count, so a
            // partner lacking both goes to InputContactActivity. Both incomplete branches keep
            // this activity open and mark the company as not completed.
            if (TextUtils.isEmpty(partner.getContactPhone())) {
                PreferenceUtil.getInstance().setCompanyCompleted(false);
                Intent intent = new Intent();
                intent.setClass(AccountManageActivity.this, InputContactActivity.class);
                intent.putExtra("isFromNewCompany", true);
                startActivity(intent);
            } else if (partner.getProductSize() <= 0) {
                PreferenceUtil.getInstance().setCompanyCompleted(false);
                Intent intent = new Intent();
                intent.setClass(AccountManageActivity.this, InputProductActivity.class);
                intent.putExtra("isFromNewCompany", true);
                startActivity(intent);
            } else {
                // Reached only with a contact phone and at least one product; a getProductSize()
                // of 0 stops at the branch above.
                PreferenceUtil.getInstance().setCompanyCompleted(true);

                PartnerApplication.finishOtherActivities(AccountManageActivity.class);

                startActivity(new Intent(AccountManageActivity.this, HomeActivity.class));
                AccountManageActivity.this.finish();
            }
        }
    }
}
