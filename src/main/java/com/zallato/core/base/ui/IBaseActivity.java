/*
 * Base activity that wires each screen to a presenter, a feedback helper and a placeholder helper,
 * and forwards its own MessageView, PlaceholderView and LoadView methods to those helpers.
 * onCreate runs in a fixed order: restore shared service data, pick a theme, build the helpers,
 * register with EventBus, set up the status bar and layout, and find the optional shared toolbar
 * views. It then attaches the presenter, registers the finish broadcast, calls initData, and
 * finally either requests permissions or calls onReady. onDestroy undoes the registrations and
 * detaches the presenter.
 */
package com.zallato.core.base.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallato.core.R;
import com.zallato.core.base.contract.MessageView;
import com.zallato.core.base.contract.PlaceholderView;
import com.zallato.core.base.impl.MessageViewImpl;
import com.zallato.core.base.impl.PlaceholderViewImpl;
import com.zallato.core.base.listener.RetryCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.global.ServiceData;
import com.zallato.core.global.ServiceManager;
import com.zallato.core.util.DateUtil;
import com.zallato.partner.pub.util.AppLogger;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

/**
 * ViewType is the view handed to the presenter through getPresenterView; the activity itself
 * implements MessageView, PlaceholderView and RetryCallback, so it can be passed to the helpers it
 * builds.
 */
public abstract class IBaseActivity<ViewType extends LoadView, PresenterType extends BasePresenter>
        extends AppCompatActivity implements MessageView, PlaceholderView, RetryCallback, LoadView{
    /**
     * Broadcast action that finishes each registered instance whose shouldKeepAlive returns false.
     */
    public static final String ACTION_FINISH = "ACTIVITY_FINISH_ACTION";
    /**
     * Set in onCreate from createPresenter; when it is null no view is attached and onDestroy
     * skips detaching.
     */
    public PresenterType presenter;

    /**
     * Chosen in onCreate: the subclass override first, then a registered class, then
     * MessageViewImpl; the forwarding methods below do nothing while it is null.
     */
    protected MessageView messageView;
    /**
     * Backs the PlaceholderView getters, which do not null-check it, so they can only be used
     * after onCreate.
     */
    protected PlaceholderView placeholderView;

    /**
     * These views are looked up by shared ids in onCreate and stay null when the layout lacks
     * them, which is why each toolbar helper below checks for null.
     */
    protected RecyclerView recyclerView;
    protected LinearLayout toolbar;
    protected TextView toolbarTitle;
    protected LinearLayout toolbarLeft;
    protected ImageView toolbarLeftIcon;
    protected TextView toolbarLeftText;
    protected LinearLayout toolbarRight;
    protected ImageView toolbarRightIcon;
    protected TextView toolbarRightText;
    /**
     * 是否已经注册广播接收器
     * 用来防止onDestroy异常
     */
    private volatile boolean registered ;

    /**
     * Name of the runtime subclass, not of IBaseActivity.
     */
    protected final String className = getClass().getName();

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(String eventLogout) {
        if ("EVENT_LOGOUT".equals(eventLogout) && !shouldKeepAlive()) {
            finish();
        }
    }

    /**
     * 自定义当前页面应用程序被杀死后应该在恢复时自动finish
     * @return 当前页面是否应该被保持
     */
    protected boolean shouldKeepAlive() {
        // Default false; onLogout and finishReceiver both consult it before finishing.
        return false;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the shared ServiceData so onCreate can restore it when the activity is recreated
        // after its process was killed.
        outState.putParcelable("ServiceData", ServiceManager.getInstance().getServiceData());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restore comes first because the theme choice below reads the version from
        // ServiceManager.
        if (savedInstanceState != null) {
            ServiceData data = savedInstanceState.getParcelable("ServiceData");
            if (data != null) {
                ServiceManager.getInstance().setServiceData(data);
            }
        }
        // The theme is set before super.onCreate and setContentView so that it applies to the
        // inflated layout; the activity's own positive theme id wins, otherwise a positive version
        // value is used as the style resource.
        if (this.getThemeResId() > 0) {
            this.setTheme(this.getThemeResId());
        } else if(ServiceManager.getInstance().getVersion() > 0){
            this.setTheme(ServiceManager.getInstance().getVersion());
        }
        super.onCreate(savedInstanceState);
        Class mv;
        // Helper choice: the subclass factory first, then a class registered under MessageView.TAG
        // built through its (IBaseActivity) constructor, then MessageViewImpl; reflection failures
        // are printed and fall through to the default.
        if(createMessageView() != null){
            messageView = createMessageView();
        }else {
            if((mv = ServiceManager.getInstance().getService(MessageView.TAG)) != null){
                try {
                    messageView = (MessageView) mv.
                            getConstructor(IBaseActivity.class).
                            newInstance(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(messageView == null){
                messageView = new MessageViewImpl(this);
            }
        }
        if(createPlaceholderView() != null){
            placeholderView = createPlaceholderView();
        }else {
            // Same lookup for placeholders, using an (IBaseActivity, RetryCallback) constructor
            // with this activity as both arguments, so error-view taps reach onRetry.
            if((mv = ServiceManager.getInstance().getService(PlaceholderView.TAG)) != null){
                try {
                    placeholderView = (PlaceholderView) mv.
                            getConstructor(IBaseActivity.class, RetryCallback.class).
                            newInstance(this, this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(placeholderView == null){
                placeholderView = new PlaceholderViewImpl(this, this);
            }
        }
        // Registration needed for onLogout; onDestroy unregisters.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        AppLogger.logDebugTagged("##BaseActivity##", Log.DEBUG, "onCreate:" + this.getClass().getSimpleName());
        boolean requestFitSystemWindows = true;
        // On KitKat and later a translucent status bar lets content draw beneath it, so the
        // status-bar view below is shown at the bar's height; otherwise that view is hidden.
        if (isTranslucentStatusBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams winParams = getWindow().getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            requestFitSystemWindows = false;
        }
        setContentView(getLayoutId());

        // Binding has to follow setContentView, because it looks views up in the inflated layout.
        ButterKnife.bind(this);
        //状态栏
        View vStatusBar = findViewById(R.id.common_view_status_bar);
        if (vStatusBar != null) {
            if (requestFitSystemWindows) {
                vStatusBar.setVisibility(View.GONE);
            } else {
                vStatusBar.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams lp = vStatusBar.getLayoutParams();
                // The height comes from the system dimension; 0 leaves the view collapsed.
                lp.height = getStatusBarHeight();
                vStatusBar.setLayoutParams(lp);
            }
        }
        recyclerView = findViewById(R.id.common_recycler_view);
        toolbar = findViewById(R.id.common_toolbar);
        toolbarTitle = findViewById(R.id.common_tv_tool_bar_title);
        toolbarLeft = findViewById(R.id.common_ll_toolbar_left);
        toolbarLeftIcon = findViewById(R.id.common_iv_toolbar_left);
        toolbarLeftText = findViewById(R.id.common_tv_toolbar_left);
        toolbarRight = findViewById(R.id.common_ll_toolbar_right);
        toolbarRightIcon = findViewById(R.id.common_iv_toolbar_right);
        toolbarRightText = findViewById(R.id.common_tv_toolbar_right);
        // Tapping the left icon behaves like the back key.
        if (toolbarLeftIcon != null) {
            toolbarLeftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        // The presenter is attached only when both factory methods return non-null.
        presenter = createPresenter();
        ViewType view = getPresenterView();
        if (presenter != null && view != null) {
            presenter.attachView(view);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_FINISH);
        // Paired with the registered flag so that onDestroy unregisters exactly once.
        registerReceiver(finishReceiver, filter);
        registered = true;
        // initData runs before onReady, so whatever it sets up is ready when onReady starts.
        initData(savedInstanceState);

        String[] permissions = getRequiredPermissions();
        // onReady is reached here directly when no permissions are needed, otherwise only after
        // the permission check passes; a denial goes to onPermissionDenied instead.
        if (permissions != null && permissions.length > 0) {
            requestPermissions(getPermissionRequestCode(), getRequiredPermissions());
        } else {
            onReady();
        }
    }



    /**
     * 是否将当前Activity设置为沉浸式状态栏，也就是状态栏透明
     *
     * @return true : 设置
     */
    protected boolean isTranslucentStatusBar() {
        // Default true: on KitKat and later the status bar becomes translucent and the status-bar
        // view is shown at its height.
        return true;
    }

    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度
     */
    public int getStatusBarHeight() {
        int height = 0;
        // Reads the platform's status_bar_height dimension by name; when it is missing the id is 0
        // and the method returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            height = getResources().getDimensionPixelSize(resourceId);
        }
        return height;
    }

    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Finishes the receiving activity for the finish action unless shouldKeepAlive says to
            // stay.
            if (ACTION_FINISH.equals(intent.getAction()) && !shouldKeepAlive()) {
                ((Activity) context).finish();
            }
        }
    };

    /**
     * Override to supply a feedback helper; null defers to a registered or the default one.
     */
    protected MessageView createMessageView() {
        return null;
    }

    /**
     * Override to supply a placeholder helper; null defers to a registered or the default one.
     */
    protected PlaceholderView createPlaceholderView() {
        return null;
    }

    /**
     * A positive value is a style resource applied before super.onCreate; -1 defers to the
     * ServiceManager version.
     */
    public int getThemeResId() {
        return -1;
    }

    /**
     * 错误视图内容
     *
     * @return
     */
    @Override
    public String getErrorText() {
        // This and the following placeholder getters delegate to placeholderView; calling them
        // before onCreate throws because it is still null.
        return placeholderView.getErrorText();
    }

    /**
     * 错误视图图标
     *
     * @return
     */
    @Override
    @DrawableRes
    public int getErrorIcon() {
        return placeholderView.getErrorIcon();
    }

    /**
     * 空视图内容
     *
     * @return
     */
    @Override
    public String getEmptyText() {
        return placeholderView.getEmptyText();
    }

    /**
     * 空视图图标
     *
     * @return
     */
    @Override
    @DrawableRes
    public int getEmptyIcon() {
        return placeholderView.getEmptyIcon();
    }

    @Override
    public View getEmptyView() {
        return placeholderView.getEmptyView();
    }

    @Override
    public View getErrorView() {
        return placeholderView.getErrorView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first; the loading dialog is then dismissed through detachView
        // before the listeners and the presenter are released.
        super.onDestroy();
        detachView();
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        // Guarded by the flag and a catch, so a failed unregister does not stop the presenter
        // detach and unbind that follow.
        try {
            if (registered) {
                unregisterReceiver(finishReceiver);
                registered = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (presenter != null) {
            // The presenter in turn calls detachView on its view if that view is still referenced.
            presenter.detachView();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onRetry() {
    }


    public void onLeftBtnClick(View v) {
        onBackPressed();
    }

    /**
     * Like the other forwarding methods, this does nothing if messageView is null.
     */
    @Override
    public void showToast(String msg) {
        if (messageView != null) {
            messageView.showToast(msg);
        }
    }

    @Override
    public void showLoading(String content) {
        if (messageView != null) {
            messageView.showLoading(content);
        }
    }

    /**
     * Dismisses the loading dialog; called from onDestroy and by a presenter that detaches this
     * activity as its view.
     */
    @Override
    public void detachView() {
        if (messageView != null) {
            messageView.detachView();
        }
    }

    @Override
    public void finishRefresh() {

    }

    /**
     * tip becomes the dialog title and title becomes the OK button text; both listeners dismiss,
     * and with isTwoButton false only the OK button is shown.
     */
    public void showTitledDialog(String tip,String title ,String msg) {
        showCustomDialog(tip, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        }, title, false, Gravity.CENTER);
    }

    /**
     * Shows form as the message with one OK button that only dismisses the dialog.
     */
    public void showErrorDialog(final String form) {
        showSingleButtonDialog(form,  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }

    /**
     * Passes an empty title and an empty button text; MessageViewImpl turns the empty text into
     * its default OK label.
     */
    public void showSingleButtonDialog(String msg, View.OnClickListener ok) {
        showCustomDialog("", msg, ok, null, "", false, Gravity.CENTER);
    }

    /**
     * Like showSingleButtonDialog, but with a caller-chosen OK label.
     */
    public void showConfirmDialog(String msg, String btnText, View.OnClickListener ok) {
        showCustomDialog("", msg, ok, null, btnText, false, Gravity.CENTER);
    }

    /**
     * Both buttons with default labels; cancel runs the given listener.
     */
    public void showTwoButtonDialog(String title, String msg, View.OnClickListener ok, View.OnClickListener cancel) {
        showCustomDialog(title, msg, ok, cancel, "", true, Gravity.CENTER);
    }

    /**
     * btnText becomes the OK label, and the cancel label is always passed empty, so it takes
     * MessageViewImpl's default.
     */
    public void showCustomDialog(String title, String msg, View.OnClickListener ok, View.OnClickListener cancel,
                                  String btnText, boolean isTwoButton, int gravity) {
        showDialog(title, msg, ok, cancel, "", btnText, isTwoButton, gravity);
    }
    @Override
    public void showDialog(String title, String content,
                           View.OnClickListener ok, View.OnClickListener cancel,
                           String cancelText, String okText,
                           boolean isTwoButton, int gravity) {
        if (messageView != null) {
            messageView.showDialog(title, content, ok, cancel, cancelText, okText, isTwoButton, gravity);
        }
    }

    @Override
    public void dismissDialog() {
        if (messageView != null) {
            messageView.dismissDialog();
        }
    }

    /**
     * 所需权限已全部授予（或无需权限）时调用
     */
    protected abstract void onReady();

    protected abstract int getLayoutId();

    /**
     * Called once in onCreate after the toolbar views are found; may return null.
     */
    public abstract PresenterType createPresenter();

    /**
     * The view handed to attachView; null skips attaching.
     */
    public abstract ViewType getPresenterView();

    /**
     * Code used for the permission request and to recognise its result.
     */
    protected abstract int getPermissionRequestCode();

    /**
     * Null or empty means onReady runs straight from onCreate.
     */
    protected abstract String[] getRequiredPermissions();

    /**
     * Called in onCreate after the presenter is attached and before permissions are handled;
     * savedInstance is null on a fresh start.
     */
    protected void initData(Bundle savedInstance) {
    }

    /**
     * Below API 23 permissions are granted at install, so the request counts as passed; from API
     * 23 on only ungranted ones are requested, e.g. CAMERA granted and STORAGE not yields a
     * request for STORAGE alone, and if none remain onReady runs at once.
     */
    private void requestPermissions(int requestCode, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 获取权限列表
            ArrayList<String> permissionList = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    // 添加还未授予的权限
                    permissionList.add(permission);
                }
            }
            // 申请权限
            if (permissionList.size() > 0) {//有权限没有通过，需要申请
                String[] permissionStrings = new String[permissionList.size()];
                permissionList.toArray(permissionStrings);
                ActivityCompat.requestPermissions(this, permissionStrings, requestCode);
            } else {
                // 说明权限都已经通过
                handlePermissionResult(requestCode, true, null);
            }
        } else {
            handlePermissionResult(requestCode, true, null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ArrayList<String> abandons = new ArrayList<>();
        // Results for any other request code are ignored here.
        if (getPermissionRequestCode() == requestCode) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    abandons.add(permissions[i]);
                }
            }
            // Passing needs no denials and a non-empty result; an empty result, as when the
            // request is interrupted, is reported as denied with an empty array. Example: CAMERA
            // granted and STORAGE denied gives a denied array holding only STORAGE.
            if (abandons.size() == 0 && grantResults.length > 0) {//没有申请异常，可以进入操作
                handlePermissionResult(requestCode, true, null);
            } else {
                String[] aband = new String[abandons.size()];
                abandons.toArray(aband);
                handlePermissionResult(requestCode, false, aband);
            }
        }
    }

    /**
     * 处理权限申请结果，由开发者决定后面的事情
     *
     * @param requestCode
     * @param isPassed
     * @param deniedPermissions
     */
    private void handlePermissionResult(int requestCode, boolean isPassed, String[] deniedPermissions) {
        if (isPassed) {
            onReady();
        } else {
            onPermissionDenied(deniedPermissions);
        }
    }

    /**
     * 当有权限被拒绝
     *
     * @param deniedPermissions
     */
    protected void onPermissionDenied(String[] deniedPermissions) {
        // Default only shows a toast; override to react to the specific denied permissions.
        showToast("权限申请失败");
    }

    protected void setToolbarColor(int color) {
        // color is a color resource id resolved through ContextCompat, not an ARGB value.
        if (toolbar != null) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, color));
        }
    }

    protected void setToolbarBackground(int res) {
        if (toolbar != null) {
            toolbar.setBackgroundResource(res);
        }
    }

    public void setToolbarTitle(String title) {
        if (toolbarTitle != null) {
            // The title view is made visible on each call, so a title set here appears even if the
            // view was hidden.
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(title);
        }
    }

    /**
     * Returns null when the layout has no right icon.
     */
    public ImageView getToolbarRightIcon() {
        return toolbarRightIcon;
    }

    protected void setToolbarLeftIcon(@DrawableRes int resId) {
        if (toolbarLeftIcon != null) {
            toolbarLeftIcon.setImageResource(resId);
        }
    }

    protected void setToolbarLeftText(String text) {
        if (toolbarLeftText != null) {
            toolbarLeftText.setText(text);
        }
    }

    protected void setToolbarRightIcon(@DrawableRes int resId) {
        if (toolbarRightIcon != null) {
            toolbarRightIcon.setImageResource(resId);
        }
    }

    protected void setToolbarRightText(String text) {
        if (toolbarRightText != null) {
            toolbarRightText.setText(text);
        }
    }

    protected void hideToolbarLeft() {
        if (toolbarLeft != null) {
            toolbarLeft.setVisibility(View.GONE);
        }
    }

    protected void hideToolbarRight() {
        if (toolbarRight != null) {
            toolbarRight.setVisibility(View.GONE);
        }
    }

    protected void showToolbarRight() {
        if (toolbarRight != null) {
            toolbarRight.setVisibility(View.VISIBLE);
        }
    }

    protected void setToolbarLeftClickListener(View.OnClickListener listener) {
        if (toolbarLeft != null) {
            toolbarLeft.setOnClickListener(listener);
        }
    }
    protected void setToolbarRightClickListener(View.OnClickListener listener) {
        if (toolbarRight != null) {
            toolbarRight.setOnClickListener(listener);
        }
    }
    /**
     * Static helper that reformats a date string to the yyyy-MM-dd pattern through DateUtil.
     */
    public static String formatDate(String date) {
        return DateUtil.convertDateFormat(date, "yyyy-MM-dd");
    }
}
