/*
 * Supplies the placeholder views shown when a page has no data or fails to load. Both views
 * inflate the same layout and differ only in icon, message and a retry click on the error view.
 * The activity passed in is the inflation context. The retry callback may be null, in which case
 * tapping the error view does nothing. Both icons currently resolve to the same drawable.
 */
package com.zallato.lotusCloud.pub.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallato.core.base.listener.RetryCallback;
import com.zallato.core.base.contract.PlaceholderView;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.lotusCloud.R;

public class EmptyViewProvider implements PlaceholderView {

    public IBaseActivity activity;
    private RetryCallback retryCallback;

    public EmptyViewProvider(IBaseActivity activity, RetryCallback retryCallback) {
        this.activity = activity;
        this.retryCallback = retryCallback;
    }


    /**
     * 错误的图标
     */
    @Override
    public int getErrorIcon() {
        return R.drawable.ic_tubiao;
    }


    /**
     * 空数据的图标
     */
    @Override
    public int getEmptyIcon() {
        return R.drawable.ic_tubiao;
    }


    /**
     * 空数据的视图
     */
    @Override
    public View getEmptyView() {
        // Inflated with a null parent, so layout params from the XML root are not applied and the
        // caller must attach the view itself.
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.common_empty_view, null);
        ((ImageView) emptyView.findViewById(R.id.iv_icon)).setImageResource(getEmptyIcon());
        ((TextView) emptyView.findViewById(R.id.tv_message)).setText(getEmptyText());
        return emptyView;
    }


    /**
     * 错误的视图，点击重试
     */
    @Override
    public View getErrorView() {
        View errorView = LayoutInflater.from(activity).inflate(R.layout.common_empty_view, null);
        ((ImageView) errorView.findViewById(R.id.iv_icon)).setImageResource(getErrorIcon());
        ((TextView) errorView.findViewById(R.id.tv_message)).setText(getErrorText());
        // The whole error view is the click target. The retry callback is checked when the click
        // happens, not when the view is built.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryCallback != null) {
                    retryCallback.onRetry();
                }
            }
        });
        return errorView;
    }


    /**
     * 加载错误提示
     */
    @Override
    public String getErrorText() {
        return "加载失败，点我重试";
    }


    /**
     * 默认空数据提示
     */
    @Override
    public String getEmptyText() {
        return "暂无数据";
    }


}
