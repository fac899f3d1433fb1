/*
 * Renders a partner detail screen as one list of separators, section titles, label/value rows,
 * member cells and document rows with an upload status. The constructor maps each type constant to
 * a layout. convert casts each item to the entity class that matches its reported type and then
 * fills the row. Separator rows have a layout but no binding.
 */
package com.zallato.partner.pub.icac.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.partner.R;
import com.zallato.partner.icac.partner.entity.PartnerFileEntity;
import com.zallato.partner.icac.partner.entity.PartnerInfoEntity;
import com.zallato.partner.icac.partner.entity.PartnerMemberEntity;
import com.zallato.partner.icac.partner.entity.PartnerTitleEntity;

import java.util.List;

public class PartnerAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Separator rows use a negative type. convert has no case for it, so these rows show only
     * their static layout.
     */
    public static final int TYPE_LINE = -1;

    public static final int TYPE_TITLE = 0;
    public static final int TYPE_INFO = 1;
    public static final int TYPE_MEMBER = 2;
    public static final int TYPE_FILE = 3;
    /**
     * Used only to resolve the colors of the file status text.
     */
    private Context mContext;

    public PartnerAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(TYPE_LINE, R.layout.item_partner_line);
        addItemType(TYPE_TITLE, R.layout.item_partner_title);
        addItemType(TYPE_INFO, R.layout.item_partner_info);
        addItemType(TYPE_MEMBER, R.layout.item_partner_member);
        addItemType(TYPE_FILE, R.layout.item_partner_file);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_TITLE:
                PartnerTitleEntity titleEntity = (PartnerTitleEntity) item;
                helper.setText(R.id.tv_partner_title, titleEntity.getData());
                break;

            case TYPE_INFO:
                PartnerInfoEntity infoEntity = (PartnerInfoEntity) item;
                helper.setText(R.id.tv_info_name, infoEntity.getInfo());
                helper.setText(R.id.tv_info_data, infoEntity.getInfoData());
                break;

            case TYPE_MEMBER:
                PartnerMemberEntity memberEntity = (PartnerMemberEntity) item;
                // Both branches set the icon's visibility and the name, so a recycled cell never
                // keeps the other state. An add cell shows the add icon with an empty name, and a
                // regular member hides the icon and shows getName.
                if (memberEntity.isAdd()) {
                    helper.setVisible(R.id.iv_member_img_add, true);
                    helper.setText(R.id.tv_member_name, "");
                } else {
                    helper.setVisible(R.id.iv_member_img_add, false);
                    helper.setText(R.id.tv_member_name, memberEntity.getName());
                }
                break;

            case TYPE_FILE:
                PartnerFileEntity fileEntity = (PartnerFileEntity) item;
                helper.setText(R.id.tv_file_name, fileEntity.getData());
                // Status 0 shows 未上传 in black and status 1 shows 已上传 in the primary color. Any
                // other value sets neither text nor color, so the view keeps what it showed
                // before.
                switch (fileEntity.getStatus()){
                    case 0:
                        helper.setText(R.id.tv_file_status, "未上传");
                        helper.setTextColor(R.id.tv_file_status, mContext.getResources().getColor(R.color.black));
                        break;
                    case 1:
                        helper.setText(R.id.tv_file_status, "已上传");
                        helper.setTextColor(R.id.tv_file_status, mContext.getResources().getColor(R.color.colorPrimary));
                        break;
                }
                break;

            default:
                break;
        }
    }
}
