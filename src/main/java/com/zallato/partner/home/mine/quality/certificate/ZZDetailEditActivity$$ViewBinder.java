/*
 * Wires the edit screen's views into a ZZDetailEditActivity and attaches its click handlers. Each
 * view is looked up by id in the source through ButterKnife's Finder and cast to the field's type.
 * Every lookup is required, and a missing id is reported with the quoted field or method name. The
 * three row containers send clicks to onViewClicked(View), and the confirm button sends clicks to
 * the no-argument onViewClicked(). unbind later clears the same nine fields that bind assigned.
 */
package com.zallato.partner.home.mine.quality.certificate;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;
import com.zallato.partner.pub.widget.UploadPicArea;

public class ZZDetailEditActivity$$ViewBinder<T extends ZZDetailEditActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each clickable lookup, so the same View receives both its field assignment
        // and its listener.
        View view;
        target.tvRztx = finder.castView((View) finder.findRequiredView(
                source, R.id.tv_rztx, "field 'tvRztx'"), R.id.tv_rztx, "field 'tvRztx'");
        view = (View) finder.findRequiredView(source, R.id.rl_rztx,
                "field 'rlRztx' and method 'onViewClicked'");
        target.rlRztx = finder.castView(view, R.id.rl_rztx, "field 'rlRztx'");
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a quick double tap on a row opens its picker only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        target.tvValidDate = finder.castView((View) finder.findRequiredView(
                source, R.id.tv_valid_date, "field 'tvValidDate'"), R.id.tv_valid_date, "field 'tvValidDate'");
        view = (View) finder.findRequiredView(source, R.id.rl_valid_date,
                "field 'rlValidDate' and method 'onViewClicked'");
        target.rlValidDate = finder.castView(view, R.id.rl_valid_date, "field 'rlValidDate'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        target.tvAddr = finder.castView((View) finder.findRequiredView(
                source, R.id.tv_addr, "field 'tvAddr'"), R.id.tv_addr, "field 'tvAddr'");
        view = (View) finder.findRequiredView(source, R.id.rl_addr,
                "field 'rlAddr' and method 'onViewClicked'");
        target.rlAddr = finder.castView(view, R.id.rl_addr, "field 'rlAddr'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        target.etFzdw = finder.castView((View) finder.findRequiredView(
                source, R.id.et_fzdw, "field 'etFzdw'"), R.id.et_fzdw, "field 'etFzdw'");
        target.llFzdw = finder.castView((View) finder.findRequiredView(
                source, R.id.ll_fzdw, "field 'llFzdw'"), R.id.ll_fzdw, "field 'llFzdw'");
        target.upaUploadArea = finder.castView((View) finder.findRequiredView(
                source, R.id.upa_upload_area, "field 'upaUploadArea'"), R.id.upa_upload_area, "field 'upaUploadArea'");
        // The confirm button is looked up only to attach its listener; no field holds it, so
        // unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        // Calls the no-argument overload, which validates and submits the form,
                        // rather than the row dispatcher.
                        target.onViewClicked();
                    }
                });
    }

    @Override
    public void unbind(final T target) {
        // Drops the activity's references to the bound views; the listeners set in bind stay on
        // the views.
        target.tvRztx = null;
        target.rlRztx = null;
        target.tvValidDate = null;
        target.rlValidDate = null;
        target.tvAddr = null;
        target.rlAddr = null;
        target.etFzdw = null;
        target.llFzdw = null;
        target.upaUploadArea = null;
    }
}
