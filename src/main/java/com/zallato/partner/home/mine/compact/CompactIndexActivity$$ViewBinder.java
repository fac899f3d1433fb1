/*
 * Fills the pager, the two tab radio buttons and their radio group in CompactIndexActivity from
 * the inflated layout, and nulls them on unbind. Each lookup uses findRequiredView, so a missing
 * id fails at bind time with the quoted field name, before onReady can use the fields.
 */
package com.zallato.partner.home.mine.compact;

import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class CompactIndexActivity$$ViewBinder<T extends CompactIndexActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.viewPager = finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
        target.supplementProtocolRB = finder.castView((View) finder.findRequiredView(source, R.id.rb_supplement_protocol, "field 'supplementProtocolRB'"), R.id.rb_supplement_protocol, "field 'supplementProtocolRB'");
        target.frameContractRB = finder.castView((View) finder.findRequiredView(source, R.id.rb_frame_contract, "field 'frameContractRB'"), R.id.rb_frame_contract, "field 'frameContractRB'");
        target.tabsRG = finder.castView((View) finder.findRequiredView(source, R.id.rg_tabs, "field 'tabsRG'"), R.id.rg_tabs, "field 'tabsRG'");
    }

    @Override
    public void unbind(T target) {
        target.viewPager = null;
        target.supplementProtocolRB = null;
        target.frameContractRB = null;
        target.tabsRG = null;
    }
}
