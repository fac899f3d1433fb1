/*
 * Wraps one item view for reuse and remembers the adapter position it was last bound to, with
 * typed lookups of its child views by id.
 */
package com.zallato.partner.pub.widget.ninephoto.adapter;

import android.support.annotation.IdRes;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder
{
    private View itemView;
    private int position;

    public ViewHolder(View itemView)
    {
        this.itemView = itemView;
    }

    public View getItemView()
    {
        return itemView;
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException at
     * the caller's assignment, not here.
     */
    public <T extends View> T findView(@IdRes int id)
    {
        return (T) itemView.findViewById(id);
    }

    public ImageView findImageView(@IdRes int id)
    {
        return (ImageView) findView(id);
    }

    public FrameLayout findFrameLayout(@IdRes int id)
    {
        return (FrameLayout) findView(id);
    }

    public TextView findTextView(@IdRes int id)
    {
        return (TextView) findView(id);
    }

    public int getPosition()
    {
        return position;
    }

    /**
     * Set by ViewHolderAdapter.getView just before each bind.
     */
    public void setPosition(int position)
    {
        this.position = position;
    }
}
