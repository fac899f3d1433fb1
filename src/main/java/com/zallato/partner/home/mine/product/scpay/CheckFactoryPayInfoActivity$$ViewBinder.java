/*
 * Wires the payment-info screen's views into CheckFactoryPayInfoActivity. bind finds each view the
 * activity declares by resource id and stores it in the matching package-visible field. It also
 * routes clicks on the tappable views to the activity's single click(View) method, which tells
 * them apart by view id. unbind only clears the stored fields, so it belongs after bind, and the
 * activity must not use those fields once it has run.
 */
package com.zallato.partner.home.mine.product.scpay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;

public class CheckFactoryPayInfoActivity$$ViewBinder<T extends CheckFactoryPayInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView raises an error quoting the description string when the id is absent
        // from the inflated layout, so every id bound here must exist in the activity's layout.
        // castView then casts the view to the declared field type.
        view = (View) finder.findRequiredView(source, R.id.ivTakePhotoInfo, "field 'ivTakePhotoInfo' and method 'click'");
        target.ivTakePhotoInfo = finder.castView(view, R.id.ivTakePhotoInfo, "field 'ivTakePhotoInfo'");
        // The debouncing listener drops a click that follows another too quickly. It passes the
        // tapped view through, so click can switch on its id to tell the seven image, text and
        // date sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvPaymentLinked, "field 'tvPaymentLinked' and method 'click'");
        target.tvPaymentLinked = finder.castView(view, R.id.tvPaymentLinked, "field 'tvPaymentLinked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ivTakePhotoReceipt, "field 'ivTakePhotoReceipt' and method 'click'");
        target.ivTakePhotoReceipt = finder.castView(view, R.id.ivTakePhotoReceipt, "field 'ivTakePhotoReceipt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ivTakePhotoPayment, "field 'ivTakePhotoPayment' and method 'click'");
        target.ivTakePhotoPayment = finder.castView(view, R.id.ivTakePhotoPayment, "field 'ivTakePhotoPayment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ivTakePhotoInvoice, "field 'ivTakePhotoInvoice' and method 'click'");
        target.ivTakePhotoInvoice = finder.castView(view, R.id.ivTakePhotoInvoice, "field 'ivTakePhotoInvoice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvSelectStartTime, "field 'tvSelectStartTime' and method 'click'");
        target.tvSelectStartTime = finder.castView(view, R.id.tvSelectStartTime, "field 'tvSelectStartTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvSelectEndTime, "field 'tvSelectEndTime' and method 'click'");
        target.tvSelectEndTime = finder.castView(view, R.id.tvSelectEndTime, "field 'tvSelectEndTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // From here the views are bound as fields only. The completion button gets its click
        // listener later from the activity itself, in showPaymentInfo, and only in edit mode.
        view = finder.findRequiredView(source, R.id.btnCompletePaymentInfo, "field 'btnCompletePaymentInfo'");
        target.btnCompletePaymentInfo = finder.castView(view, R.id.btnCompletePaymentInfo, "field 'btnCompletePaymentInfo'");
        view = finder.findRequiredView(source, R.id.v_image_watcher, "field 'mImageWatcher'");
        target.mImageWatcher = finder.castView(view, R.id.v_image_watcher, "field 'mImageWatcher'");
        view = finder.findRequiredView(source, R.id.common_toolbar, "field 'appBarLayout'");
        target.appBarLayout = finder.castView(view, R.id.common_toolbar, "field 'appBarLayout'");
        view = finder.findRequiredView(source, R.id.llVerifyFailureView, "field 'llVerifyFailureView'");
        target.llVerifyFailureView = finder.castView(view, R.id.llVerifyFailureView, "field 'llVerifyFailureView'");
        view = finder.findRequiredView(source, R.id.tvVerifyTipView, "field 'tvVerifyTipView'");
        target.tvVerifyTipView = finder.castView(view, R.id.tvVerifyTipView, "field 'tvVerifyTipView'");
        view = finder.findRequiredView(source, R.id.rlPaymentView, "field 'rlPaymentView'");
        target.rlPaymentView = finder.castView(view, R.id.rlPaymentView, "field 'rlPaymentView'");
        view = finder.findRequiredView(source, R.id.rlInvoiceView, "field 'rlInvoiceView'");
        target.rlInvoiceView = finder.castView(view, R.id.rlInvoiceView, "field 'rlInvoiceView'");
        // The example row has a click handler but no field, which is why it does not appear in
        // unbind.
        view = finder.findRequiredView(source, R.id.rl_show_example, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views. The click listeners set
        // in bind stay attached to the views themselves.
        target.ivTakePhotoInfo = null;
        target.tvPaymentLinked = null;
        target.ivTakePhotoReceipt = null;
        target.ivTakePhotoPayment = null;
        target.ivTakePhotoInvoice = null;
        target.tvSelectStartTime = null;
        target.tvSelectEndTime = null;
        target.btnCompletePaymentInfo = null;
        target.mImageWatcher = null;
        target.appBarLayout = null;
        target.llVerifyFailureView = null;
        target.tvVerifyTipView = null;
        target.rlPaymentView = null;
        target.rlInvoiceView = null;
    }
}
