/*
 * Binds ten views of the member-edit screen into the activity's fields by id, and routes clicks on
 * the type row, the next button and the toolbar's right item to the activity's click method. Each
 * lookup first finds the view, then casts it to the field's type before storing it. The same local
 * view is then reused for the next id, so a listener must be attached right after its own lookup.
 * Unbind later clears every field that bind filled.
 */
package com.zallato.partner.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;

public class EditMemberActivity$$ViewBinder<T extends EditMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout has no view with this id, and the quoted text names
    // the field in that error. A missing view therefore fails here during binding, not later as a
    // null field.
    view = finder.findRequiredView(source, R.id.contact_tv_type, "field 'contactTvType'");
    target.contactTvType = finder.castView(view, R.id.contact_tv_type, "field 'contactTvType'");
    view = finder.findRequiredView(source, R.id.contact_ll_type, "field 'contactLlType' and method 'click'");
    target.contactLlType = finder.castView(view, R.id.contact_ll_type, "field 'contactLlType'");
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so one fast
    // double tap reaches the click method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_edt_name, "field 'contactEdtName'");
    target.contactEdtName = finder.castView(view, R.id.contact_edt_name, "field 'contactEdtName'");
    view = finder.findRequiredView(source, R.id.contact_edt_mobile, "field 'contactEdtMobile'");
    target.contactEdtMobile = finder.castView(view, R.id.contact_edt_mobile, "field 'contactEdtMobile'");
    view = finder.findRequiredView(source, R.id.contact_edt_email, "field 'contactEdtEmail'");
    target.contactEdtEmail = finder.castView(view, R.id.contact_edt_email, "field 'contactEdtEmail'");
    view = finder.findRequiredView(source, R.id.contact_btn_next, "field 'contactBtnNext' and method 'click'");
    target.contactBtnNext = finder.castView(view, R.id.contact_btn_next, "field 'contactBtnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.llSealManager, "field 'llSealManager'");
    target.llSealManager = finder.castView(view, R.id.llSealManager, "field 'llSealManager'");
    view = finder.findRequiredView(source, R.id.cbSealManager, "field 'cbSealManager'");
    target.cbSealManager = finder.castView(view, R.id.cbSealManager, "field 'cbSealManager'");
    view = finder.findRequiredView(source, R.id.llIDCardView, "field 'llIDCardView'");
    target.llIDCardView = finder.castView(view, R.id.llIDCardView, "field 'llIDCardView'");
    view = finder.findRequiredView(source, R.id.contact_edt_idcard, "field 'contactEdtIDCard'");
    target.contactEdtIDCard = finder.castView(view, R.id.contact_edt_idcard, "field 'contactEdtIDCard'");
    // The toolbar item is looked up only to attach the click listener and gets no field, which is
    // why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.common_ll_toolbar_right, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views themselves.
    target.contactTvType = null;
    target.contactLlType = null;
    target.contactEdtName = null;
    target.contactEdtMobile = null;
    target.contactEdtEmail = null;
    target.contactBtnNext = null;
    target.llSealManager = null;
    target.cbSealManager = null;
    target.llIDCardView = null;
    target.contactEdtIDCard = null;
  }
}
