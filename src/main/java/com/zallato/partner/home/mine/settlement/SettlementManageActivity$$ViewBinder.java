/*
 * Finds and casts the three views that SettlementManageActivity declares with @Bind, passing each
 * lookup a description that names the field for its failure message. unbind nulls each field after
 * teardown, so the activity holds no views once it is unbound.
 */
package com.zallato.partner.home.mine.settlement;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class SettlementManageActivity$$ViewBinder<T extends SettlementManageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View)finder.findRequiredView(source, R.id.vp_settlement_fragments, "field 'vpSettlementFragments'");
        target.vpSettlementFragments = (ViewPager)finder.castView(view, R.id.vp_settlement_fragments, "field 'vpSettlementFragments'");
        view = (View)finder.findRequiredView(source, R.id.tablayout, "field 'tablayoutTop'");
        target.tablayoutTop = (TabLayout)finder.castView(view, R.id.tablayout, "field 'tablayoutTop'");
        view = (View)finder.findRequiredView(source, R.id.tv_num_wjs, "field 'tvNumWJS'");
        target.tvNumWJS = (TextView)finder.castView(view, R.id.tv_num_wjs, "field 'tvNumWJS'");
    }

    @Override
    public void unbind(T target) {
        target.vpSettlementFragments = null;
        target.tablayoutTop = null;
        target.tvNumWJS = null;
    }
}
