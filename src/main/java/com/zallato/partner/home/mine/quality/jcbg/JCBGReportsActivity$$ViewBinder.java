/*
 * Wires the single-product report screen to its inflated layout. bind stores fourteen views in the
 * activity's fields and gives the three report rows click listeners that call onViewClicked with
 * the tapped view, so one handler can tell the rows apart by id. unbind sets all fourteen fields
 * back to null.
 */
package com.zallato.partner.home.mine.quality.jcbg;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;

public class JCBGReportsActivity$$ViewBinder<T extends JCBGReportsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_sku_name, "field 'tvSkuName'");
        target.tvSkuName = finder.castView(view, R.id.tv_sku_name, "field 'tvSkuName'");
        view = finder.findRequiredView(source, R.id.tv_sku_bar_code, "field 'tvSkuBarCode'");
        target.tvSkuBarCode = finder.castView(view, R.id.tv_sku_bar_code, "field 'tvSkuBarCode'");
        view = finder.findRequiredView(source, R.id.tv_xsjy_valid_date, "field 'tvXsjyValidDate'");
        target.tvXsjyValidDate = finder.castView(view, R.id.tv_xsjy_valid_date, "field 'tvXsjyValidDate'");
        // This view is both kept in a field and given a listener, so it is looked up once and used
        // for both.
        view = finder.findRequiredView(source, R.id.cs_xsjy_report, "field 'csXsjyReport' and method 'onViewClicked'");
        target.csXsjyReport = finder.castView(view, R.id.cs_xsjy_report, "field 'csXsjyReport'");
        // A debouncing listener ignores taps that arrive right after one it has just handled, so a
        // quick double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The second report row follows the same pattern: a date label, then a container that is
        // stored and made clickable.
        view = finder.findRequiredView(source, R.id.tv_yycf_valid_date, "field 'tvYycfValidDate'");
        target.tvYycfValidDate = finder.castView(view, R.id.tv_yycf_valid_date, "field 'tvYycfValidDate'");
        view = finder.findRequiredView(source, R.id.cs_yycf_report, "field 'csYycfReport' and method 'onViewClicked'");
        target.csYycfReport = finder.castView(view, R.id.cs_yycf_report, "field 'csYycfReport'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The third row likewise; its container id and its date label id use different spellings,
        // and both are looked up as written.
        view = finder.findRequiredView(source, R.id.tv_3fcj_valid_date, "field 'tv3fcjValidDate'");
        target.tv3fcjValidDate = finder.castView(view, R.id.tv_3fcj_valid_date, "field 'tv3fcjValidDate'");
        view = finder.findRequiredView(source, R.id.cs_sfcj_report, "field 'csSfcjReport' and method 'onViewClicked'");
        target.csSfcjReport = finder.castView(view, R.id.cs_sfcj_report, "field 'csSfcjReport'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining name and status labels are bound as fields only, with no listener.
        view = finder.findRequiredView(source, R.id.tv_xsjy, "field 'tvXsjy'");
        target.tvXsjy = finder.castView(view, R.id.tv_xsjy, "field 'tvXsjy'");
        view = finder.findRequiredView(source, R.id.tv_xxjy_status, "field 'tvXxjyStatus'");
        target.tvXxjyStatus = finder.castView(view, R.id.tv_xxjy_status, "field 'tvXxjyStatus'");
        view = finder.findRequiredView(source, R.id.tv_yycf, "field 'tvYycf'");
        target.tvYycf = finder.castView(view, R.id.tv_yycf, "field 'tvYycf'");
        view = finder.findRequiredView(source, R.id.tv_yycf_status, "field 'tvYycfStatus'");
        target.tvYycfStatus = finder.castView(view, R.id.tv_yycf_status, "field 'tvYycfStatus'");
        view = finder.findRequiredView(source, R.id.tv_3fcj, "field 'tv3fcj'");
        target.tv3fcj = finder.castView(view, R.id.tv_3fcj, "field 'tv3fcj'");
        view = finder.findRequiredView(source, R.id.tv_3fcj_status, "field 'tv3fcjStatus'");
        target.tv3fcjStatus = finder.castView(view, R.id.tv_3fcj_status, "field 'tv3fcjStatus'");
    }

    /**
     * Every field assigned in bind is cleared here, including the three clickable containers.
     */
    @Override
    public void unbind(T target) {
        target.tvSkuName = null;
        target.tvSkuBarCode = null;
        target.tvXsjyValidDate = null;
        target.csXsjyReport = null;
        target.tvYycfValidDate = null;
        target.csYycfReport = null;
        target.tv3fcjValidDate = null;
        target.csSfcjReport = null;
        target.tvXsjy = null;
        target.tvXxjyStatus = null;
        target.tvYycf = null;
        target.tvYycfStatus = null;
        target.tv3fcj = null;
        target.tv3fcjStatus = null;
    }
}
