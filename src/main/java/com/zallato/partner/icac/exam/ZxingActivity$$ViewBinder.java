/*
 * Butter Knife binder that finds the back, light and album views in ZxingActivity's layout, casts
 * them into the activity's package-private fields, and clears those fields again on unbind.
 */
package com.zallato.partner.icac.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallato.partner.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ZxingActivity$$ViewBinder<T extends ZxingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing, and the message names the field, so a
        // layout without any of these ids stops binding at that view.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mBackIv'");
        target.mBackIv = finder.castView(view, R.id.iv_back, "field 'mBackIv'");
        view = finder.findRequiredView(source, R.id.iv_light, "field 'mLightIv'");
        target.mLightIv = finder.castView(view, R.id.iv_light, "field 'mLightIv'");
        view = finder.findRequiredView(source, R.id.tv_album, "field 'mAlbumTv'");
        target.mAlbumTv = finder.castView(view, R.id.tv_album, "field 'mAlbumTv'");
    }

    @Override
    public void unbind(T target) {
        // After unbind these fields are null, so listeners or other code that touch them later see
        // null.
        target.mBackIv = null;
        target.mLightIv = null;
        target.mAlbumTv = null;
    }
}
