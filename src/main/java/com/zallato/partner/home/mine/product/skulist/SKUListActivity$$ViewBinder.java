/*
 * Looks up the list's RecyclerView (rv_list) and the intention-product button
 * (btn_intention_product) in SKUListActivity's layout and assigns them to its fields; unbind
 * clears both. A missing id fails inside bind, so onReady can use both fields without null checks.
 */
package com.zallato.partner.home.mine.product.skulist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class SKUListActivity$$ViewBinder<T extends SKUListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.rv_list, "field 'recyclerView'"), R.id.rv_list, "field 'recyclerView'");
        target.intentionBtn = finder.castView((View) finder.findRequiredView(source, R.id.btn_intention_product, "field 'intentionBtn'"), R.id.btn_intention_product, "field 'intentionBtn'");

    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.intentionBtn = null;

    }
}
