/*
 * Connects the settlement export screen's layout to its activity at runtime. bind looks up each
 * view by id in the given source, casts it to the field's type and stores it on the target. For
 * clickable ids it also installs a listener whose only job is to forward the click to
 * target.onViewClicked, so all click handling lives in that one switch. unbind clears the same
 * view fields afterwards, so the target stops holding views once it is called.
 */
package com.zallato.partner.home.mine.settlement;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;

public class SettlementExportActivity$$ViewBinder<T extends SettlementExportActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per target, before any bound field is read. The description strings are used only
     * in the error raised when an id is absent from the layout or the view has the wrong type. A
     * layout edit that drops one of these ids therefore fails here at bind time, not later as a
     * null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each lookup; every listener below is set on the view assigned just before it.
        View view;
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
        // This id is both a stored field and a click source, which is why its description names
        // the field and the method together.
        view = finder.findRequiredView(source, R.id.ll_date_choice, "field 'llDateChoice' and method 'onViewClicked'");
        target.llDateChoice = finder.castView(view, R.id.ll_date_choice, "field 'llDateChoice'");
        // The debouncing base class ignores further clicks on any debounced view until the main
        // thread has finished with the current one. A quick double tap therefore reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Each listener passes the clicked view, and onViewClicked tells sources apart by
                // view id. The id bound here must also appear as a case there, or the click does
                // nothing.
                target.onViewClicked(v);
            }
        });
        // The six summary amount and count labels are display only, so they get a field but no
        // listener.
        view = finder.findRequiredView(source, R.id.tv_all_amount_1, "field 'tvAllAmount1'");
        target.tvAllAmount1 = finder.castView(view, R.id.tv_all_amount_1, "field 'tvAllAmount1'");
        view = finder.findRequiredView(source, R.id.tv_order_num_1, "field 'tvOrderNum1'");
        target.tvOrderNum1 = finder.castView(view, R.id.tv_order_num_1, "field 'tvOrderNum1'");
        view = finder.findRequiredView(source, R.id.tv_all_amount_2, "field 'tvAllAmount2'");
        target.tvAllAmount2 = finder.castView(view, R.id.tv_all_amount_2, "field 'tvAllAmount2'");
        view = finder.findRequiredView(source, R.id.tv_order_num_2, "field 'tvOrderNum2'");
        target.tvOrderNum2 = finder.castView(view, R.id.tv_order_num_2, "field 'tvOrderNum2'");
        view = finder.findRequiredView(source, R.id.tv_all_amount_3, "field 'tvAllAmount3'");
        target.tvAllAmount3 = finder.castView(view, R.id.tv_all_amount_3, "field 'tvAllAmount3'");
        view = finder.findRequiredView(source, R.id.tv_order_num_3, "field 'tvOrderNum3'");
        target.tvOrderNum3 = finder.castView(view, R.id.tv_order_num_3, "field 'tvOrderNum3'");
        // The four step buttons and the two time labels between them each get both a field and a
        // click listener.
        view = finder.findRequiredView(source, R.id.iv_start_time_sub, "field 'ivStartTimeSub' and method 'onViewClicked'");
        target.ivStartTimeSub = finder.castView(view, R.id.iv_start_time_sub, "field 'ivStartTimeSub'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
        target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_start_time_add, "field 'ivStartTimeAdd' and method 'onViewClicked'");
        target.ivStartTimeAdd = finder.castView(view, R.id.iv_start_time_add, "field 'ivStartTimeAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_end_time_sub, "field 'ivEndTimeSub' and method 'onViewClicked'");
        target.ivEndTimeSub = finder.castView(view, R.id.iv_end_time_sub, "field 'ivEndTimeSub'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_end_time_add, "field 'ivEndTimeAdd' and method 'onViewClicked'");
        target.ivEndTimeAdd = finder.castView(view, R.id.iv_end_time_add, "field 'ivEndTimeAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_total_invoice, "field 'tvTotalInvoice'");
        target.tvTotalInvoice = finder.castView(view, R.id.tv_total_invoice, "field 'tvTotalInvoice'");
        view = finder.findRequiredView(source, R.id.tv_total_payment, "field 'tvTotalPayment'");
        target.tvTotalPayment = finder.castView(view, R.id.tv_total_payment, "field 'tvTotalPayment'");
        // These three ids get a listener but no field on the target, so unbind has nothing to
        // clear for them.
        view = finder.findRequiredView(source, R.id.iv_date_last, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_date_next, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls the same set of fields that bind assigned; any field added to bind must also be
     * cleared here. Listeners set during bind are left on their views.
     */
    @Override
    public void unbind(T target) {
        target.tvDate = null;
        target.llDateChoice = null;
        target.tvAllAmount1 = null;
        target.tvOrderNum1 = null;
        target.tvAllAmount2 = null;
        target.tvOrderNum2 = null;
        target.tvAllAmount3 = null;
        target.tvOrderNum3 = null;
        target.ivStartTimeSub = null;
        target.tvStartTime = null;
        target.ivStartTimeAdd = null;
        target.ivEndTimeSub = null;
        target.tvEndTime = null;
        target.ivEndTimeAdd = null;
        target.tvTotalInvoice = null;
        target.tvTotalPayment = null;
    }
}
