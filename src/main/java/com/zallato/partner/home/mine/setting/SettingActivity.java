/*
 * Shows the partner app's settings screen and serves as the SettingView for a SettingPresenter.
 * Taps on the logout, account-switch, version and add-partner rows go through click, which either
 * acts locally or calls the presenter. The presenter reports back through showMessage,
 * showPartnerList, gotoAccountManage, showPartnerInfo and onVersionChecked. A version check runs
 * showVersionDialog, then showDownloadDialog, then installApk, with both dialogs created once and
 * reused. A company switch ends in showPartnerInfo, which picks the next screen from the partner's
 * data and then finishes this activity.
 */
package com.zallato.partner.home.mine.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zallato.api_lotus.entity.MyPartnerInfoEntity;
import com.zallato.core.base.contract.MessageView;
import com.zallato.core.base.contract.PlaceholderView;
import com.zallato.core.global.ServiceManager;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.core.widget.ConfirmDialog;
import com.zallato.partner.R;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.home.mine.account.AccountManageActivity;
import com.zallato.partner.icac.partner.entity.MyPartnerEntity;
import com.zallato.partner.login.InputCompanyInfoActivity;
import com.zallato.partner.login.InputContactActivity;
import com.zallato.partner.login.InputProductActivity;
import com.zallato.partner.pub.PartnerApplication;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.core.util.AppInfo;
import com.zallato.partner.pub.util.AppServiceInit;
import com.zallato.partner.pub.entity.IVersionCheckRst;
import com.zallato.partner.pub.widget.DownloadDialog;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under /partner/setting so it can be opened by path.
 */
@Route(path = "/partner/setting")
public class SettingActivity extends IBaseActivity implements SettingView {

    @Bind(R.id.settings_btn_logout)
    Button btn_logout;
    @Bind(R.id.settings_ll_change)
    LinearLayout llChange;

    @Bind(R.id.settings_tv_version)
    TextView tvVersion;

    // 环境变换入口
    @Bind(R.id.ll_change_environment)
    LinearLayout changeEnvironmentLL;
    @Bind(R.id.tv_current_environment)
    TextView currentEnvironmentTV;

    @Bind(R.id.settings_ll_addPartner)
    LinearLayout settingsLlAddPartner;

    @Bind(R.id.view_addPartner_line)
    View viewAddPartnerLine;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Description
     *      收到环境切换事件时结束当前Activity
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(String eventString) {
        if("EVENT_ENVIRONMENT_CHANGED".equals(eventString)){
            finish();
        }
    }

    @Override
    protected void onReady() {

        setToolbarTitle("设置");

        // The add-partner row and its divider are set only when extras exist; with no extras they
        // keep their layout visibility. isFromLotus true hides both.
        Intent intent = getIntent();
        if(intent != null && intent.getExtras() != null){
            boolean isFromLotus = intent.getBooleanExtra("isFromLotus",false);
            if(isFromLotus){
                settingsLlAddPartner.setVisibility(View.GONE);
                viewAddPartnerLine.setVisibility(View.GONE);
            }else{
                settingsLlAddPartner.setVisibility(View.VISIBLE);
                viewAddPartnerLine.setVisibility(View.VISIBLE);
            }
        }

        // With a version name of 2.1.0 the label reads v2.1.0.
        tvVersion.setText("v" + AppInfo.getVersionName());
        llChange.setVisibility(View.VISIBLE);

        changeEnvironmentLL.setVisibility(View.GONE);
    }

    @Override
    public SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @OnClick({R.id.settings_btn_logout, R.id.settings_ll_change, R.id.settings_ll_version,R.id.settings_ll_addPartner, R.id.settings_ll_buffer})
    void click(View v) {
        switch (v.getId()) {
            case R.id.settings_btn_logout:
                // Logout runs only when the application instance exists. It resets the
                // ServiceManager version to -1 and unregisters the message and placeholder
                // services before logoutAndGotoLogin, the same reset showPartnerInfo performs when
                // switching company.
                if (PartnerApplication.instance() != null) {
                    ServiceManager.getInstance().setVersion(-1);

                    ServiceManager.getInstance().unregisterService(MessageView.TAG);
                    ServiceManager.getInstance().unregisterService(PlaceholderView.TAG);

                    PartnerApplication.instance().logoutAndGotoLogin();
                }
                break;

            case R.id.settings_ll_change:
                ((SettingPresenter) presenter).openAccountManage();
                break;

            case R.id.settings_ll_version:
                // The loading begun here is closed by the detachView call at the top of
                // onVersionChecked, which the presenter reaches on both success and error.
                showLoading("");
                ((SettingPresenter) presenter).checkSntVersion();
                break;

            case R.id.settings_ll_addPartner:
                Intent intent = new Intent(this,InputCompanyInfoActivity.class);
                intent.putExtra("isFromFirstLogin",false);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * Kept as a field but rebuilt on every call to showPartnerList.
     */
    private AlertDialog.Builder partnerDialog;

    @Override
    public void showPartnerList(final List<MyPartnerEntity> partners) {

        // A null, empty or single-entry list leaves nothing to switch to, so only a toast is
        // shown. Example: with two partners the dialog lists both names, and tapping the second
        // calls switchPartner with partners.get(1)'s id and true, which leads to showPartnerInfo.
        if (partners == null || partners.size() <= 1) {
            showToast("没有可切换的公司");
        } else {

            String[] items = new String[partners.size()];
            for (int i = 0; i < partners.size(); i++) {
                items[i] = partners.get(i).getPartnerName();
            }

            partnerDialog = new AlertDialog.Builder(this);
            partnerDialog.setTitle("请选择要操作的公司");
            partnerDialog.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    ((SettingPresenter) presenter).switchPartner(partners.get(which).getPartnerId(), true);
                }
            });
            partnerDialog.show();
        }
    }

    @Override
    public SettingView getPresenterView() {
        return this;
    }


    @Override
    public void gotoAccountManage() {
        Intent intent = new Intent(SettingActivity.this, AccountManageActivity.class);
        intent.putExtra("isFromLogin",false);
        startActivity(intent);
    }

    private ConfirmDialog<IVersionCheckRst> versionDialog;
    private DownloadDialog downloadDialog;

    @Override
    public void showPartnerInfo(MyPartnerInfoEntity partnerInfo) {

        // Null info does nothing and leaves this activity open. Otherwise the first matching
        // branch wins. Source code "3" starts the lotus services and home, then returns early and
        // skips the reset below. Level code "3" marks the company complete and opens HomeActivity.
        // An empty contact phone opens the contact form. Zero or fewer products opens the product
        // form. Anything else marks the company complete, closes other activities and opens
        // HomeActivity. Every branch but the first reaches the finish call at the end.
        if(partnerInfo != null){
            if(partnerInfo.getPdcPartnerDTO()!=null && "3".equals(partnerInfo.getPdcPartnerDTO().getSourceCode())){
                AppServiceInit.initServices();
                ARouter.getInstance().build("/lotus/home").navigation(this);
                finish();
                return;
            }

            // Same reset as logout: the version goes to -1 and the message and placeholder
            // services are dropped before the next screen starts.
            ServiceManager.getInstance().setVersion(-1);
            ServiceManager.getInstance().unregisterService(MessageView.TAG);
            ServiceManager.getInstance().unregisterService(PlaceholderView.TAG);

            if(partnerInfo.getPdcPartnerDTO()!=null && "3".equals(partnerInfo.getPdcPartnerDTO().getLevelCode())){
                PreferenceUtil.getInstance().setCompanyCompleted(true);
                startActivity(new Intent(this, HomeActivity.class));
            }else if(TextUtils.isEmpty(partnerInfo.getContactPhone())){ // 切换企业到达联系人信息填写页面
                PreferenceUtil.getInstance().setCompanyCompleted(false);
                Intent intent = new Intent();
                intent.setClass(this, InputContactActivity.class);
                intent.putExtra("isFromNewCompany",true);
                startActivity(intent);
            }else if(partnerInfo.getProductSize() <= 0){ //切换企业到达商品填写页面
                PreferenceUtil.getInstance().setCompanyCompleted(false);
                Intent intent = new Intent();
                intent.setClass(this, InputProductActivity.class);
                intent.putExtra("isFromNewCompany",true);
                startActivity(intent);
            }else{
                PreferenceUtil.getInstance().setCompanyCompleted(true);
                /**
                 * Description
                 *      通知HomeActiviy和其他Activity用于完成finish
                 */
                PartnerApplication.finishOtherActivities(SettingActivity.class);

                startActivity(new Intent(this, HomeActivity.class));
            }
            finish();

        }
    }

    @Override
    public void onVersionChecked(boolean hasCheckedSuccess, boolean hasNewVersion, IVersionCheckRst result, String errMsg) {

        // Called first so the loading shown by click ends whatever the outcome; errMsg is used
        // only when the check failed.
        detachView();

        if (hasCheckedSuccess) {
            if (hasNewVersion) {
                showVersionDialog(result);
            } else {
                showToast("已经是最新版本");
            }
        } else {
            showToast(errMsg);
        }
    }


    private void showVersionDialog(IVersionCheckRst versionCheckResult) {
        // The dialog and its listeners are built only once and then reused. The listeners read the
        // result through versionDialog.getData(), never from this call's argument, which would
        // go stale on later calls.
        if (versionDialog == null) {
            versionDialog = new ConfirmDialog<>(this, getResources().getDimensionPixelSize(R.dimen.dialog_w), R.layout.dialog_version_check_rst_new);
            versionDialog.setOnShowListener(new ConfirmDialog.OnShowCallback() {
                @Override
                public void onShow(ConfirmDialog.ViewHolder vh) {
                    IVersionCheckRst rst = versionDialog.getData();
                    TextView txv_content = vh.findView(R.id.tv_tip_msg);
                    txv_content.setGravity(Gravity.LEFT);
                    vh.setTextOf(R.id.tv_tip_msg, "新版本：" + rst.getNewVersionName() + "\n" + rst.getUpdateLog());
                }
            });
            versionDialog.setOkClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                    IVersionCheckRst rst = versionDialog.getData();

                    showDownloadDialog(rst);
                }
            });
        }

        // A force-update result switches to button mode 8 and makes the dialog non-cancelable. A
        // null or optional result uses mode 0 and allows cancel. Both settings are applied on
        // every call because the dialog instance is shared.
        if (versionCheckResult != null && versionCheckResult.forceUpdate()) {
            versionDialog.setButtonMode(8);
            versionDialog.setCancelable(false);
        } else {
            versionDialog.setButtonMode(0);
            versionDialog.setCancelable(true);
        }

        versionDialog.setTitleText("更新");
        // setData must come before show, since the show listener reads the result back through
        // getData.
        versionDialog.setData(versionCheckResult);

        versionDialog.show();
    }


    private void showDownloadDialog(IVersionCheckRst result) {

        // Built once; the OK listener reads the file from the dialog itself, so the listener stays
        // valid across calls.
        if (downloadDialog == null) {
            downloadDialog = new DownloadDialog(this,
                    getResources().getDimensionPixelSize(R.dimen.dialog_w),
                    getResources().getDimensionPixelSize(R.dimen.dialog_h));
            downloadDialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    downloadDialog.dismiss();

                    // Installs only when getDownloadedFile() returns a file.
                    if (downloadDialog.getDownloadedFile() != null) {
                        installApk(downloadDialog.getDownloadedFile());
                    }
                }
            });
        }

        // Force-update is set to true here for every download, whatever the version result said.
        downloadDialog.setForceUpdate(true);
        downloadDialog.setVersionInfo(result);

        downloadDialog.show();
    }

    private void installApk(File apk) {

        Uri uri = Uri.fromFile(apk);

        Uri cUri = uri;
        if (Build.VERSION.SDK_INT >= 24) {
            cUri = FileProvider.getUriForFile(SettingActivity.this, "com.zallato.partner.provider", apk);
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        intent.setDataAndType(cUri, "application/vnd.android.package-archive");
        intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
        startActivityForResult(intent, 1);
    }
}
