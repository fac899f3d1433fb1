/*
 * Binds the activity's tab strip, pager and batch-shipment button fields to their layout views by
 * id, and clears the same three fields on unbind.
 */
package com.zallato.partner.home.deliver.shipment.tabtypes;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class ShipmentTypeTabActivity$$ViewBinder<T extends com.zallato.partner.home.deliver.shipment.tabtypes.ShipmentTypeTabActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing one of these ids makes binding fail, with the
    // quoted field name in the error message.
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tablayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.btn_shipment_batch, "field 'batchShipmentBtn'");
    target.batchShipmentBtn = finder.castView(view, R.id.btn_shipment_batch, "field 'batchShipmentBtn'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views once they are unbound.
    target.tabLayout = null;
    target.viewPager = null;
    target.batchShipmentBtn = null;
  }
}
