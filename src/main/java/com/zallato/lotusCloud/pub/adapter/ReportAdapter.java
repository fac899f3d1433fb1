/*
 * Binds report records into list rows that show each report's time and title.
 */
package com.zallato.lotusCloud.pub.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.module.report.pojo.ReportPoJo;

import java.util.List;

public class ReportAdapter extends BaseQuickAdapter<ReportPoJo, BaseViewHolder> {

    private Context context;

    public ReportAdapter(@Nullable List<ReportPoJo> data, Context context) {
        super(R.layout.lotus_item_report_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportPoJo item) {
        // Time and title are set exactly as the record holds them, with no formatting or fallback.
        helper.setText(R.id.tv_date, item.getReportTime());
        helper.setText(R.id.tv_title, item.getReportTitle());
    }
}
