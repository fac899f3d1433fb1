/*
 * RecyclerView holder base that binds the subclass's annotated view fields once, at construction,
 * through ButterKnife. Each subclass then fills those views from one entity in bindData.
 */
package com.zallato.partner.home.mine.product.screport.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 验货整改详情/反馈基类
 */

public abstract class BaseBindHolder<T> extends RecyclerView.ViewHolder {
    public BaseBindHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void bindData(T entity);

}
