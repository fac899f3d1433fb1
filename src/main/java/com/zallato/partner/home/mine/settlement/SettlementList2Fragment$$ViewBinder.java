/*
 * Wires SettlementList2Fragment's bound views and click handlers. Each id is looked up in the
 * given source, cast where needed, and stored in the target's package-private field. The date bar
 * and both arrow icons get DebouncingOnClickListener wrappers that forward clicks to the
 * fragment's two onViewClicked overloads. unbind clears every field, so the fragment holds no
 * views after teardown.
 */
package com.zallato.partner.home.mine.settlement;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.core.widget.GRecyclerView;
import com.zallato.partner.R;

public class SettlementList2Fragment$$ViewBinder<T extends SettlementList2Fragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View)finder.findRequiredView(source, R.id.gr_settlement_list, "field 'grSettlementList'");
        target.grSettlementList = (GRecyclerView)finder.castView(view, R.id.gr_settlement_list, "field 'grSettlementList'");
        // The date bar calls the no-argument onViewClicked, which opens the month chooser; the
        // arrow icons below call the overload that takes the clicked View, so it can tell previous
        // from next.
        view = (View)finder.findRequiredView(source, R.id.ll_date_choice, "field 'llDateChoice' and method 'onViewClicked'");
        target.llDateChoice = (LinearLayout)finder.castView(view, R.id.ll_date_choice, "field 'llDateChoice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // Stored as a plain View without castView, because the field's declared type is View.
        view = (View)finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = view;
        view = (View)finder.findRequiredView(source, R.id.iv_date_last, "field 'ivDateLast' and method 'onViewClicked'");
        target.ivDateLast = (ImageView)finder.castView(view, R.id.iv_date_last, "field 'ivDateLast'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = (TextView)finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = (View)finder.findRequiredView(source, R.id.iv_date_next, "field 'ivDateNext' and method 'onViewClicked'");
        target.ivDateNext = (ImageView)finder.castView(view, R.id.iv_date_next, "field 'ivDateNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls the same six fields that bind sets; any new bound field must be cleared here as
        // well.
        target.grSettlementList = null;
        target.llDateChoice = null;
        target.emptyView = null;
        target.ivDateLast = null;
        target.tvDate = null;
        target.ivDateNext = null;
    }
}
