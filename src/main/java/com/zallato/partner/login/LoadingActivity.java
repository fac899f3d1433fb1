/*
 * Splash screen that checks the app version and then picks the next screen. onReady keeps any data
 * URI from the launching intent, refreshed by onNewIntent, and asks PartnerPresenter for a version
 * check. showVersionResult either offers an update or waits two seconds before navigateNext.
 * navigateNext reads stored preferences to open the "/lotus/home" route, HomeActivity, or
 * LoginActivity, or it loads partner info, and showPartnerInfo then routes to contact entry,
 * product entry or home. Accepting an update downloads through DownloadDialog and hands the file
 * to the system installer.
 */
package com.zallato.partner.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zallato.api_lotus.entity.MyPartnerInfoEntity;
import com.zallato.core.base.contract.MessageView;
import com.zallato.core.base.contract.PlaceholderView;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.global.ServiceManager;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.core.widget.ConfirmDialog;
import com.zallato.partner.R;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.login.presenter.PartnerPresenter;
import com.zallato.partner.login.view.VersionView;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.entity.IVersionCheckRst;
import com.zallato.partner.pub.util.AppLogger;
import com.zallato.partner.pub.util.AppServiceInit;
import com.zallato.partner.pub.widget.DownloadDialog;

import java.io.File;

/**
 * 闪屏
 */
public class LoadingActivity extends IBaseActivity implements VersionView {
    /**
     * 更新下载对话框
     */
    private DownloadDialog updateDialog;
    /**
     * Created on first use and reused; its listeners read the current data through getData() at
     * show or click time.
     */
    private ConfirmDialog<IVersionCheckRst> versionDialog;
    /**
     * Kept so it can be forwarded as intent data to HomeActivity once navigation happens, which
     * may be after the delay.
     */
    private Uri pushUri;

    public BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return getView();
    }

    @Override
    protected int getPermissionRequestCode() {
        return 1;
    }

    @Override
    protected void onReady() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getData() != null) {
                pushUri = intent.getData();
            }
        }
        ((PartnerPresenter) presenter).checkAppVersion();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            if (intent.getData() != null) {
                pushUri = intent.getData();
            }
        }
    }

    /**
     * A completed company goes straight to a home screen, a bound company first loads partner
     * info, and any other case goes to login.
     */
    private void navigateNext() {
        if (PreferenceUtil.getInstance().hasCompanyCompleted()) {
            final MyPartnerInfoEntity mPartnerInfoEntity = (MyPartnerInfoEntity) PreferenceUtil.getInstance().getObject("SP_COMPANY_INFO", MyPartnerInfoEntity.class);
            // A stored partner whose source code equals "3" has services initialised and goes to
            // the "/lotus/home" route instead of HomeActivity.
            if (mPartnerInfoEntity != null && mPartnerInfoEntity.getPdcPartnerDTO() != null && "3".equals(mPartnerInfoEntity.getPdcPartnerDTO().getSourceCode())) {
                AppServiceInit.initServices();
                ARouter.getInstance().build("/lotus/home").navigation(this);
                finish();
                return;
            }

            final Intent intent = new Intent(this, HomeActivity.class);
            // The stored URI is passed as the intent's data and logged either way.
            if (pushUri != null) {
                AppLogger.logDebug(3, "data from push:" + pushUri.toString());
                intent.setData(pushUri);
            } else {
                AppLogger.logDebug(3, "data from push is null");
            }
            startActivity(intent);
            finish();
        } else if (PreferenceUtil.getInstance().hasCompanyBinded()) {
            ((PartnerPresenter) presenter).loadPartnerInfo();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    public PartnerPresenter createPresenter() {
        return new PartnerPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    public void showPartnerInfo(MyPartnerInfoEntity data) {
        Intent intent = new Intent();
        assert data != null;

        // Same "3" source-code check as navigateNext, applied to freshly loaded data.
        if (data.getPdcPartnerDTO() != null && "3".equals(data.getPdcPartnerDTO().getSourceCode())) {
            AppServiceInit.initServices();
            ARouter.getInstance().build("/lotus/home").navigation(this);
            finish();
            return;
        }

        // For every other partner, the service manager version is set to -1 and the message and
        // placeholder services are unregistered before routing.
        ServiceManager.getInstance().setVersion(-1);
        ServiceManager.getInstance().unregisterService(MessageView.TAG);
        ServiceManager.getInstance().unregisterService(PlaceholderView.TAG);
        // A missing contact phone goes to contact entry. No products leads to product entry with
        // GO_HOME_FLAG 1, so that screen goes home after submitting. Otherwise the partner id is
        // saved and the company is marked completed.
        if (TextUtils.isEmpty(data.getContactPhone())) {
            PreferenceUtil.getInstance().setCompanyCompleted(false);
            intent.setClass(LoadingActivity.this, InputContactActivity.class);
        } else if (data.getProductSize() <= 0) {
            PreferenceUtil.getInstance().setCompanyCompleted(false);
            intent.setClass(LoadingActivity.this, InputProductActivity.class);
            intent.putExtra("GO_HOME_FLAG", 1);
        } else {
            PreferenceUtil.getInstance().setExPartnerId(data.getPartnerId() + "");
            PreferenceUtil.getInstance().setCompanyCompleted(true);
            intent.setClass(LoadingActivity.this, HomeActivity.class);
            if (pushUri != null) {
                AppLogger.logDebug(3, "data from push2:" + pushUri.toString());
                intent.setData(pushUri);
            } else {
                AppLogger.logDebug(3, "data from push2 is null");
            }
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void showError(String message) {
        // Any failure while loading partner info sends the user to login.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void showVersionResult(boolean result, boolean pass, IVersionCheckRst ivcrData, String message) {
        detachView();
        // A failed check only shows its message and still continues navigation, so a check error
        // does not hold up startup.
        if (result) {
            if (pass) {
                showVersionDialog(ivcrData);
            } else {
                scheduleNavigation();
            }
        } else {
            showToast(message);
            scheduleNavigation();
        }
    }

    /**
     * Waits 2 * 1000 ms, that is two seconds, on a Handler of the current thread before
     * navigateNext runs.
     */
    private void scheduleNavigation() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                navigateNext();
            }
        }, 2 * 1000);
    }

    private void showVersionDialog(IVersionCheckRst data) {
        if (versionDialog == null) {
            versionDialog = new ConfirmDialog<>(this, getResources().getDimensionPixelSize(R.dimen.dialog_w), R.layout.dialog_version_check_rst_new);
            versionDialog.setOnShowListener(new ConfirmDialog.OnShowCallback() {
                @Override
                public void onShow(ConfirmDialog.ViewHolder holder) {
                    IVersionCheckRst ivcrData = versionDialog.getData();
                    ((TextView) holder.findView(R.id.tv_tip_msg)).setGravity(Gravity.LEFT);
                    holder.setTextOf(R.id.tv_tip_msg, "新版本：" + ivcrData.getNewVersionName() + "\n" + ivcrData.getUpdateLog());
                }
            });
            versionDialog.setOkClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                    IVersionCheckRst data = versionDialog.getData();
                    showUpdateDialog(data);
                }
            });
            // Declining an optional update continues with normal navigation after the usual delay.
            versionDialog.setCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    versionDialog.dismiss();
                    scheduleNavigation();
                }
            });
        }

        // A forced update uses button mode 8 and cannot be dismissed; otherwise mode 0 is used and
        // the dialog can be cancelled.
        if (data != null && data.forceUpdate()) {
            versionDialog.setButtonMode(8);
            versionDialog.setCancelable(false);
        } else {
            versionDialog.setButtonMode(0);
            versionDialog.setCancelable(true);
        }
        versionDialog.setTitleText("更新");
        versionDialog.setData(data);
        versionDialog.show();
    }

    private void showUpdateDialog(IVersionCheckRst data) {
        if (updateDialog == null) {
            updateDialog = new DownloadDialog(LoadingActivity.this, getResources().getDimensionPixelSize(R.dimen.dialog_w),
                    getResources().getDimensionPixelSize(R.dimen.dialog_h));
            updateDialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateDialog.dismiss();
                    // Installation starts only if the download produced a file.
                    if (updateDialog.getDownloadedFile() != null) {
                        installApk(updateDialog.getDownloadedFile());
                    }
                }
            });
        }
        // The download dialog is always marked as forced, whatever the version check said.
        updateDialog.setForceUpdate(true);
        updateDialog.setVersionInfo(data);
        updateDialog.show();
    }

    private void installApk(File data) {
        Uri path = Uri.fromFile(data);
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            path = FileProvider.getUriForFile(this, "com.zallato.partner.provider", data);
        }
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(path, "application/vnd.android.package-archive");
        intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
        startActivityForResult(intent, 1);
    }

    public VersionView getView() {
        return this;
    }
}
