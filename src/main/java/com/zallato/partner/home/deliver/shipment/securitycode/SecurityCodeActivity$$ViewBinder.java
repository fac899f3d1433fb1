/*
 * Binds the security-code screen's share button and QR image to the activity's fields by looking
 * up each id in the source and casting the view; findRequiredView makes binding fail if either id
 * is missing from the layout, and unbind clears both fields.
 */
package com.zallato.partner.home.deliver.shipment.securitycode;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class SecurityCodeActivity$$ViewBinder<T extends SecurityCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_share_print, "field 'sharePrintBtn'");
    target.sharePrintBtn = finder.castView(view, R.id.btn_share_print, "field 'sharePrintBtn'");
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'qrcodeIV'");
    target.qrcodeIV = finder.castView(view, R.id.iv_qrcode, "field 'qrcodeIV'");
  }

  @Override
  public void unbind(T target) {
    target.sharePrintBtn = null;
    target.qrcodeIV = null;
  }
}
