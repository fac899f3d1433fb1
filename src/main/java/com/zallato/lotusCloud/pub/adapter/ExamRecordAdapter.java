/*
 * Binds exam records to lotus_item_exam_record rows, showing when and where each exam was taken,
 * its title, the score and a pass or fail label.
 */
package com.zallato.lotusCloud.pub.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallato.core.util.CommonUtils2;
import com.zallato.core.util.DateUtil;
import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.module.exam.entity.ExamRecordRst;

import java.util.List;

public class ExamRecordAdapter extends BaseQuickAdapter<ExamRecordRst, BaseViewHolder> {

    public ExamRecordAdapter(@Nullable List<ExamRecordRst> data) {
        super(R.layout.lotus_item_exam_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamRecordRst item) {

        // The one creation timestamp is split into a date column and a time column using two
        // formats.
        helper.setText(R.id.tv_date,DateUtil.formatDate(item.getGmtCreate(),"yyyy-MM-dd"));
        helper.setText(R.id.tv_time,DateUtil.formatDate(item.getGmtCreate(),"HH:mm:ss"));
        // Joining an empty string makes the score text, so the CharSequence overload of setText is
        // used.
        helper.setText(R.id.tv_score,item.getScore()+"");

        // A null or empty session is labelled "线上考试" (online exam).
        if(TextUtils.isEmpty(item.getVisitSession())){
            helper.setText(R.id.tv_exam_time,"线上考试");
        }else {
            helper.setText(R.id.tv_exam_time,item.getVisitSession());
        }
        helper.setText(R.id.tv_exam_type,item.getExaminationTitle());

        // The pass mark is 100. A score of 99 shows 未通过 (failed) with the status and score in a
        // fixed color, and 100 or more shows 已通过 (passed) in the theme color.
        if (item.getScore()>=100) {
            helper.setText(R.id.tv_status,"已通过");
            ((TextView)helper.getView(R.id.tv_status)).setTextColor(CommonUtils2.getThemeColor(mContext));
            ((TextView)helper.getView(R.id.tv_score)).setTextColor(CommonUtils2.getThemeColor(mContext));
        } else {
            helper.setText(R.id.tv_status,"未通过");
            ((TextView)helper.getView(R.id.tv_status)).setTextColor(Color.parseColor("#EA3323"));
            ((TextView)helper.getView(R.id.tv_score)).setTextColor(Color.parseColor("#EA3323"));
        }


    }
}
