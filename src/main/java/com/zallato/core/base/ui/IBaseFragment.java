/*
 * A base support Fragment that connects a presenter, a placeholder delegate, a shared toolbar and
 * lazy loading around a layout supplied by the subclass. onAttach picks the delegate that the
 * empty and error getters forward to. onCreate builds the presenter. onCreateView then attaches
 * the view contract, inflates the layout, binds ButterKnife, looks up the common toolbar views,
 * and calls onInflated before initViews. Lazy loading needs both a created view and the visible
 * user hint, and dataLoaded lets onLazyLoad run at most once per instance. Toast, loading and
 * dialog calls are passed to the host when it is an IBaseActivity.
 */
package com.zallato.core.base.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zallato.core.R;
import com.zallato.core.base.BaseApplication;
import com.zallato.core.base.listener.RetryCallback;
import com.zallato.core.base.impl.PlaceholderViewImpl;
import com.zallato.core.base.contract.MessageView;
import com.zallato.core.base.contract.PlaceholderView;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.global.ServiceManager;
import com.zallato.core.util.DateUtil;
import com.zallato.partner.pub.util.AppLogger;
import com.zallato.partner.pub.widget.CustomToast;

import java.lang.reflect.Constructor;

public abstract class IBaseFragment<ViewType extends LoadView, PresenterType extends BasePresenter> extends Fragment
        implements MessageView, PlaceholderView, RetryCallback, LoadView {
    protected final String className = getClass().getName();
    protected Context context;
    protected IBaseActivity activity;
    /**
     * Set to this in onResume, so it holds whichever IBaseFragment resumed last across all
     * instances; nothing in this class clears it.
     */
    public static IBaseFragment sCurrentFragment;
    /**
     * True between onCreateView and onDestroyView; loadIfReady checks it so that a visibility hint
     * arriving without a view starts no load.
     */
    protected boolean viewCreated = false;
    protected boolean userVisible = false;
    /**
     * Once loadIfReady sets this it is never reset here, so a view recreated after onDestroyView
     * does not run onLazyLoad again.
     */
    protected boolean dataLoaded = false;
    protected RecyclerView commonRecyclerView;

    protected LinearLayout toolbar;
    protected TextView toolbarTitle;
    protected LinearLayout toolbarLeftLayout;
    protected ImageView toolbarLeftIcon;
    protected TextView toolbarLeftText;
    protected LinearLayout toolbarRightLayout;
    protected ImageView toolbarRightIcon;
    protected TextView toolbarRightText;
    /**
     * Assigned in onAttach; the getErrorText/getEmptyView family dereferences it, so those getters
     * need the fragment to be attached first.
     */
    protected PlaceholderView delegate;
    protected PresenterType presenter;
    /**
     * Unlike viewCreated, this is never cleared, so it stays true after onDestroyView.
     */
    private boolean viewReady = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The application context outlives the host activity, so holding it in a field does not
        // keep the activity alive.
        this.context = activity.getApplicationContext();
        // The host must be an IBaseActivity; any other activity makes this cast throw
        // ClassCastException during attach.
        this.activity = (IBaseActivity) getActivity();
        // An override is called twice when it returns non-null. An override that builds a new
        // object on each call therefore creates two, and only the second is kept.
        if (createCustomDelegate() != null) {
            this.delegate = createCustomDelegate();
        } else {
            // A delegate class registered under PlaceholderView.TAG takes precedence over the
            // built-in one. It must have a public (IBaseActivity, RetryCallback) constructor. Any
            // reflection failure is only printed, and the code falls through to the default.
            Class<?> service = ServiceManager.getInstance().getService(PlaceholderView.TAG);
            if (service != null) {
                try {
                    Constructor<?> constructor = service.getConstructor(IBaseActivity.class, RetryCallback.class);
                    delegate = (PlaceholderView) constructor.newInstance(this.activity, this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (delegate == null) {
                delegate = new PlaceholderViewImpl(this.activity, this);
            }
        }
    }

    /**
     * 是否自定义动态TipsView
     */
    protected PlaceholderView createCustomDelegate() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before any view exists and may be null; onCreateView attaches a
        // view only when both it and the contract are non-null.
        presenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppLogger.logInfo(3, "fragment createView:" + getClass().getSimpleName());
        ViewType loadView = createViewContract();
        if (presenter != null && loadView != null) {
            presenter.attachView(loadView);
        }
        View inflate = inflater.inflate(getLayoutId(), container, false);
        // Null when the layout has no common_recycler_view; IBaseLoadRefreshFragment throws in
        // that case, so list subclasses must include that id.
        commonRecyclerView = inflate.findViewById(R.id.common_recycler_view);
        ButterKnife.bind(this, inflate);

        toolbar = inflate.findViewById(R.id.common_toolbar);

        toolbarTitle = inflate.findViewById(R.id.common_tv_tool_bar_title);
        toolbarLeftLayout = inflate.findViewById(R.id.common_ll_toolbar_left);
        toolbarLeftIcon = inflate.findViewById(R.id.common_iv_toolbar_left);
        toolbarLeftText = inflate.findViewById(R.id.common_tv_toolbar_left);
        toolbarRightLayout = inflate.findViewById(R.id.common_ll_toolbar_right);
        toolbarRightIcon = inflate.findViewById(R.id.common_iv_toolbar_right);
        toolbarRightText = inflate.findViewById(R.id.common_tv_toolbar_right);

        // The left toolbar area starts hidden on every view creation; subclasses reveal it with
        // showToolbarLeftLayout.
        hideToolbarLeftLayout();

        if (toolbarLeftIcon != null) {
            toolbarLeftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click can arrive after the fragment is detached, when getActivity()
                    // returns null.
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().onBackPressed();
                }
            });
        }
        // onInflated runs before initViews so that subclasses can prepare state there first:
        // IBaseRefreshFragment configures the refresh layout and IBaseLoadRefreshFragment creates
        // its adapter. Both therefore exist inside initViews.
        onInflated(inflate);
        initViews(inflate);

        viewReady = true;//onCreateView执行后isViewReady返回true，可以在onViewCreated之后安心使用了
        viewCreated = true;
        // This covers a user-visible hint that arrived before the view existed. For example, the
        // hint sets userVisible to true while viewCreated is still false, so nothing loads; this
        // call then finds both true and fires onLazyLoad.
        loadIfReady();
        return inflate;
    }

    protected void onInflated(View view) {
    }

    public boolean isViewReady() {
        return viewReady;
    }

    protected abstract void initViews(View view);

    @Override
    public String getErrorText() {
        return delegate.getErrorText();
    }

    @Override
    @DrawableRes
    public int getErrorIcon() {
        return delegate.getErrorIcon();
    }

    @Override
    public String getEmptyText() {
        return delegate.getEmptyText();
    }

    @Override
    @DrawableRes
    public int getEmptyIcon() {
        return delegate.getEmptyIcon();
    }

    @Override
    public View getEmptyView() {
        return delegate.getEmptyView();
    }

    @Override
    public View getErrorView() {
        return delegate.getErrorView();
    }

    protected abstract int getLayoutId();

    public abstract PresenterType createPresenter();

    public abstract ViewType createViewContract();

    @Override
    public void onResume() {
        super.onResume();
        IBaseFragment.sCurrentFragment = this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing this keeps a later visible hint from loading against a destroyed view;
        // dataLoaded is left as it was.
        viewCreated = false;
        if (presenter != null) {
            // Pairs with attachView in onCreateView, so the presenter stops reaching this view
            // once it is gone.
            presenter.detachView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void showToast(String message) {
        AppLogger.logDebugTagged("Toast", 3, "toast:" + message);
        Activity activity = this.getActivity();
        // Null messages reach IBaseActivity.showToast unchanged; only the fallback branch below
        // filters them out.
        if (activity instanceof IBaseActivity) {
            ((IBaseActivity) activity).showToast(message);
        } else if (activity != null) {
            if (message == null) {
                return;
            }
            // The CustomToast is cached on the Application and reused across calls. This needs the
            // Application to be a BaseApplication, or the cast throws.
            CustomToast toast = ((BaseApplication) activity.getApplication()).mToast;
            if (toast == null) {
                toast = new CustomToast(activity.getApplication());
                ((BaseApplication) activity.getApplication()).mToast = toast;
            }
            // Example: "Saved" (5 chars) shows LENGTH_SHORT, while an 11-char message shows
            // LENGTH_LONG.
            if (message.length() > 10) {
                toast.setDuration(Toast.LENGTH_LONG);
            } else {
                toast.setDuration(Toast.LENGTH_SHORT);
            }
            toast.setText(message);
            toast.show();
        }
    }

    @Override
    public void showLoading(String msg) {
        FragmentActivity activity = getActivity();
        if (activity instanceof IBaseActivity) {
            ((IBaseActivity) activity).showLoading(msg);
        }
    }

    @Override
    public void detachView() {
        // This forwards to the host's own detachView; it does not detach the presenter, which
        // onDestroyView handles.
        FragmentActivity activity = getActivity();
        if (activity instanceof IBaseActivity) {
            ((IBaseActivity) activity).detachView();
        }
    }

    @Override
    public void finishRefresh() {
    }

    public void showRetryMessage(String msg) {
        // The single button only closes the dialog; it does not call onRetry.
        showMessageWithAction(msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }

    public void showMessageWithAction(String msg, final View.OnClickListener listener) {
        // The call passes no title, no negative listener and showCancel false, and centers the
        // text.
        showDialogWithOptions("", msg, listener, null, "", false, Gravity.CENTER);
    }

    public void showMessage(String msg, String buttonText, View.OnClickListener listener) {
        // buttonText travels in the negativeText slot of showDialogWithOptions, which is the slot
        // IBaseActivity.showCustomDialog receives.
        showDialogWithOptions("", msg, listener, null, buttonText, false, Gravity.CENTER);
    }

    public void showConfirmDialog(String title, String message, View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        showDialogWithOptions(title, message, positiveListener, negativeListener, "", true, Gravity.CENTER);
    }

    public void showDialogWithOptions(String title, String message, View.OnClickListener positiveListener, View.OnClickListener negativeListener, String negativeText, boolean showCancel, int gravity) {
        // Every dialog helper here does nothing when the host is not an IBaseActivity.
        if (getActivity() instanceof IBaseActivity) {
            ((IBaseActivity) getActivity()).showCustomDialog(title, message, positiveListener, negativeListener, negativeText, showCancel, gravity);
        }
    }

    @Override
    public void showDialog(String title, String message, View.OnClickListener positiveListener, View.OnClickListener negativeListener, String positiveText, String negativeText, boolean showCancel, int gravity) {
        if (getActivity() instanceof IBaseActivity) {
            ((IBaseActivity) getActivity()).showDialog(title, message, positiveListener, negativeListener, positiveText, negativeText, showCancel, gravity);
        }
    }

    @Override
    public void dismissDialog() {
        if (getActivity() instanceof IBaseActivity) {
            ((IBaseActivity) getActivity()).dismissDialog();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            userVisible = true;
            loadIfReady();
        } else {
            // Hiding only clears the flag; a load already started by loadIfReady is not cancelled.
            userVisible = false;
        }
    }

    protected void loadIfReady() {
        // All three conditions are needed. For example, view created, visible and not yet loaded
        // runs onLazyLoad once; a second visible hint then finds dataLoaded true and does nothing.
        if (viewCreated && userVisible && !dataLoaded) {
            dataLoaded = true;
            onLazyLoad();
        }
    }

    protected void onLazyLoad() {
    }

    protected void setToolbarColor(int colorId) {
        if (toolbar != null) {
            // colorId is a color resource resolved through the activity, so this must run while
            // the fragment is attached.
            toolbar.setBackgroundColor(ContextCompat.getColor(getActivity(), colorId));
        }
    }

    protected void setToolbarBackgroundRes(int backgroundRes) {
        if (toolbar != null) {
            toolbar.setBackgroundResource(backgroundRes);
        }
    }

    public void setToolbarTitle(String title) {
        if (toolbarTitle != null) {
            // Setting a title also makes the title view visible, since it may be hidden in the
            // layout.
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(title);
        }
    }

    public ImageView getToolbarRightIcon() {
        return toolbarRightIcon;
    }

    protected void setToolbarLeftIcon(@DrawableRes int resId) {
        if (toolbarLeftIcon != null) {
            toolbarLeftIcon.setImageResource(resId);
        }
    }

    protected void setToolbarLeftText(String title) {
        if (toolbarLeftText != null) {
            toolbarLeftText.setText(title);
        }

    }

    protected void setToolbarRightIcon(@DrawableRes int resId) {
        if (toolbarRightIcon != null) {
            toolbarRightIcon.setImageResource(resId);
        }

    }

    protected void setToolbarRightText(String title) {
        if (toolbarRightText != null) {
            toolbarRightText.setText(title);
        }
    }

    protected void hideToolbarLeftIcon() {
        if (toolbarLeftIcon != null) {
            toolbarLeftIcon.setVisibility(View.GONE);
        }

    }

    protected void hideToolbarLeftLayout() {
        if (toolbarLeftLayout != null) {
            toolbarLeftLayout.setVisibility(View.GONE);
        }

    }

    protected void showToolbarLeftLayout() {
        if (toolbarLeftLayout != null) {
            toolbarLeftLayout.setVisibility(View.VISIBLE);
        }

    }

    protected void hideToolbarRightLayout() {
        if (toolbarRightLayout != null) {
            toolbarRightLayout.setVisibility(View.GONE);
        }
    }

    protected void showToolbarRightLayout() {
        if (toolbarRightLayout != null) {
            toolbarRightLayout.setVisibility(View.VISIBLE);
            // Showing the right area also forces the icon visible, but not the right text.
            if (toolbarRightIcon != null) {
                toolbarRightIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void setToolbarLeftClickListener(View.OnClickListener l) {
        if (toolbarLeftLayout != null) {
            toolbarLeftLayout.setOnClickListener(l);
        }

    }

    protected void setToolbarRightClickListener(View.OnClickListener l) {
        if (toolbarRightLayout != null) {
            toolbarRightLayout.setOnClickListener(l);
        }
    }

    public static String formatDate(String date) {
        // Output is always in yyyy-MM-dd form; parsing of the input is left to DateUtil.
        return DateUtil.convertDateFormat(date, "yyyy-MM-dd");
    }
}
