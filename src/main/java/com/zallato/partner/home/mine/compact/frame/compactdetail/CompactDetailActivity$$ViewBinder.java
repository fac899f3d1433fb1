/*
 * Copies the activity's layout views into its fields and clears them again. bind resolves each id
 * against source through the ButterKnife finder, casts the view to the field's declared type and
 * stores it on the target. unbind sets the same twenty-one fields back to null. bind has to run
 * after the layout exists and before the activity touches any of these fields, and unbind once the
 * views are no longer needed, so the activity stops holding references to them.
 */
package com.zallato.partner.home.mine.compact.frame.compactdetail;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallato.partner.R;

/**
 * Typed on T so the same binder serves CompactDetailActivity or a subclass of it; it writes the
 * fields directly, so they have to stay visible to this package.
 */
public class CompactDetailActivity$$ViewBinder<T extends CompactDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup; each pair of statements first finds the view, then
    // casts it and assigns it to its field.
    View view;
    // findRequiredView fails when the id is not in the inflated layout, and the quoted field name
    // only describes that failure. The same text goes to castView to describe a view whose type
    // does not match the field.
    view = finder.findRequiredView(source, R.id.txt_company_name, "field 'companyNameTV'");
    target.companyNameTV = finder.castView(view, R.id.txt_company_name, "field 'companyNameTV'");
    view = finder.findRequiredView(source, R.id.txt_contract_bill_no, "field 'contractBillNoTV'");
    target.contractBillNoTV = finder.castView(view, R.id.txt_contract_bill_no, "field 'contractBillNoTV'");
    view = finder.findRequiredView(source, R.id.txt_period_validity, "field 'periodValidityTV'");
    target.periodValidityTV = finder.castView(view, R.id.txt_period_validity, "field 'periodValidityTV'");
    view = finder.findRequiredView(source, R.id.txt_party_b_name, "field 'partyBNameTV'");
    target.partyBNameTV = finder.castView(view, R.id.txt_party_b_name, "field 'partyBNameTV'");
    view = finder.findRequiredView(source, R.id.ll_frame_contract_area, "field 'frameContractAreaLL'");
    target.frameContractAreaLL = finder.castView(view, R.id.ll_frame_contract_area, "field 'frameContractAreaLL'");
    view = finder.findRequiredView(source, R.id.ll_quality_cooperation_area, "field 'qualityCooperationAreaLL'");
    target.qualityCooperationAreaLL = finder.castView(view, R.id.ll_quality_cooperation_area, "field 'qualityCooperationAreaLL'");
    view = finder.findRequiredView(source, R.id.ll_integrity_cooperation_area, "field 'integrityCooperationAreaLL'");
    target.integrityCooperationAreaLL = finder.castView(view, R.id.ll_integrity_cooperation_area, "field 'integrityCooperationAreaLL'");
    // contentScrollV is declared as a plain View, so the found view is assigned without a cast and
    // any view type under this id is accepted.
    view = finder.findRequiredView(source, R.id.scroll_content, "field 'contentScrollV'");
    target.contentScrollV = view;
    view = finder.findRequiredView(source, R.id.ll_electronic_contract_area, "field 'electronicContractAreaLL'");
    target.electronicContractAreaLL = finder.castView(view, R.id.ll_electronic_contract_area, "field 'electronicContractAreaLL'");
    view = finder.findRequiredView(source, R.id.ll_normal_contract_area, "field 'normalContractAreaLL'");
    target.normalContractAreaLL = finder.castView(view, R.id.ll_normal_contract_area, "field 'normalContractAreaLL'");
    // The four card views here and the four text views after them pair up by id suffix; the
    // activity shows each card and sets the label of its matching text view together.
    view = finder.findRequiredView(source, R.id.cv_electronic_contract, "field 'electronicContractCV'");
    target.electronicContractCV = finder.castView(view, R.id.cv_electronic_contract, "field 'electronicContractCV'");
    view = finder.findRequiredView(source, R.id.cv_electronic_quality_contract, "field 'electronicQualityContractCV'");
    target.electronicQualityContractCV = finder.castView(view, R.id.cv_electronic_quality_contract, "field 'electronicQualityContractCV'");
    view = finder.findRequiredView(source, R.id.cv_electronic_incorrupt_contract, "field 'electronicIncorruptContractCV'");
    target.electronicIncorruptContractCV = finder.castView(view, R.id.cv_electronic_incorrupt_contract, "field 'electronicIncorruptContractCV'");
    view = finder.findRequiredView(source, R.id.cv_electronic_close_contract, "field 'electronicCloseContractCV'");
    target.electronicCloseContractCV = finder.castView(view, R.id.cv_electronic_close_contract, "field 'electronicCloseContractCV'");
    view = finder.findRequiredView(source, R.id.tv_electronic_contract, "field 'electronicContractTV'");
    target.electronicContractTV = finder.castView(view, R.id.tv_electronic_contract, "field 'electronicContractTV'");
    view = finder.findRequiredView(source, R.id.tv_electronic_quality_contract, "field 'electronicQualityContractTV'");
    target.electronicQualityContractTV = finder.castView(view, R.id.tv_electronic_quality_contract, "field 'electronicQualityContractTV'");
    view = finder.findRequiredView(source, R.id.tv_electronic_incorrupt_contract, "field 'electronicIncorruptContractTV'");
    target.electronicIncorruptContractTV = finder.castView(view, R.id.tv_electronic_incorrupt_contract, "field 'electronicIncorruptContractTV'");
    view = finder.findRequiredView(source, R.id.tv_electronic_close_contract, "field 'electronicCloseContractTV'");
    target.electronicCloseContractTV = finder.castView(view, R.id.tv_electronic_close_contract, "field 'electronicCloseContractTV'");
    // The status row and its label are bound separately because the activity toggles the row's
    // visibility and sets the label text independently.
    view = finder.findRequiredView(source, R.id.ll_status, "field 'statusLL'");
    target.statusLL = finder.castView(view, R.id.ll_status, "field 'statusLL'");
    view = finder.findRequiredView(source, R.id.txt_status, "field 'statusTV'");
    target.statusTV = finder.castView(view, R.id.txt_status, "field 'statusTV'");
    // Only the reference is supplied here; the activity attaches the click listener itself.
    view = finder.findRequiredView(source, R.id.btn_confirm_close, "field 'confirmCloseBtn'");
    target.confirmCloseBtn = finder.castView(view, R.id.btn_confirm_close, "field 'confirmCloseBtn'");
  }

  /**
   * Mirror of bind: every field assigned there is cleared here, so a field added to one method
   * must be added to the other.
   */
  @Override
  public void unbind(T target) {
    target.companyNameTV = null;
    target.contractBillNoTV = null;
    target.periodValidityTV = null;
    target.partyBNameTV = null;
    target.frameContractAreaLL = null;
    target.qualityCooperationAreaLL = null;
    target.integrityCooperationAreaLL = null;
    target.contentScrollV = null;
    target.electronicContractAreaLL = null;
    target.normalContractAreaLL = null;
    target.electronicContractCV = null;
    target.electronicQualityContractCV = null;
    target.electronicIncorruptContractCV = null;
    target.electronicCloseContractCV = null;
    target.electronicContractTV = null;
    target.electronicQualityContractTV = null;
    target.electronicIncorruptContractTV = null;
    target.electronicCloseContractTV = null;
    target.statusLL = null;
    target.statusTV = null;
    target.confirmCloseBtn = null;
  }
}
