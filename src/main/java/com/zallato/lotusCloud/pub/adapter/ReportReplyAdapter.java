/*
 * Binds the comments of a report into rows whose heading depends on the comment's type string,
 * followed by reply time and content.
 */
package com.zallato.lotusCloud.pub.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.module.report.pojo.ReportPoJo;

import java.util.List;

public class ReportReplyAdapter extends BaseQuickAdapter<ReportPoJo.Comment, BaseViewHolder> {

    private Context context;

    public ReportReplyAdapter(@Nullable List<ReportPoJo.Comment> data, Context context) {
        super(R.layout.lotus_item_report_reply, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportPoJo.Comment item) {
        // Type "2" is the user's own reply, labelled anonymous when the anonymous flag is set.
        // Type "1" is a reply from the anti-corruption office. Any other value, including null,
        // gets the generic label. Comparing from the literal side means a null type does not
        // throw.
        if ("2".equals(item.getType())) {
            //我的回复
            if (item.isAnonymous())
                helper.setText(R.id.tv_title, "匿名回复");
            else helper.setText(R.id.tv_title, "我的回复");
        } else if ("1".equals(item.getType())) {
            helper.setText(R.id.tv_title, "廉署回复");
        } else {
            helper.setText(R.id.tv_title, "回复");
        }
        ((TextView) helper.getView(R.id.tv_title)).getPaint().setFakeBoldText(true);
        // The title paint is set to fake bold on every bind, so all headings render bold.
        helper.setText(R.id.tv_reply_date, item.getReplyTime());
        helper.setText(R.id.tv_report_content, item.getContent());
    }
}
