/*
 * Generic RecyclerView adapter: onCreateViewHolder inflates the single layoutId for every row,
 * onBindViewHolder passes the row's item to the subclass's convert and attaches a click listener,
 * and the list methods change data and redraw all rows with notifyDataSetChanged. data is never
 * null, because a null given to the constructor or setData becomes an empty ArrayList. loadMore
 * and finishLoadMore form a paging hook that a scrolling list can call.
 */
package com.zallato.core.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list, one layout per row; subclasses fill a row in convert.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    public interface OnItemClickListener<T> {
        void onItemClick(ViewGroup parent, View view, T item, int position);
    }

    protected Context context;
    protected int layoutId;
    protected List<T> data;
    private OnItemClickListener<T> onItemClickListener;

    public BaseAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        // The caller's list is kept, not copied, so changes made to it elsewhere appear only after
        // a notify call.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView add the row itself while the
        // parent's layout params still apply.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        convert(holder, data.get(position), position);
        // A new listener is set on every bind; it replaces the old one on a recycled row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind, so it stays
                // right after rows above are inserted or removed without a rebind.
                int adapterPosition = holder.getAdapterPosition();
                // NO_POSITION means the row is being removed or the data has just changed; such
                // clicks are dropped.
                if (onItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    // The click reports the item view's direct parent, normally the RecyclerView.
                    onItemClickListener.onItemClick((ViewGroup) v.getParent(), v, data.get(adapterPosition), adapterPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> newData) {
        data = newData == null ? new ArrayList<T>() : newData;
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> items) {
        // Appends to the current list and redraws every row, not only the new ones.
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Called by GRecyclerView when the list is scrolled to its end. Subclasses that page load the
     * next page here and answer true; the default has no more pages.
     */
    public boolean loadMore() {
        return false;
    }

    /**
     * Called when the page that loadMore asked for has arrived.
     */
    public void finishLoadMore() {
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }
}
