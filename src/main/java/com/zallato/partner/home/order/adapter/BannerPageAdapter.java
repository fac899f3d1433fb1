/*
 * Shows one page per image URL in a ViewPager. Each page is inflated on demand, gets its image
 * loaded into a rounded ImageView, and is removed again when the pager destroys it. The page view
 * itself is the key object, so isViewFromObject compares by identity.
 */
package com.zallato.partner.home.order.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zallato.core.util.ImageLoader2;
import com.zallato.partner.R;

import java.util.ArrayList;

public class BannerPageAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<String> imageUrls;

    public BannerPageAdapter(ArrayList<String> imageUrls, Context context) {
        this.imageUrls = imageUrls;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager stays empty instead of failing.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
        String infoItem = imageUrls.get(position);
        ImageView imgBanner = convertView.findViewById(R.id.iv_banner);
        // The corner radius comes from the image_corner dimension, read in pixels.
        ImageLoader2.loadBitmapRoundedWithPlaceholder(context, infoItem, imgBanner, context.getResources().getDimensionPixelSize(R.dimen.image_corner), 0);
        container.addView(convertView);
        return convertView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
}
