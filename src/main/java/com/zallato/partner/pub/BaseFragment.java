/*
 * Base class for the app's fragments: it creates a presenter, inflates the subclass layout, binds
 * views and looks up a shared toolbar, then runs loadData once the view exists and the fragment is
 * visible. Lifecycle order drives the flow: onAttach stores the host, onCreate builds the
 * presenter, onCreateView attaches the view to it and sets up the toolbar, and onDestroyView
 * detaches it. Toast, loading, tip-dialog and pull-to-refresh calls are forwarded to the host when
 * it is a BaseActivity. Helper methods build empty and error placeholder views and change the
 * toolbar's parts, doing nothing when the layout lacks them.
 */
package com.zallato.partner.pub;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zallato.partner.R;
import com.zallato.partner.pub.util.DateUtils;
import com.zallato.partner.pub.util.LogUtils;
import com.zallato.partner.pub.widget.CustomToast;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * BaseFragment
 */
public abstract class BaseFragment<ViewType extends BaseView, PresenterType extends BasePresenter> extends Fragment implements BaseView {
    /**
     * Static and updated in onResume, so it holds whichever fragment of this type resumed most
     * recently, across all activities.
     */
    public static BaseFragment currentFragment;
    /** 是否有创建View */
    protected boolean viewCreated;
    /**
     * Tracks the last value passed to setUserVisibleHint; together with viewCreated it gates
     * tryLoadData.
     */
    protected boolean visibleToUser;
    /**
     * Built in onCreate, so it exists before onCreateView attaches the view to it.
     */
    protected PresenterType presenter;
    protected BaseActivity activity;
    protected Context context;
    //recyclerView
    protected RecyclerView recyclerView;

    // toolbar
    protected LinearLayout toolbar;
    protected TextView toolbarTitle;
    protected LinearLayout toolbarLeft;
    protected ImageView toolbarLeftIcon;
    protected TextView toolbarLeftText;
    protected LinearLayout toolbarRight;
    protected ImageView toolbarRightIcon;
    protected TextView toolbarRightText;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the application context, which outlives this fragment's host activity.
        context = activity.getApplicationContext();
        // The cast requires the host to be a BaseActivity; any other host throws
        // ClassCastException here.
        this.activity = (BaseActivity) getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.log(3, "fragment createView:" + this.getClass().getSimpleName());
        ViewType view = getViewInstance();
        // The presenter and the view come from subclass factories; if either is null the attach is
        // skipped and the presenter has no view.
        if (presenter != null && view != null) {
            presenter.attachView(view);
        }
        View rootView = inflater.inflate(getLayoutId(), container, false);
        // Null when the subclass layout has no view with this id; later code must check before
        // using it.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.common_recycler_view);
        //ButterKnife
        ButterKnife.bind(this, rootView);
        // toolbar
        toolbar = rootView.findViewById(R.id.common_toolbar);
        toolbarTitle = rootView.findViewById(R.id.common_tv_tool_bar_title);
        toolbarLeft = rootView.findViewById(R.id.common_ll_toolbar_left);
        toolbarLeftIcon = rootView.findViewById(R.id.common_iv_toolbar_left);
        toolbarLeftText = rootView.findViewById(R.id.common_tv_toolbar_left);
        toolbarRight = rootView.findViewById(R.id.common_ll_toolbar_right);
        toolbarRightIcon = rootView.findViewById(R.id.common_iv_toolbar_right);
        toolbarRightText = rootView.findViewById(R.id.common_tv_toolbar_right);
        //设置默认隐藏左边tipBar
        hideToolbarLeft();
        // Clicking the left icon acts like the system back button, but only while the fragment
        // still has an activity.
        if (toolbarLeftIcon != null) {
            toolbarLeftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            });
        }
        // Events are set up before initViews, and both run before loadData, so data loading can
        // rely on bound views.
        initEvents(rootView);
        initViews(rootView);
        // Marks the view ready and tries to load; if the fragment is not yet visible, loading
        // waits for setUserVisibleHint(true).
        viewCreated = true;
        tryLoadData();
        return rootView;
    }

    protected View createEmptyView() {
        // Shares one layout with createErrorView; only the icon, text and click handling differ.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.common_empty_view, null);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        ivIcon.setImageResource(getEmptyIcon());
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
        tvMessage.setText(getEmptyText());
        return view;
    }

    protected View createErrorView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.common_empty_view, null);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        ivIcon.setImageResource(getErrorIcon());
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
        tvMessage.setText(getErrorText());
        // The whole placeholder is clickable and calls onRetry, which does nothing unless a
        // subclass overrides it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetry();
            }
        });
        return view;
    }

    protected void initEvents(View view) {
    }

    protected abstract void initViews(View rootView);

    protected abstract int getLayoutId();

    @Override
    public void onResume() {
        super.onResume();
        // Records this fragment as the most recently resumed one.
        currentFragment = this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Re-arms the data load: the next onCreateView sets viewCreated again and loads once more
        // if visible.
        viewCreated = false;
        if (presenter != null) {
            // Detaching here matches the attach in onCreateView, so the presenter holds no view
            // while none exists.
            presenter.detachView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showToast(String text) {
        LogUtils.log("Toast", 3, "toast:" + text);
        Activity activity = getActivity();
        // A BaseActivity host shows the toast itself; any other host uses the application's shared
        // CustomToast below.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showToast(text);
        } else if (activity != null) {
            // A null text is dropped in this branch only; the BaseActivity branch passes it on
            // unchanged.
            if (text == null) { // 防止空指针
                return;
            }
            BaseApplication application = (BaseApplication) activity.getApplication();
            CustomToast toast = application.mToast;
            // The toast is created lazily once and stored on the application, so later calls reuse
            // the same instance.
            if (toast == null) {
                toast = new CustomToast(activity.getApplication());
                application.mToast = toast;
            }
            // Text of more than 10 characters gets a long toast: a 12-character message shows for
            // LENGTH_LONG, a 10-character one for LENGTH_SHORT.
            if (text.length() > 10) {
                toast.setDuration(Toast.LENGTH_LONG);
            } else {
                toast.setDuration(Toast.LENGTH_SHORT);
            }
            toast.setMessage(text);
            toast.show();
        }
    }

    @Override
    public void showLoading(String content) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading(content);
        }
    }

    @Override
    public void hideLoading() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideLoading();
        }
    }

    @Override
    public void onNoData() {
        // no-op by default; subclasses may override
    }

    /**
     * Pull-to-refresh setup belongs to the host activity; with a host of another type the frame is
     * left untouched.
     */
    protected void setPtrLayout(PtrFrameLayout frame) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setupPullToRefresh(frame);
        }
    }

    public void showMessage(String msg) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showTip(msg);
        }
    }

    /**
     * Shows a tip dialog with an action through the host; clearActionButton dismisses it.
     */
    public void setActionButton(String text, View.OnClickListener listener) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showTipWithListener(text, listener);
        }
    }

    public void clearActionButton() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissTipDialog();
        }
    }

    /**
     * Fragment When Visible, setUserVisibleHinit() called before onCreateView()
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint may arrive before or after onCreateView; whichever of the two comes second
        // triggers the load.
        if (isVisibleToUser) {
            visibleToUser = true;
            tryLoadData();
        } else {
            visibleToUser = false;
        }
    }

    protected void tryLoadData() {
        // Loads only when the view exists and is visible, and clears viewCreated first, so a view
        // loads at most once; hiding and reshowing it does not reload.
        if (viewCreated && visibleToUser) {
            viewCreated = false;
            loadData();
        }
    }

    /**
     * Empty by default; subclasses put their first data request here.
     */
    protected void loadData() {
    }

    /**
     * presenter
     *
     * @return presenter
     */
    public abstract PresenterType createPresenter();

    /**
     * view instance
     *
     * @return view instance
     */
    public abstract ViewType getViewInstance();

    protected String getErrorText() {
        return "加载失败，请点击重新加载";
    }

    @DrawableRes
    protected int getErrorIcon() {
        return R.drawable.error_center_x;
    }

    protected String getEmptyText() {
        return "暂无数据";
    }

    @DrawableRes
    protected int getEmptyIcon() {
        return R.drawable.ic_wenjian;
    }

    protected void onRetry() {
    }

    protected void setToolbarColor(int colorId) {
        if (toolbar != null) {
            // colorId is a color resource id that is resolved to a color value; passing a raw
            // color value instead would fail the lookup.
            toolbar.setBackgroundColor(ContextCompat.getColor(getActivity(), colorId));
        }
    }

    protected void setToolbarBackground(int resId) {
        if (toolbar != null) {
            toolbar.setBackgroundResource(resId);
        }
    }

    public void setToolbarTitle(String title) {
        if (toolbarTitle != null) {
            // The title becomes visible when set, so a layout may keep it hidden until a title is
            // given.
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(title);
        }
    }

    protected void setToolbarLeftIcon(@DrawableRes int iconId) {
        if (toolbarLeftIcon != null) {
            toolbarLeftIcon.setImageResource(iconId);
        }
    }

    protected void setToolbarLeftText(String text) {
        if (toolbarLeftText != null) {
            toolbarLeftText.setText(text);
        }
    }

    protected void setToolbarRightIcon(@DrawableRes int iconId) {
        if (toolbarRightIcon != null) {
            toolbarRightIcon.setImageResource(iconId);
        }
    }

    protected void setToolbarRightText(String text) {
        if (toolbarRightText != null) {
            toolbarRightText.setText(text);
        }
    }

    /**
     * Hides only the icon; the left container and its text keep their visibility.
     */
    protected void hideToolbarLeftIcon() {
        if (toolbarLeftIcon != null) {
            toolbarLeftIcon.setVisibility(View.GONE);
        }
    }

    protected void hideToolbarLeft() {
        if (toolbarLeft != null) {
            toolbarLeft.setVisibility(View.GONE);
        }
    }

    protected void showToolbarLeft() {
        if (toolbarLeft != null) {
            toolbarLeft.setVisibility(View.VISIBLE);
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

    /**
     * This listener is on the whole left container, separate from the back action on the left
     * icon.
     */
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
     * Formats a date string with the yyyy-MM-dd pattern through DateUtils; the parsing rules are
     * those of that utility.
     */
    public static String formatDate(String date) {
        return DateUtils.format(date, "yyyy-MM-dd");
    }
}
