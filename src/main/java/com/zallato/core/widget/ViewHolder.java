/*
 * Caches a row's child views by id, so each findViewById runs once per holder. The chained setters
 * look a view up through that cache and then change its text, visibility, image or click listener.
 */
package com.zallato.core.widget;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder of BaseAdapter; looked-up child views are cached by id.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Filled lazily by getView and kept as long as the holder lives, so a recycled row reuses the
     * same lookups.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public View getConvertView() {
        return itemView;
    }

    /**
     * A cache miss runs findViewById and stores the result even when it is null. A stored null
     * reads back as absent, so a missing id is looked up again on every call. The cast is
     * unchecked: asking for the wrong view type throws ClassCastException where the result is
     * used.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
