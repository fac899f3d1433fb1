/*
 * Default placeholder implementation that inflates a fresh view from common_empty_view on every
 * getEmptyView or getErrorView call. It fills the icon and message from this class's own getters.
 * Both states share the same drawable and layout. They differ only in text and in the error view's
 * tap-to-retry behaviour, which forwards to the RetryCallback given at construction.
 */
package com.zallato.core.base.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallato.core.R;
import com.zallato.core.base.contract.PlaceholderView;
import com.zallato.core.base.listener.RetryCallback;
import com.zallato.core.base.ui.IBaseActivity;

/**
 * 区域占位及状态，如空，网络异常等
 */

public class PlaceholderViewImpl implements PlaceholderView {
    public IBaseActivity activity;
    /**
     * May be null, in which case tapping the error view does nothing.
     */
    private RetryCallback retryCallback;

    public PlaceholderViewImpl(IBaseActivity ctx, RetryCallback callback) {
        this.activity = ctx;
        retryCallback = callback;
    }

    /**
     * 错误视图图标
     *
     * @return
     */
    @Override
    public int getErrorIcon() {
        return R.drawable.ic_wenjian;
    }

    /**
     * 空视图图标
     *
     * @return
     */
    @Override
    public int getEmptyIcon() {
        return R.drawable.ic_wenjian;
    }

    @Override
    public View getEmptyView() {
        // Inflated with a null parent, so the layout root's own layout params are not applied; the
        // caller attaches the returned view.
        View view = LayoutInflater.from(activity).inflate(R.layout.common_empty_view, null);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_icon);
        iv.setImageResource(getEmptyIcon());
        TextView txt = (TextView) view.findViewById(R.id.tv_message);
        txt.setText(getEmptyText());
        return view;
    }

    @Override
    public View getErrorView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.common_empty_view, null);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_icon);
        iv.setImageResource(getErrorIcon());
        TextView txt = (TextView) view.findViewById(R.id.tv_message);
        txt.setText(getErrorText());
        // The whole error view is the tap target; each tap calls onRetry on the callback.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryCallback != null) {
                    retryCallback.onRetry();
                }
            }
        });
        return view;
    }

    /**
     * 错误视图内容
     *
     * @return
     */
    @Override
    public String getErrorText() {
        return "加载失败，点我重试";
    }

    /**
     * 空视图内容
     *
     * @return
     */
    @Override
    public String getEmptyText() {
        return "暂无数据";
    }

}
