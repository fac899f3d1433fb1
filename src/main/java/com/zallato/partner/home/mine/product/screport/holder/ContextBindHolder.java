/*
 * Base for holders that need a Context and a read-only flag when binding. Like BaseBindHolder, it
 * binds annotated views with ButterKnife in its constructor, but subclasses fill those views
 * through bindItem.
 */
package com.zallato.partner.home.mine.product.screport.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 整改详情/整改反馈
 */

public abstract class ContextBindHolder<T> extends RecyclerView.ViewHolder {
    public ContextBindHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void bindItem(Context context, T entity, boolean isReadOnly);

}
