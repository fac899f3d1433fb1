/*
 * Hosts the main four-tab screen and its startup checks. On ready it requires a stored partner
 * record, otherwise it logs out; it then sets the push alias and tag, starts a hot-patch fetch,
 * applies a tab index from the intent and shows a one-time notice. Every resume consumes any
 * deep-link URI from the intent, sending the user to account management when the link's partnerId
 * differs from the stored one, and otherwise dispatching it through PushRouter. Version results
 * arrive from VersionCheckPresenter through onVersionCheckResult and lead to the update dialog,
 * then the download dialog, then an install intent. Touches go to OrderFragment first, and back
 * must be pressed twice within 2000 ms to exit.
 */
package com.zallato.partner.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.lidroid.xutils.exception.DbException;
import com.zallato.core.base.ui.TabBaseActivity;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.core.widget.ConfirmDialog;
import com.zallato.partner.R;
import com.zallato.partner.home.data.DataIndexFragment;
import com.zallato.partner.home.deliver.DeliverIndexFragment;
import com.zallato.partner.home.mine.MineFragment;
import com.zallato.partner.home.mine.account.AccountManageActivity;
import com.zallato.partner.home.order.OrderFragment;
import com.zallato.partner.icac.partner.entity.MyPartnerEntity;
import com.zallato.partner.pub.PartnerApplication;
import com.zallato.partner.pub.db.DbManagerProvider;
import com.zallato.partner.pub.entity.IVersionCheckRst;
import com.zallato.partner.pub.util.AppLogger;
import com.zallato.partner.pub.util.PushRouter;
import com.zallato.partner.pub.util.StatusBarUtils;
import com.zallato.partner.pub.widget.DownloadDialog;
import com.tencent.tinker.lib.service.PatchResult;
import com.tinkerpatch.sdk.TinkerPatch;
import com.tinkerpatch.sdk.tinker.callback.ResultCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HomeActivity extends TabBaseActivity<HomeView, VersionCheckPresenter> implements HomeView {

    private static final String TAG3 = "HomeActivity";

    /**
     * Set by onTabFragmentSelected and read by dispatchTouchEvent; while it is null or not an
     * OrderFragment, touches go straight to super.
     */
    private Fragment currentFragment;
    /**
     * Created on first use and then reused; its listeners read the result through getData, so each
     * show uses whatever data was set last.
     */
    private ConfirmDialog<IVersionCheckRst> versionDialog;
    private DownloadDialog downloadDialog;
    /**
     * Millisecond time of the last hint-giving back press; starting at 0 makes the first press
     * always show the hint, because now minus 0 is far more than 2000.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onReady() {
        PartnerApplication.instance().setPushAlias(500);

        // Starts as an empty list so that a DbException leaves it empty, and the check below
        // treats that as a lost login.
        List<MyPartnerEntity> myPartnerEntities = new ArrayList<>();
        try {
            myPartnerEntities = DbManagerProvider.getDbManager().findAll(MyPartnerEntity.class);
        } catch (DbException e) {
            e.printStackTrace();
        }

        // Null and empty both mean no stored partner: toast that the login is invalid, finish, go
        // to login, and return before the patch check and tab setup.
        if (myPartnerEntities == null || myPartnerEntities.size() == 0) {
            showToast("登录信息失效，请重新登录");
            finish();
            PartnerApplication.instance().logoutAndGotoLogin();
            return;
        }

        PartnerApplication.instance().setPushTag(500);

        // 检查热更新
        TinkerPatch.with().fetchPatchUpdate(true);
        // On a successful patch it shows a single-button dialog asking for a restart; the button
        // dismisses it and restarts the app.
        TinkerPatch.with().setPatchResultCallback(new ResultCallBack() {
            @Override
            public void onPatchResult(PatchResult patchResult) {
                AppLogger.logDebug(3, "###patchResult:" + patchResult.toString());
                if (patchResult.isSuccess) {
                    showSingleButtonDialog("发现新版本，请重启APP", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissDialog();
                            PartnerApplication.instance().restartApp();
                        }
                    });
                }
            }
        });

        // Reads the "selectTab" int extra; the default -1 means no tab was requested.
        selectTabFromIntent();
        //重要通知弹窗显示判断
        String isOnce = PreferenceUtil.getInstance().getObject("pk_is_show_tip", String.class);
        // A missing value or any value other than "true" shows the notice; only the button's
        // listener stores "true", so it appears once per acknowledgement.
        if (TextUtils.isEmpty(isOnce) || !"true".equals(isOnce)) {
            String s = "采购订单中因不满足1箱而无法预约的订单，系统将自动进行关闭，已关闭的订单可在\n\n我的——订单管理——已关闭\n\n中查看！";
            showDialog("重要通知", s, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PreferenceUtil.getInstance().saveObject("pk_is_show_tip", "true");
                    dismissDialog();
                }
            }, null, "", "我知道了", false, Gravity.START);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation; because the URI is cleared after reading,
        // one link is handled only once.
        handleDeepLinkIntent();
    }

    /**
     * 处理deeplink
     */
    private void handleDeepLinkIntent() {
        if (getIntent() == null) return;

        Uri data = getIntent().getData();
        // Cleared before any early return, so a later resume never reprocesses the same URI, even
        // when the partner check rejects it.
        getIntent().setData(null); //处理后置空

        if (data == null) return;

        JSONObject params = PushRouter.parseQueryParams(data);

        //跳转前检查
        //链接中的伙伴ID
        String partnerId = data.getQueryParameter("partnerId");
        //当前伙伴ID
        String currentPartnerId = PreferenceUtil.getInstance().getPartnerId();

        // A missing or empty partnerId skips the check and dispatches for the current account; a
        // mismatch opens account management and drops the link, since the data is already cleared.
        if (!TextUtils.isEmpty(partnerId)) {
            if (!partnerId.equals(currentPartnerId)) {//不相等时，跳转到账号管理页面
                startActivity(new Intent(HomeActivity.this, AccountManageActivity.class));

                return;
            }
        }

        PushRouter.dispatchMsg(this, params);
    }

    @Override
    protected CommonTabLayout createTabLayout() {
        return (CommonTabLayout) findViewById(R.id.layout_tab);
    }

    @Override
    protected void onTabFragmentSelected(int index, Fragment fragment) {
        currentFragment = fragment;

        // Index 3 is the fourth tab, "我的", in buildTabs order.
        if (index == 3) {//我的页面 - 白色状态栏
            StatusBarUtils.setStatusBarColor(this, R.color.white);
        } else {//其它页面
            StatusBarUtils.setStatusBarIconMode(this, 3);
        }
    }

    @Override
    protected List<TabBaseActivity<HomeView, VersionCheckPresenter>.TabItem> buildTabs() {
        // Insertion order sets the tab indices (0 order, 1 deliver, 2 data, 3 mine), which
        // onTabFragmentSelected and SelectTabEvent.tabIndex rely on.
        List<TabBaseActivity<HomeView, VersionCheckPresenter>.TabItem> list = new ArrayList<>();

        TabItem tabJD = new TabItem("接单", R.drawable.ic_jiedan_select, R.drawable.ic_jiedan, OrderFragment.class);
        TabItem tabFH = new TabItem("发货", R.drawable.ic_fahuo_select, R.drawable.ic_fahuo, DeliverIndexFragment.class);
        TabItem tabSJ = new TabItem("数据", R.drawable.ic_shuju_select, R.drawable.ic_shuju, DataIndexFragment.class);
        TabItem tabMine = new TabItem("我的", R.drawable.ic_wode_select, R.drawable.ic_wode, MineFragment.class);

        list.add(tabJD);
        list.add(tabFH);
        list.add(tabSJ);
        list.add(tabMine);

        return list;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    public HomeView getPresenterView() {
        return this;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.fragment_container;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    public void onVersionCheckResult(boolean success, boolean hasNewVersion, IVersionCheckRst rst, String errMsg) {
        detachView();

        // Success without a new version does nothing; a failure only toasts errMsg.
        if (success) {
            if (hasNewVersion) {
                showVersionDialog(rst);
            }
        } else {
            showToast(errMsg);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // If the OrderFragment consumes the touch through handleTouchDismiss, the event stops here
        // and never reaches the view tree.
        if (currentFragment instanceof OrderFragment) {
            OrderFragment fragment = (OrderFragment) currentFragment;

            if (fragment.handleTouchDismiss(event)) return true;
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public VersionCheckPresenter createPresenter() {
        return new VersionCheckPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * 展示升级提示框
     *
     * @param rst 升级信息
     */
    private void showVersionDialog(IVersionCheckRst rst) {
        if (versionDialog == null) {
            // The listeners are attached only at creation, so each of them reads the dialog's
            // current data instead of the rst argument of the first call.
            versionDialog = new ConfirmDialog<>(this,
                    getResources().getDimensionPixelSize(R.dimen.dialog_w),
                    R.layout.dialog_version_check_rst_new);

            versionDialog.setOnShowListener(new ConfirmDialog.OnShowCallback() {
                @Override
                public void onShow(ConfirmDialog.ViewHolder holder) {
                    IVersionCheckRst rst = versionDialog.getData();
                    TextView tvTipMsg = (TextView) holder.findView(R.id.tv_tip_msg);
                    tvTipMsg.setGravity(Gravity.LEFT);

                    // Shows the version name on the first line and the update log below it.
                    holder.setTextOf(R.id.tv_tip_msg, "新版本：" + rst.getNewVersionName() + "\n" + rst.getUpdateLog());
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

        // A forced update uses button mode 8 and cannot be cancelled; a null rst falls to the
        // optional branch with mode 0.
        if (rst != null && rst.forceUpdate()) {
            versionDialog.setButtonMode(8);
            versionDialog.setCancelable(false);
        } else {
            versionDialog.setButtonMode(0);
            versionDialog.setCancelable(true);
        }

        versionDialog.setTitleText("更新");
        // Data is set before show so that the onShow callback renders this call's result.
        versionDialog.setData(rst);
        versionDialog.show();
    }

    /**
     * 展示apk下载对话框
     *
     * @param rst 升级版本信息
     */
    private void showDownloadDialog(IVersionCheckRst rst) {
        if (downloadDialog == null) {
            downloadDialog = new DownloadDialog(this,
                    getResources().getDimensionPixelSize(R.dimen.dialog_w),
                    getResources().getDimensionPixelSize(R.dimen.dialog_h));

            downloadDialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadDialog.dismiss();

                    // Installs only if the dialog holds a downloaded file; a null file leaves it
                    // closed with nothing installed.
                    if (downloadDialog.getDownloadedFile() != null) {
                        installApk(downloadDialog.getDownloadedFile());
                    }
                }
            });
        }

        downloadDialog.setForceUpdate(true);
        downloadDialog.setVersionInfo(rst);
        downloadDialog.show();
    }

    /**
     * 安装apk
     *
     * @param apkFile 安装包文件
     */
    private void installApk(File apkFile) {
        Uri uri = Uri.fromFile(apkFile);
        Uri apkUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            apkUri = FileProvider.getUriForFile(this, "com.zallato.partner.provider", apkFile);
        } else {
            apkUri = uri;
        }

        Intent install = new Intent(Intent.ACTION_VIEW);
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        install.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);

        startActivityForResult(install, 1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //两次返回，退出
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: last press at 0 and a press at 10000 gives 10000 > 2000, so the hint shows
            // and 10000 is stored; a press at 11500 gives 1500, so the app exits. Returning true
            // keeps the default back handling from running.
            long pressCD = System.currentTimeMillis() - lastBackPressTime;
            if (pressCD > 2000) {
                showToast("再按一次退出应用");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                PartnerApplication.appExit();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectTabEvent(SelectTabEvent event) {
        // Delivered on the main thread; the index follows buildTabs order.
        selectTab(event.tabIndex);
    }

    private void selectTabFromIntent() {
        if (getIntent() != null) {
            int selectTab = getIntent().getIntExtra("selectTab", -1);
            if (selectTab != -1) {
                selectTab(selectTab);
            }
        }
    }

    /**
     * Event carrying a tab index in buildTabs order, from 0 to 3.
     */
    public static class SelectTabEvent {
        public int tabIndex;
    }
}
