/*
 * Lists CorpoContactRst contacts as rows of name, post and phone, and reports each row to two
 * optional callbacks. The admin-state listener is called while a row is bound. The click listener
 * is read only when the row's click area is tapped, so it can be set at any time.
 */
package com.zallato.partner.pub.icac.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallato.partner.R;
import com.zallato.partner.icac.partner.entity.CorpoContactRst;

import java.util.List;

/**
 * 管理人员列表
 */
public class PartnerManagerAdapter extends BaseQuickAdapter<CorpoContactRst, BaseViewHolder> {

    private Context mContext;
    private OnAdminStateListener adminListener;
    private OnManagerClickListener clickListener;

    public PartnerManagerAdapter(@Nullable List<CorpoContactRst> data, Context context) {
        super(R.layout.item_partner_manager, data);

        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, final CorpoContactRst item) {
        viewHolder.setText(R.id.tv_name, "姓名：" + item.getName());
        // adminFlag 0 gives 管理人员. Otherwise financeFlag 0 gives 财务人员, with the (印章管理员) suffix only
        // when tsignFlag is 1, and any other financeFlag gives 非财务人员. For example, adminFlag 1,
        // financeFlag 0 and tsignFlag 1 give 职务：财务人员 (印章管理员).
        viewHolder.setText(R.id.tv_post,
                "职务：" + (item.getAdminFlag() == 0 ? "管理人员" :
                        (item.getFinanceFlag() == 0 ? (item.getTsignFlag() == 1 ? "财务人员 " + "(印章管理员)" : "财务人员") : "非财务人员")));
        viewHolder.setText(R.id.tv_phone, "手机号：" + item.getLoginId());

        // This runs on every bind, including rebinds while scrolling, with admin true when
        // adminFlag is non-zero. Rows bound before the listener is set are not reported.
        if (adminListener != null) {
            adminListener.onAdminState(viewHolder.getLayoutPosition(), item, item.getAdminFlag() != 0);
        }

        viewHolder.setOnClickListener(R.id.llClickView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The position is read at click time. Here admin is true when adminFlag is 0,
                    // which is the opposite test from the bind-time callback.
                    clickListener.onItemClick(viewHolder.getLayoutPosition(), item, item.getAdminFlag() == 0);
                }
            }
        });
    }

    public interface OnAdminStateListener {
        void onAdminState(int position, CorpoContactRst item, boolean admin);
    }

    public void setAdminListener(OnAdminStateListener listener) {
        adminListener = listener;
    }

    public interface OnManagerClickListener {
        void onItemClick(int position, CorpoContactRst item, boolean admin);
    }

    public void setClickListener(OnManagerClickListener listener) {
        clickListener = listener;
    }
}
