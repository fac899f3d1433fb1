/*
 * Feeds the image pager one ImageBrowserFragment per URL. FragmentStatePagerAdapter calls getItem
 * only when a page is needed, and each new fragment gets the same back listener.
 */
package com.calvitia.lib.snt_image_browser;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ImageBrowserTabAdapter extends FragmentStatePagerAdapter {
    private String[] urls;
    private List<View> views;
    private Context context;
    private BackRequestListener listener;

    public List<View> getViews() {
        return views;
    }
    public ImageBrowserTabAdapter(FragmentManager fm, Context context, String[] urls, BackRequestListener listener) {
        super(fm);
        // This list starts empty and is only exposed through getViews.
        views = new ArrayList<>();
        this.context = context;
        this.urls = urls;
        this.listener = listener;
    }
    @Override
    public Fragment getItem(int position) {
        // position runs from 0 to getCount() minus 1, so it always indexes inside urls.
        return ImageBrowserFragment.newInstance(urls[position], listener);
    }

    @Override
    public int getCount() {
        return urls.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Empty titles are returned because pages are told apart by the separate counter view, not
        // by tab labels.
        return "";
    }
}
