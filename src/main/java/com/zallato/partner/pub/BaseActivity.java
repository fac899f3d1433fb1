/*
 * Supplies the shared base for the app's MVP screens. onCreate runs a fixed sequence: optional
 * translucent status bar, inflating the subclass layout, looking up the common toolbar and list
 * views, creating the presenter and attaching the view, registering for EventBus events and the
 * finish broadcast, the onAfterCreate hook, and finally the runtime permission check that ends in
 * onPermissionsGranted or onPermissionDenied. It also owns lazily created tip, confirm and loading
 * dialogs that are reused across calls. onDestroy undoes the registrations and detaches the
 * presenter.
 */
package com.zallato.partner.pub;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zallato.partner.R;
import com.zallato.partner.home.order.budget_confirm.BudgetConfirmActivity;
import com.zallato.partner.login.LoginActivity;
import com.zallato.partner.pub.entity.NewBudgetInfo;
import com.zallato.partner.pub.g.DateUtils;
import com.zallato.partner.pub.g.LogUtils;
import com.zallato.partner.pub.widget.CommonDialog;
import com.zallato.partner.pub.widget.LoadingDialog;
import com.zallato.partner.pub.widget.CustomToast;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply the layout, the view and presenter pair, and the permission set; the presenter
 * is created and attached in onCreate and detached in onDestroy.
 */
public abstract class BaseActivity<ViewType extends BaseView,PresenterType extends BasePresenter> extends AppCompatActivity implements BaseView{
    /**
     * Set in onCreate from createPresenter and may be null, so every use is null-checked.
     */
    public PresenterType presenter;
    private static final String TAG = "BaseActivity";
    /**
     * Request code for BudgetConfirmActivity; onActivityResult matches it to dismiss the budget
     * tip.
     */
    private static final int REQUEST_CODE_BUDGET = 33;
    /**
     * Same value as Toast.LENGTH_LONG; showToast passes it for messages over 10 characters.
     */
    private static final int LONG_DURATION = 1;
    /**
     * Broadcast action that makes every registered activity except LoginActivity finish itself.
     */
    public static final String FINISH_ACTION = "ACTIVITY_FINISH_ACTION";

    /**
     * EventBus sends any posted String here, so only the exact "EVENT_LOGOUT" value closes the
     * screen; the login screen stays open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(String event){
        if("EVENT_LOGOUT".equals(event) && !(this instanceof LoginActivity)){
            finish();
        }
    }

    /**
     * Passed to setContentView before any findViewById or ButterKnife binding in onCreate.
     */
    protected abstract int getLayoutId();
    public abstract ViewType createView();
    public abstract PresenterType createPresenter();
    /**
     * Called once per onCreate after onAfterCreate, either directly when nothing is needed or
     * after every requested permission is granted.
     */
    protected abstract void onPermissionsGranted();
    /**
     * Null or empty means no check at all, and onPermissionsGranted runs at once.
     */
    protected abstract String[] getRequiredPermissions();
    /**
     * onRequestPermissionsResult ignores any result whose code differs from this one.
     */
    protected abstract int getPermissionRequestCode();
    protected RecyclerView recyclerView;

    protected LinearLayout toolbar;
    protected TextView tvToolbarTitle;
    protected LinearLayout llToolbarLeft ;
    protected ImageView ivToolbarLeft;
    protected TextView tvToolbarLeft;
    protected LinearLayout llToolbarRight;
    protected ImageView ivToolbarRight;
    protected TextView tvToolbarRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // EventBus registration happens here, before the layout is set, so the subscriber methods
        // are active for the whole life of the activity until onDestroy.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        LogUtils.log("##BaseActivity##", 3,"onCreate:"+this.getClass().getSimpleName());

        // The flag ends true only when the subclass asks for it and the device is KitKat or newer;
        // the placeholder view below depends on this final value.
        boolean isTransparent = shouldUseTransparentStatusBar();
        if(isTransparent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            isTransparent = true;
        } else {
            isTransparent = false;
        }

        // Must run before ButterKnife.bind and the findViewById calls, which all read views from
        // this layout.
        setContentView(getLayoutId());
        ButterKnife.bind(this);

        // 透明状态栏时用占位视图撑出状态栏高度
        View statusView = findViewById(R.id.common_view_status_bar);
        // Layouts without the placeholder skip this; with a translucent bar the view is sized to
        // the status bar height so content starts below it.
        if(statusView != null) {
            if(!isTransparent) {
                statusView.setVisibility(View.GONE);
            } else {
                statusView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = statusView.getLayoutParams();
                params.height = getStatusBarHeight();
                statusView.setLayoutParams(params);
            }
        }

        // 初始化公共的recyclerView
        recyclerView = (RecyclerView) findViewById(R.id.common_recycler_view);

        // 初始化toolbar
        toolbar = (LinearLayout) findViewById(R.id.common_toolbar);
        // Every toolbar lookup may return null when the layout has no common toolbar, which is why
        // each toolbar setter below checks for null.
        tvToolbarTitle = (TextView) findViewById(R.id.common_tv_tool_bar_title);
        llToolbarLeft = (LinearLayout) findViewById(R.id.common_ll_toolbar_left);
        ivToolbarLeft = (ImageView) findViewById(R.id.common_iv_toolbar_left);
        tvToolbarLeft = (TextView) findViewById(R.id.common_tv_toolbar_left);
        llToolbarRight = (LinearLayout) findViewById(R.id.common_ll_toolbar_right);
        ivToolbarRight = (ImageView) findViewById(R.id.common_iv_toolbar_right);
        tvToolbarRight = (TextView) findViewById(R.id.common_tv_toolbar_right);
        // The left icon defaults to acting as the back button; setToolbarLeftClickListener sets a
        // listener on the surrounding container instead.
        if(ivToolbarLeft != null) {
            ivToolbarLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        // 创建presenter和view并建立绑定关系
        presenter = this.createPresenter();
        // The view is attached only when both parts exist, so a subclass may return null from
        // either factory to skip MVP wiring.
        ViewType view = this.createView();
        if(presenter!=null && view!=null){
            presenter.attachView(view);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(FINISH_ACTION);
        // receiverRegistered records this so onDestroy unregisters only once.
        registerReceiver(finishReceiver, filter);
        receiverRegistered = true;

        // Runs after the presenter is attached, so subclass setup can already use it, and before
        // the permission callbacks.
        onAfterCreate(savedInstanceState);

        // 请求运行时权限
        String[] permissions = getRequiredPermissions();
        if(permissions != null && permissions.length > 0) {
            // The array is fetched again here rather than passing permissions, so
            // getRequiredPermissions is called twice per onCreate.
            requestPermissions(getPermissionRequestCode(), getRequiredPermissions());
        } else {
            onPermissionsGranted();
        }
    }

    /**
     * Reads the system status_bar_height dimension; if it is missing or resolves to zero or less,
     * the app's own status_bar_view_height dimension is used.
     */
    public int getStatusBarHeight(){
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        if(result <= 0) {
            result = getResources().getDimensionPixelSize(R.dimen.status_bar_view_height);
        }
        return result;
    }

    /**
     * 生成空页面视图
     * @return 空页面视图
     */
    protected View createEmptyView() {
        // Inflated with a null parent, so the caller decides where it is attached; unlike the
        // error view it has no click handler.
        View view = LayoutInflater.from(this).inflate(R.layout.common_empty_view, null);
        ((ImageView)view.findViewById(R.id.iv_icon)).setImageResource(getEmptyIconRes());
        ((TextView)view.findViewById(R.id.tv_message)).setText(getEmptyMessage());
        return view;
    }

    /**
     * 生成错误页面视图
     * @return 错误页面视图
     */
    protected View createErrorView() {
        View view = LayoutInflater.from(this).inflate(R.layout.common_empty_view, null);
        ((ImageView)view.findViewById(R.id.iv_icon)).setImageResource(getErrorIconRes());
        ((TextView)view.findViewById(R.id.tv_message)).setText(getErrorMessage());
        // Tapping anywhere on the error view calls onEmptyViewClick, the retry hook for
        // subclasses.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmptyViewClick();
            }
        });
        return view;
    }

    /**
     * @return 空页面提示的图标
     */
    @DrawableRes
    protected int getEmptyIconRes() {
        return R.drawable.ic_wenjian;
    }

    /**
     * @return 空页面提示的信息
     */
    protected String getEmptyMessage() {
        return "暂无数据";
    }

    /**
     * @return 错误页面提示的图标
     */
    @DrawableRes
    protected int getErrorIconRes() {
        return R.drawable.error_center_x;
    }

    /**
     * @return 错误页面提示的信息
     */
    protected String getErrorMessage() {
        return "加载失败，请点击重新加载";
    }

    /**
     * Override to return false to keep an opaque status bar; the placeholder view is then hidden.
     */
    protected boolean shouldUseTransparentStatusBar() {
        return true;
    }

    /**
     * Does nothing by default; subclasses reload data here.
     */
    protected void onEmptyViewClick() {}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes the budget tip only when BudgetConfirmActivity returns RESULT_OK; otherwise the
        // tip, which cannot be cancelled, stays open.
        if (REQUEST_CODE_BUDGET == requestCode && resultCode == RESULT_OK) {
            dismissTipDialog();
        }
    }

    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The cast relies on the delivered context being the registering Activity;
            // LoginActivity is left running.
            if (FINISH_ACTION.equals(intent.getAction()) && !(context instanceof LoginActivity)) {
                ((Activity) context).finish();
            }
        }
    };
    /**
     * Checked and cleared in onDestroy so unregisterReceiver is called only while registered.
     */
    private volatile boolean receiverRegistered;

    /**
     * 保存状态
     * @param outState Bundle
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveState(outState);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        restoreState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        saveState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        restoreState(savedInstanceState);
    }

    /**
     * 保存状态
     * @param outState
     */
    private void saveState(Bundle outState) {
    }

    /**
     * 恢复状态
     * @param bundle
     */
    private void restoreState(Bundle bundle) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 收到新下发预算通知
     * @param newBudgetInfo
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBudgetReceived(NewBudgetInfo newBudgetInfo) {
        LogUtils.log(3, "收到新下发的预算");
        // Every live BaseActivity is an EventBus subscriber, so this check keeps the prompt to the
        // activity BaseApplication reports as current, and never on the confirm screen itself.
        if (BaseApplication.currentActivity() == this && !(this instanceof BudgetConfirmActivity)) {
            // Closes any tip already showing so the shared tip dialog is rebound with the budget
            // text.
            dismissTipDialog();
            // The month comes from getDateYm; the click listener replaces the default dismiss, so
            // the tip stays up until the confirm screen returns RESULT_OK.
            showTipWithListener(String.format("【%s月】预算已下发，请进行确认", newBudgetInfo.getDateYm()), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(BaseActivity.this, BudgetConfirmActivity.class);
                    BaseActivity.this.startActivityForResult(intent, REQUEST_CODE_BUDGET);
                }
            });
        }
    }

    protected void onAfterCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog so its window is not left attached to the destroyed activity.
        dismissLoading();
        // 解除eventbus注册
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // 取消注册广播
        try {
            // The catch keeps a failed unregister from interrupting the presenter detach that
            // follows.
            if(receiverRegistered) {
                unregisterReceiver(finishReceiver);
                receiverRegistered = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 解除presenter和view之间的绑定
        if(presenter != null){
            presenter.detachView();
        }
    }

    //region "toolbar左右按钮"
    /**
     * 左返回按钮的默认点击事件
     * @param view
     */
    public void onLeftBtnClick(View view) {
        this.onBackPressed();
    }

    /**
     * Takes a color resource id and resolves it through ContextCompat, unlike
     * setToolbarBackgroundResource, which takes a drawable or color resource directly.
     */
    protected void setToolbarBackgroundColor(int resId) {
        if(toolbar != null) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, resId));
        }
    }

    protected void setToolbarBackgroundResource(int resId) {
        if(toolbar != null) {
            toolbar.setBackgroundResource(resId);
        }
    }

    public void setToolbarTitle(String title) {
        if(tvToolbarTitle != null) {
            // Makes the title visible as well, since a layout may start with it hidden.
            tvToolbarTitle.setVisibility(View.VISIBLE);
            tvToolbarTitle.setText(title);
        }
    }

    public ImageView getToolbarRightIcon() {
        return ivToolbarRight;
    }

    protected void setToolbarLeftIcon(@DrawableRes int resId) {
        if(ivToolbarLeft != null) {
            ivToolbarLeft.setImageResource(resId);
        }
    }

    protected void setToolbarLeftText(String text) {
        if(tvToolbarLeft != null) {
            tvToolbarLeft.setText(text);
        }
    }

    protected void setToolbarRightIcon(@DrawableRes int resId) {
        if(ivToolbarRight != null) {
            ivToolbarRight.setImageResource(resId);
        }
    }

    protected void setToolbarRightText(String text) {
        if(tvToolbarRight != null) {
            tvToolbarRight.setText(text);
        }
    }

    protected void hideToolbarLeft() {
        if(llToolbarLeft != null) {
            llToolbarLeft.setVisibility(View.GONE);
        }
    }

    protected void hideToolbarRight() {
        if(llToolbarRight != null) {
            llToolbarRight.setVisibility(View.GONE);
        }
    }

    protected void showToolbarRight() {
        if(llToolbarRight != null) {
            llToolbarRight.setVisibility(View.VISIBLE);
        }
    }

    protected void setToolbarLeftClickListener(View.OnClickListener listener) {
        if(llToolbarLeft != null) {
            llToolbarLeft.setOnClickListener(listener);
        }
    }

    protected void setToolbarRightClickListener(View.OnClickListener listener) {
        if(llToolbarRight != null) {
            llToolbarRight.setOnClickListener(listener);
        }
    }
    //endregion

    /**
     * 显示指定内容的toast
     * @param msg
     */
    @Override
    public void showToast(String msg) {
        // msg must be non-null because its length is read. "保存成功" has 4 characters and gets
        // LENGTH_SHORT, while a 12-character message gets LONG_DURATION.
        LogUtils.print("Toast", 3, "toast:"+msg);
        if(getApplication() instanceof BaseApplication) {
            BaseApplication application = (BaseApplication)getApplication();
            // One CustomToast is kept on the application and reused, so a new message replaces the
            // current one instead of queuing behind it.
            if (application.mToast == null) {
                application.mToast = new CustomToast(getApplicationContext());
            }
            application.mToast.setDuration(msg.length() <= 10 ? Toast.LENGTH_SHORT : LONG_DURATION);
            application.mToast.setMessage(msg);
            application.mToast.show();
        } else {
            // Fallback when the application is not a BaseApplication: a plain system toast with
            // the same duration rule.
            Toast.makeText(getApplicationContext(), msg, msg.length() <= 10 ? Toast.LENGTH_SHORT : LONG_DURATION).show();
        }
    }

    private LoadingDialog loadingDialog;

    @Override
    public void showLoading(String msg) {
        // Created once and reused; an empty or null msg shows the default "加载中，请稍后..." text.
        if(loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage(TextUtils.isEmpty(msg)?"加载中，请稍后...":msg);
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 显示指定内容和按钮的提示对话框
     * @param tip
     * @param buttonName
     */
    public void showTipWithButton(String tip, String buttonName) {
        // The button simply closes the dialog; an empty buttonName falls back to "确定" in
        // showTipDialog.
        showTipDialog(tip, buttonName, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissTipDialog();
            }
        });
    }


    /**
     * 显示默认提示内容的信息提示对话框
     * @param tip
     */
    public void showTip(String tip) {
        showTipWithListener(tip, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissTipDialog();
            }
        });
    }

    public void showTipWithListener(String tip, View.OnClickListener listener) {
        // An empty button name makes showTipDialog label the button "确定"; the listener decides
        // whether the dialog closes.
        showTipDialog(tip, "", listener);
    }

    /**
     * Shared by every showTip variant and created on first use; each call replaces its text,
     * button label and confirm listener.
     */
    private CommonDialog<String> tipDialog;

    /**
     * 显示提示信息
     * @param tip
     * @param buttonName
     * @param listener
     */
    public void showTipDialog(String tip, String buttonName, View.OnClickListener listener) {
        // The cancel button is hidden and cancelable is false, so the only way out is the confirm
        // listener or dismissTipDialog.
        if(tipDialog == null) {
            tipDialog = new CommonDialog<>(this, getResources().getDimensionPixelSize(R.dimen.dialog_w), R.layout.dialog_tip_pub);
            tipDialog.setBinder(new CommonDialog.DialogBinder() {
                @Override
                public void onBind(CommonDialog.DialogViewHolder holder) {
                    // Reads the dialog's data when it binds, so the setData call below decides the
                    // text shown.
                    holder.setText(R.id.tv_tip_msg, tipDialog.getData());
                }
            });
            tipDialog.setCancelVisibility(View.GONE);
            tipDialog.setCancelable(false);
        }
        if(TextUtils.isEmpty(buttonName)) {
            tipDialog.setButtonTexts("", "确定");
        } else {
            tipDialog.setButtonTexts("", buttonName);
        }
        tipDialog.setOnConfirmClickListener(listener);
        tipDialog.setData(tip);
        tipDialog.show();
    }

    public void dismissTipDialog() {
        if(tipDialog != null && tipDialog.isShowing()){
            tipDialog.dismiss();
        }
    }

    /**
     * Separate from tipDialog, so a confirmation can sit over a tip without replacing its content.
     */
    private CommonDialog<String> confirmDialog;

    public void showConfirmDialog(String tip, View.OnClickListener onConfirmClickListener) {
        // Passing null texts gives the default labels "取消" and "确定".
        createConfirmDialog(tip, null, null, onConfirmClickListener).show();
    }

    /**
     * Returns the dialog without showing it, so callers can adjust it before calling show.
     */
    public CommonDialog createConfirmDialog(String tip, String cancelText, String confirmText, View.OnClickListener onConfirmClickListener) {
        if(confirmDialog == null) {
            confirmDialog = new CommonDialog<>(this, getResources().getDimensionPixelSize(R.dimen.dialog_w), R.layout.dialog_tip_pub);
            confirmDialog.setBinder(new CommonDialog.DialogBinder() {
                @Override
                public void onBind(CommonDialog.DialogViewHolder holder) {
                    holder.setText(R.id.tv_tip_msg, confirmDialog.getData());
                }
            });
        }
        // A null or empty label falls back to "取消" or "确定"; for example, createConfirmDialog(tip,
        // null, "删除", l) shows "取消" and "删除".
        confirmDialog.setButtonTexts(TextUtils.isEmpty(cancelText)?"取消":cancelText, TextUtils.isEmpty(confirmText)?"确定":confirmText);
        confirmDialog.setOnConfirmClickListener(onConfirmClickListener);
        confirmDialog.setData(tip);
        return confirmDialog;
    }

    public void dismissConfirmDialog() {
        if(confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    /**
     * 下拉刷新设置
     */
    protected void setupPullToRefresh(PtrFrameLayout header) {
        // Stops the pull gesture from starting during horizontal swipes, for example on a nested
        // pager.
        header.disableWhenHorizontalMove(true);
        final MaterialHeader pullToRefreshHeader = new MaterialHeader(this);
        pullToRefreshHeader.setColorSchemeColors(getResources().getIntArray(R.array.google_colors));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: a full-width header with its height set by
        // its content.
        PtrFrameLayout.LayoutParams layoutParams = new PtrFrameLayout.LayoutParams(-1, -2);
        pullToRefreshHeader.setLayoutParams(layoutParams);
        pullToRefreshHeader.setPadding(0, PtrLocalDisplay.dp2px(15.0F), 0, PtrLocalDisplay.dp2px(10.0F));
        pullToRefreshHeader.setPtrFrameLayout(header);
        header.addPtrUIHandler(pullToRefreshHeader);
        // The spinner shows for at least 1000 ms even if loading finishes sooner, and the header
        // then closes over 300 ms.
        header.setLoadingMinTime(1000);
        header.setDurationToCloseHeader(300);
        header.setHeaderView(pullToRefreshHeader);
        header.addPtrUIHandler(pullToRefreshHeader);
        header.setPinContent(false);
    }

    /**
     * 申请权限
     * @param requestCode
     * @param permissions
     */
    private void requestPermissions(int requestCode, String... permissions) {
        // Before Marshmallow, permissions are granted at install time, so success is reported
        // right away.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> ss = new ArrayList<>();
            for(String permission : permissions){
                // Only permissions not yet granted are requested; for example, if CAMERA is
                // granted and LOCATION is not, the dialog asks for LOCATION alone.
                if(ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    ss.add(permission);
                }
            }
            if(ss.size() > 0) {
                String[] array = new String[ss.size()];
                ss.toArray(array);
                ActivityCompat.requestPermissions(this, array, requestCode);
            } else {
                // Everything is already granted, so no system dialog is shown and success is
                // reported at once.
                handlePermissionResult(requestCode, true, null);
            }
        } else {
            handlePermissionResult(requestCode, true, null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ArrayList<String> ss = new ArrayList<>();
        // Results for other request codes, such as ones a subclass makes itself, are passed over
        // here.
        if(getPermissionRequestCode()==requestCode) {
            for(int i=0;i<permissions.length;i++){
                String permission = permissions[i];
                // grantResults lines up index by index with permissions, so each denied entry is
                // collected by name.
                if(grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    ss.add(permission);
                }
            }
            // An empty result array, which the system returns when the request is interrupted,
            // counts as a denial with an empty array of names.
            if(ss.size() == 0 && grantResults.length > 0) {
                handlePermissionResult(requestCode, true, null);
            } else {
                String[] array = new String[ss.size()];
                ss.toArray(array);
                handlePermissionResult(requestCode, false, array);
            }
        }
    }

    /**
     * 处理申请权限的结果
     * @param requestCode
     * @param success
     * @param permissions
     */
    private void handlePermissionResult(int requestCode, boolean success, String[] permissions){
        // requestCode is not read here; success alone picks which hook runs.
        if(success) {
            onPermissionsGranted();
        } else {
            onPermissionDenied(permissions);
        }
    }

    /**
     * 权限申请失败
     * @param permissions
     */
    protected void onPermissionDenied(String[] permissions) {
        showToast("权限申请失败" );
    }

    public static String formatDate(String time){
        // Parsing and formatting are left to DateUtils; only the "yyyy-MM-dd" output pattern is
        // fixed here.
        return DateUtils.format(time, "yyyy-MM-dd");
    }

    @Override
    public void onDetachView() {}
}
