/*
 * Binds appointment records to lotus_item_appointment rows for a BaseQuickAdapter list. convert
 * fills in the visit date, session, initiator and creation time, then styles the status badge by
 * audit status code.
 */
package com.zallato.lotusCloud.pub.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallato.core.util.CommonUtils2;
import com.zallato.core.util.DateUtil;
import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.module.appointment.entity.AppointmentRst;

import java.util.List;

public class AppointmentAdapter extends BaseQuickAdapter<AppointmentRst,  BaseViewHolder> {

    public AppointmentAdapter(List<AppointmentRst> data) {
        super(R.layout.lotus_item_appointment, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AppointmentRst appointmentRst) {


        // The visit date is formatted as yyyy-MM-dd, while the creation time is shown as the
        // record gives it.
        baseViewHolder.setText(R.id.tv_date,DateUtil.formatDate(appointmentRst.getVisitDate(),"yyyy-MM-dd"));
        baseViewHolder.setText(R.id.tv_appoint_place,appointmentRst.getVisitSession());
        baseViewHolder.setText(R.id.tv_appoint_person,appointmentRst.getInitiatorUserName());
        baseViewHolder.setText(R.id.tv_date_time,appointmentRst.getGmtCreate());

        // The status view's background must be a GradientDrawable, such as a shape resource, or
        // this cast throws.
        GradientDrawable gradientDrawable = (GradientDrawable) baseViewHolder.getView(R.id.tv_status).getBackground();
        // An alpha of 15 out of 255 makes the badge fill a faint tint of the same color as its
        // text.
        gradientDrawable.setAlpha(15);
        // "0" shows under review and "1" shows success in the theme color. "2" shows failure. Any
        // other code changes nothing, so the row keeps the text and colors last bound to this
        // recycled holder.
        if ("0".equals(appointmentRst.getAuditStatus())) {
            baseViewHolder.setText(R.id.tv_status,"审核中");
            baseViewHolder.setTextColor(R.id.tv_status, Color.parseColor("#F8A730"));
            gradientDrawable.setColor(Color.parseColor("#F8A730"));

        } else if ("1".equals(appointmentRst.getAuditStatus())) {
            baseViewHolder.setText(R.id.tv_status,"预约成功");
            baseViewHolder.setTextColor(R.id.tv_status,CommonUtils2.getThemeColor(mContext));
            gradientDrawable.setColor(CommonUtils2.getThemeColor(mContext));

        } else if ("2".equals(appointmentRst.getAuditStatus())) {
            baseViewHolder.setText(R.id.tv_status,"预约失败");
            baseViewHolder.setTextColor(R.id.tv_status, Color.parseColor("#EA3323"));
            gradientDrawable.setColor(Color.parseColor("#EA3323"));

        }
    }
}
