/*
 * Binds each contact record into a list row with name, post and phone, where the post label is
 * derived from the admin, finance and seal flags. Every bind reports the row to an optional state
 * listener. A tap on the click area reports to an optional click listener. Both listeners are read
 * when the bind or click happens, so one set later affects only later binds or clicks. For the
 * same record the two callbacks receive opposite booleans: the state callback gets adminFlag != 0
 * and the click callback gets adminFlag == 0.
 */
package com.zallato.lotusCloud.pub.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallato.lotusCloud.R;
import com.zallato.partner.icac.partner.entity.CorpoContactRst;

import java.util.List;

public class PartnerManagerAdapter extends BaseQuickAdapter<CorpoContactRst, BaseViewHolder> {

    public interface ItemStateListener {
        void onItemState(int position, CorpoContactRst item, boolean adminFlag);
    }

    public interface ItemClickListener {
        void onItemClick(int position, CorpoContactRst item, boolean adminFlag);
    }

    private ItemStateListener stateListener;
    private ItemClickListener clickListener;
    private Context context;

    public PartnerManagerAdapter(@Nullable List<CorpoContactRst> data, Context context) {
        super(R.layout.lotus_item_partner_manager, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CorpoContactRst item) {
        // Only an admin record (adminFlag 0) with an empty or null name is shown as the
        // administrator. Any other record shows the name prefix followed by its name.
        if (item.getAdminFlag() == 0 && TextUtils.isEmpty(item.getName()))
            helper.setText(R.id.tv_name, "姓名：管理员");
        else
            helper.setText(R.id.tv_name, "姓名：" + item.getName());


        String job;
        // Post choice: adminFlag 0 gives management. Otherwise financeFlag 0 gives finance staff,
        // with the seal-administrator suffix when tsignFlag is 1, and any other financeFlag gives
        // non-finance staff. Example: adminFlag 1, financeFlag 0, tsignFlag 1 shows finance staff
        // (seal administrator).
        if (item.getAdminFlag() == 0) {
            job = "管理人员";
        } else {
            if (item.getFinanceFlag() == 0) {
                if (item.getTsignFlag() == 1) job = "财务人员 (印章管理员)";
                else job = "财务人员";
            } else job = "非财务人员";
        }
        helper.setText(R.id.tv_post, "职务：" + job);
        helper.setText(R.id.tv_phone, "手机号：" + item.getLoginId());
        // Runs on every bind, so it fires again whenever a row is rebound or recycled, not once
        // per item.
        if (stateListener != null) {
            stateListener.onItemState(helper.getLayoutPosition(), item, item.getAdminFlag() != 0);
        }
        // The position is read when the click happens, through getLayoutPosition, so it reflects
        // the current layout rather than the position at bind time.
        helper.setOnClickListener(R.id.llClickView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(helper.getLayoutPosition(), item, item.getAdminFlag() == 0);
                }
            }
        });
    }

    public void setStateListener(ItemStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setItemClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
