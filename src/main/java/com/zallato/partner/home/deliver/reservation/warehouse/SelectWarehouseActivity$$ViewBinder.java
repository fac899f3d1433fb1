/*
 * Connects the warehouse selection screen's keyword field and list to their layout views by id in
 * bind, and sets both references back to null in unbind so the activity stops holding the views.
 * findRequiredView fails at bind time if either view is absent from the layout.
 */
package com.zallato.partner.home.deliver.reservation.warehouse;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zallato.core.widget.GRecyclerView;
import com.zallato.partner.R;

public class SelectWarehouseActivity$$ViewBinder<T extends SelectWarehouseActivity> implements ButterKnife.ViewBinder<T> {
    public SelectWarehouseActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The quoted field name is used only to describe the view in the error raised when it is
        // missing or of the wrong type.
        target.etKeywords = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_keywords, "field \'etKeywords\'"), R.id.et_keywords, "field \'etKeywords\'");
        target.grWarehouseList = (GRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.gr_warehouse_list, "field \'grWarehouseList\'"), R.id.gr_warehouse_list, "field \'grWarehouseList\'");
    }

    @Override
    public void unbind(T target) {
        target.etKeywords = null;
        target.grWarehouseList = null;
    }
}
