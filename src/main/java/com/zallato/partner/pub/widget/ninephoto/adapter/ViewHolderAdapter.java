/*
 * Recycles item views around a ViewHolder: getView either creates a holder through
 * onCreateViewHolder and stores it in the new view's tag, or reads the holder back from a recycled
 * view's tag. It then records the position and calls onBindViewHolder. Registered observers hear
 * of data changes only when notifyDataSetChanged is called.
 */
package com.zallato.partner.pub.widget.ninephoto.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewHolderAdapter<VH extends ViewHolder>
{
    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public int getItemViewType(int position)
    {
        return 0;
    }

    public abstract void onBindViewHolder(VH holder, int position);

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public View getView(int position, View convertView, ViewGroup parent)
    {
        int itemViewType = getItemViewType(position);
        View convertView2;
        ViewHolder holder;

        // A recycled view must carry a holder in its tag, which holds for views this method
        // returned; the view type is used only when creating and is not compared on reuse.
        if (convertView == null)
        {
            holder = onCreateViewHolder(parent, itemViewType);
            convertView2 = holder.getItemView();
            convertView2.setTag(holder);
        }
        else
        {
            convertView2 = convertView;
            holder = (ViewHolder) convertView2.getTag();
        }
        holder.setPosition(position);
        onBindViewHolder((VH) holder, position);
        return convertView2;
    }

    public void registerDataSetObserver(DataSetObserver observer)
    {
        this.observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer)
    {
        this.observable.unregisterObserver(observer);
    }

    public void notifyDataSetChanged()
    {
        // Calls onChanged on each registered observer.
        this.observable.notifyChanged();
    }
}
