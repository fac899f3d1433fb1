/*
 * Binds the twelve view fields of ZZDetailActivity to views looked up by resource id, and clears
 * them again. bind finds each id in the given source, casts the view to the field's declared type
 * and stores it on the target; unbind sets the same twelve fields back to null. Both methods walk
 * the same field list, so a field added to one must also be added to the other.
 */
package com.zallato.partner.home.mine.quality.certificate;

import android.support.constraint.Group;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallato.partner.R;
import com.zallato.partner.pub.widget.UploadPicArea;

/**
 * The type bound lets one binder serve ZZDetailActivity or any subclass, since every assignment
 * only touches fields declared on ZZDetailActivity.
 */
public class ZZDetailActivity$$ViewBinder<T extends ZZDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // Each line finds a required view, then casts it; the quoted field name is the description
        // reported when the id is missing or the view is of another type, so it must name the
        // field being filled.
        target.tvRztx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_rztx, "field 'tvRztx'"), R.id.tv_rztx, "field 'tvRztx'");
        target.tvValidDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_valid_date, "field 'tvValidDate'"), R.id.tv_valid_date, "field 'tvValidDate'");
        target.tvAddr = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'"), R.id.tv_addr, "field 'tvAddr'");
        target.tvStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
        target.upaUploadArea = (UploadPicArea) finder.castView((View) finder.findRequiredView(source, R.id.upa_upload_area, "field 'upaUploadArea'"), R.id.upa_upload_area, "field 'upaUploadArea'");
        target.btnUpdateZz = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_update_zz, "field 'btnUpdateZz'"), R.id.btn_update_zz, "field 'btnUpdateZz'");
        // tvFzdw is cast to EditText, not TextView, to match its declared field type.
        target.tvFzdw = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_fzdw, "field 'tvFzdw'"), R.id.tv_fzdw, "field 'tvFzdw'");
        // A ConstraintLayout Group changes the visibility of all the views it references, so the
        // activity can show or hide a whole block through one of these fields.
        target.groupFzdw = (Group) finder.castView((View) finder.findRequiredView(source, R.id.group_fzdw, "field 'groupFzdw'"), R.id.group_fzdw, "field 'groupFzdw'");
        target.tvReviewAdvice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_review_advice, "field 'tvReviewAdvice'"), R.id.tv_review_advice, "field 'tvReviewAdvice'");
        target.tvUpdateTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_update_tip, "field 'tvUpdateTip'"), R.id.tv_update_tip, "field 'tvUpdateTip'");
        target.groupStatus = (Group) finder.castView((View) finder.findRequiredView(source, R.id.group_status, "field 'groupStatus'"), R.id.group_status, "field 'groupStatus'");
        target.groupShyj = (Group) finder.castView((View) finder.findRequiredView(source, R.id.group_shyj, "field 'groupShyj'"), R.id.group_shyj, "field 'groupShyj'");
    }

    @Override
    public void unbind(T target) {
        // After unbinding, the target no longer holds the views, and any later code reading these
        // fields sees null.
        target.tvRztx = null;
        target.tvValidDate = null;
        target.tvAddr = null;
        target.tvStatus = null;
        target.upaUploadArea = null;
        target.btnUpdateZz = null;
        target.tvFzdw = null;
        target.groupFzdw = null;
        target.tvReviewAdvice = null;
        target.tvUpdateTip = null;
        target.groupStatus = null;
        target.groupShyj = null;
    }
}
