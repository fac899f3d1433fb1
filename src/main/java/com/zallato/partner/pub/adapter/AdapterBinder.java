/*
 * Lets an adapter hand itself back to its owner for the next page; the adapter passed in is the
 * one to append to.
 */
package com.zallato.partner.pub.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Load-more callback of the list adapters: an adapter calls bindAdapter with itself when its
 * last rows are bound (or its "load more" footer is tapped), and the owner loads the next page
 * into it.
 */
public interface AdapterBinder {

    void bindAdapter(RecyclerView.Adapter adapter);
}
