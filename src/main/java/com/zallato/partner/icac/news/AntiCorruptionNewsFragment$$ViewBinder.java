/*
 * Connects AntiCorruptionNewsFragment to its inflated layout. bind looks up each required view by
 * ID in source, casts it and stores it in a fragment field, then gives the five tile layouts click
 * listeners that forward to the fragment's onClick. unbind clears the seven view fields so the
 * fragment no longer holds the views, while the click listeners stay attached to the views
 * themselves.
 */
package com.zallato.partner.icac.news;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;
import com.zallato.partner.pub.widget.BannerIndicatorDot;
import com.youth.banner.Banner;

public class AntiCorruptionNewsFragment$$ViewBinder<T extends AntiCorruptionNewsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given description text when the ID is absent from
        // source, and castView reports the same text if the found view is not of the field's type.
        target.mBanner = (Banner) finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'mBanner'"), R.id.banner, "field 'mBanner'");
        target.mBannerDot = (BannerIndicatorDot) finder.castView((View) finder.findRequiredView(source, R.id.indicator_dot, "field 'mBannerDot'"), R.id.indicator_dot, "field 'mBannerDot'");
        target.mAppBar = (CollapsingToolbarLayout) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_layout, "field 'mAppBar'"), R.id.toolbar_layout, "field 'mAppBar'");
        // The two section containers are stored as plain View with no cast, since the fragment
        // only toggles their visibility.
        target.mNewsLayout = (View) finder.findRequiredView(source, R.id.layout_news, "field 'mNewsLayout'");
        target.mVideosLayout = (View) finder.findRequiredView(source, R.id.layout_videos, "field 'mVideosLayout'");
        target.mNewsRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_news, "field 'mNewsRv'"), R.id.rv_news, "field 'mNewsRv'");
        target.mVideosRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_videos, "field 'mVideosRv'"), R.id.rv_videos, "field 'mVideosRv'");
        ((View) finder.findRequiredView(source, R.id.layout_hbbd, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // DebouncingOnClickListener ignores clicks that come in quick succession, so a
                // rapid double tap reaches onClick once; the fragment tells the five tiles apart
                // by view ID.
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.layout_ldgh, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.layout_qywh, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.layout_zd, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.layout_jb, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mBanner = null;
        target.mBannerDot = null;
        target.mAppBar = null;
        target.mNewsLayout = null;
        target.mVideosLayout = null;
        target.mNewsRv = null;
        target.mVideosRv = null;
    }
}
