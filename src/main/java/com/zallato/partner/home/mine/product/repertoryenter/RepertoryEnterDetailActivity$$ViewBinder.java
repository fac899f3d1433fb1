/*
 * Connects RepertoryEnterDetailActivity's view fields to its inflated layout and releases them
 * again. bind looks up each view by resource id in the given source, casts it to the declared type
 * of the matching field and assigns it. unbind sets the same twenty fields back to null. The field
 * list here has to match the @Bind fields in the activity one for one, since the assignments reach
 * those fields by name.
 */
package com.zallato.partner.home.mine.product.repertoryenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class RepertoryEnterDetailActivity$$ViewBinder<T extends RepertoryEnterDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout lacking any of these ids fails bind at once
   * with an error naming the field in the quoted description, rather than leaving a null field to
   * fail later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_all_pack_area, "field 'allPackAreaLL'");
    target.allPackAreaLL = finder.castView(view, R.id.ll_all_pack_area, "field 'allPackAreaLL'");
    view = finder.findRequiredView(source, R.id.ll_just_outside_pack_area, "field 'justOutsidePackAreaLL'");
    target.justOutsidePackAreaLL = finder.castView(view, R.id.ll_just_outside_pack_area, "field 'justOutsidePackAreaLL'");
    view = finder.findRequiredView(source, R.id.txt_product_name, "field 'productNameTV'");
    target.productNameTV = finder.castView(view, R.id.txt_product_name, "field 'productNameTV'");
    view = finder.findRequiredView(source, R.id.txt_product_bar_code, "field 'productBarCodeTV'");
    target.productBarCodeTV = finder.castView(view, R.id.txt_product_bar_code, "field 'productBarCodeTV'");
    view = finder.findRequiredView(source, R.id.txt_material_num_outside, "field 'materialNumOutsideTV'");
    // castView takes its target type from the field being assigned. The six txt_*_outside and
    // txt_*_inner ids therefore become EditText, because the activity declares those fields as
    // EditText; changing a field's declared type changes the cast here.
    target.materialNumOutsideTV = finder.castView(view, R.id.txt_material_num_outside, "field 'materialNumOutsideTV'");
    view = finder.findRequiredView(source, R.id.txt_half_chengpin_num_outside, "field 'halfChengpinNumOutsideTV'");
    target.halfChengpinNumOutsideTV = finder.castView(view, R.id.txt_half_chengpin_num_outside, "field 'halfChengpinNumOutsideTV'");
    view = finder.findRequiredView(source, R.id.txt_chengpin_num_outside, "field 'chengpinNumOutsideTV'");
    target.chengpinNumOutsideTV = finder.castView(view, R.id.txt_chengpin_num_outside, "field 'chengpinNumOutsideTV'");
    view = finder.findRequiredView(source, R.id.txt_material_num_inner, "field 'materialNumInnerTV'");
    target.materialNumInnerTV = finder.castView(view, R.id.txt_material_num_inner, "field 'materialNumInnerTV'");
    // This field is named halfChengpinNumInner, without the TV suffix its siblings carry; the
    // description string repeats that exact name so error messages point at the real field.
    view = finder.findRequiredView(source, R.id.txt_half_chengpin_num_inner, "field 'halfChengpinNumInner'");
    target.halfChengpinNumInner = finder.castView(view, R.id.txt_half_chengpin_num_inner, "field 'halfChengpinNumInner'");
    view = finder.findRequiredView(source, R.id.txt_chengpin_num_inner, "field 'chengpinNumInnerTV'");
    target.chengpinNumInnerTV = finder.castView(view, R.id.txt_chengpin_num_inner, "field 'chengpinNumInnerTV'");
    view = finder.findRequiredView(source, R.id.edit_oem_name_outside, "field 'oemNameOutsideEdit'");
    target.oemNameOutsideEdit = finder.castView(view, R.id.edit_oem_name_outside, "field 'oemNameOutsideEdit'");
    // edit_price_outside maps to priceOutsidePriceEdit. The id and the field name differ, so
    // renaming either side needs care in both places here.
    view = finder.findRequiredView(source, R.id.edit_price_outside, "field 'priceOutsidePriceEdit'");
    target.priceOutsidePriceEdit = finder.castView(view, R.id.edit_price_outside, "field 'priceOutsidePriceEdit'");
    view = finder.findRequiredView(source, R.id.edit_oem_name_inner, "field 'oemNameInnerEdit'");
    target.oemNameInnerEdit = finder.castView(view, R.id.edit_oem_name_inner, "field 'oemNameInnerEdit'");
    view = finder.findRequiredView(source, R.id.edit_price_inner, "field 'priceInnerEdit'");
    target.priceInnerEdit = finder.castView(view, R.id.edit_price_inner, "field 'priceInnerEdit'");
    view = finder.findRequiredView(source, R.id.edit_chengpin_num, "field 'chengpinNumEdit'");
    target.chengpinNumEdit = finder.castView(view, R.id.edit_chengpin_num, "field 'chengpinNumEdit'");
    view = finder.findRequiredView(source, R.id.edit_half_chengpin_num, "field 'halfChengpinNumEdit'");
    target.halfChengpinNumEdit = finder.castView(view, R.id.edit_half_chengpin_num, "field 'halfChengpinNumEdit'");
    view = finder.findRequiredView(source, R.id.edit_material_num, "field 'materialNumEdit'");
    target.materialNumEdit = finder.castView(view, R.id.edit_material_num, "field 'materialNumEdit'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'commitBtn'");
    target.commitBtn = finder.castView(view, R.id.btn_commit, "field 'commitBtn'");
    // The two table containers are only recoloured by the activity to show the editable versus
    // read-only state; they hold no input themselves.
    view = finder.findRequiredView(source, R.id.ll_outer_pack_table, "field 'outerPackTableLL'");
    target.outerPackTableLL = finder.castView(view, R.id.ll_outer_pack_table, "field 'outerPackTableLL'");
    view = finder.findRequiredView(source, R.id.ll_inner_pack_table, "field 'innerPackTableLL'");
    target.innerPackTableLL = finder.castView(view, R.id.ll_inner_pack_table, "field 'innerPackTableLL'");
  }

  /**
   * Clears every reference assigned in bind, in the same order, so the activity stops holding its
   * views. A field added to bind has to be added here too, or it keeps its view.
   */
  @Override public void unbind(T target) {
    target.allPackAreaLL = null;
    target.justOutsidePackAreaLL = null;
    target.productNameTV = null;
    target.productBarCodeTV = null;
    target.materialNumOutsideTV = null;
    target.halfChengpinNumOutsideTV = null;
    target.chengpinNumOutsideTV = null;
    target.materialNumInnerTV = null;
    target.halfChengpinNumInner = null;
    target.chengpinNumInnerTV = null;
    target.oemNameOutsideEdit = null;
    target.priceOutsidePriceEdit = null;
    target.oemNameInnerEdit = null;
    target.priceInnerEdit = null;
    target.chengpinNumEdit = null;
    target.halfChengpinNumEdit = null;
    target.materialNumEdit = null;
    target.commitBtn = null;
    target.outerPackTableLL = null;
    target.innerPackTableLL = null;
  }
}
