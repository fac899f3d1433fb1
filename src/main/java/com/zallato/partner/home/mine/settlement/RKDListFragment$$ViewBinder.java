/*
 * Wires the fragment's views and click handlers. bind looks up each required view by id in the
 * source, casts it to the field's type and stores it on the target; unbind clears those fields
 * again. Both buttons share one click path into the fragment's onViewClicked, which tells them
 * apart by view id. bind has to run before the fragment touches any of these fields.
 */
package com.zallato.partner.home.mine.settlement;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.core.widget.GRecyclerView;
import com.zallato.partner.R;

public class RKDListFragment$$ViewBinder<T extends RKDListFragment> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        // The quoted text names the field in ButterKnife's failure message when a required view is
        // missing from the layout.
        target.llSearchArea = (View)finder.findRequiredView(source, R.id.ll_search_area, "field 'llSearchArea'");
        target.etSearchContent = (EditText)finder.castView((View) finder.findRequiredView(source, R.id.et_search_content, "field 'etSearchContent'"), R.id.et_search_content, "field 'etSearchContent'");
        target.grSettlementList = (GRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.gr_settlement_list, "field 'grSettlementList'"), R.id.gr_settlement_list, "field 'grSettlementList'");
        // Kept in a local so the same view gets both the field cast and the click listener.
        View view = (View)finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method \'onViewClicked\'");
        target.btnOk = (Button)finder.castView(view, R.id.btn_ok, "field 'btnOk'");
        // The debouncing listener drops rapid repeat taps, which helps keep a double tap from
        // entering select mode or opening the apply screen twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });

        View view2 = (View)finder.findRequiredView(source, R.id.btn_start_settlement, "field 'btnStartSettlement' and method \'onViewClicked\'");

        target.btnStartSettlement = (Button)finder.castView(view2, R.id.btn_start_settlement, "field 'btnStartSettlement'");
        view2.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });

        target.rlBottomBar = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_bottom_bar, "field 'rlBottomBar'"), R.id.rl_bottom_bar, "field 'rlBottomBar'");
        target.tvSelectedAmount = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_selected_amount, "field 'tvSelectedAmount'"), R.id.tv_selected_amount, "field 'tvSelectedAmount'");
        target.emptyView = (View)finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    }

    @Override
    public void unbind(T target)
    {
        target.llSearchArea = null;
        target.etSearchContent = null;
        target.grSettlementList = null;
        target.btnOk = null;
        target.btnStartSettlement = null;
        target.rlBottomBar = null;
        target.tvSelectedAmount = null;
        target.emptyView = null;
    }
}
