/*
 * Renders a partner profile as a list of mixed rows: separators, section titles, label and value
 * info rows, member tiles and file entries with an upload status. The constructor pairs each type
 * constant with a layout. convert casts each item to the entity class of its type, so an item of
 * another class for that type makes the cast throw.
 */
package com.zallato.lotusCloud.pub.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.core.util.CommonUtils2;
import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.module.partner.entity.PartnerFileEntity;
import com.zallato.lotusCloud.module.partner.entity.PartnerInfoEntity;
import com.zallato.lotusCloud.module.partner.entity.PartnerMemberEntity;
import com.zallato.lotusCloud.module.partner.entity.PartnerTitleEntity;

import java.util.List;

public class PartnerAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**分隔行 */
    public static final int TYPE_LINE = -1;
    /**标题 */
    public static final int TYPE_PARTNER_TITLE = 0;
    /**信息 */
    public static final int TYPE_INFO = 1;
    /**成员*/
    public static final int TYPE_MEMBER = 2;
    /**文件 */
    public static final int TYPE_FILE = 3;

    /**
     * Used to resolve the colors for file upload status.
     */
    private Context context;

    public PartnerAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        // TYPE_LINE has a layout but no case in convert, so separators appear exactly as inflated.
        addItemType(TYPE_LINE,R.layout.lotus_item_partner_line);
        addItemType(TYPE_PARTNER_TITLE, R.layout.lotus_item_partner_title);
        addItemType(TYPE_INFO, R.layout.lotus_item_partner_info);
        addItemType(TYPE_MEMBER, R.layout.lotus_item_partner_member);
        addItemType(TYPE_FILE, R.layout.lotus_item_partner_file);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_PARTNER_TITLE:
                PartnerTitleEntity partnerTitle = (PartnerTitleEntity) item;
                helper.setText(R.id.tv_partner_title, partnerTitle.getData());
                break;
            case TYPE_INFO:
                PartnerInfoEntity partnerInfoEntity = (PartnerInfoEntity) item;
                helper.setText(R.id.tv_info_name, partnerInfoEntity.getInfo());
                helper.setText(R.id.tv_info_data, partnerInfoEntity.getInfoData());

                break;
            case TYPE_MEMBER:
                PartnerMemberEntity partnerMemberEntity = (PartnerMemberEntity) item;
                // The add tile shows the plus icon and blanks the name, because a recycled holder
                // could still carry an earlier member's name; a regular member hides the icon and
                // shows the name.
                if(partnerMemberEntity.isAdd()){
                   helper.setVisible(R.id.iv_member_img_add,true);
                    helper.setText(R.id.tv_member_name, "");
                }else {
                    helper.setVisible(R.id.iv_member_img_add,false);
                    helper.setText(R.id.tv_member_name, partnerMemberEntity.getName());
                }
                break;
            case TYPE_FILE:
                PartnerFileEntity partnerFileEntity = (PartnerFileEntity) item;
                helper.setText(R.id.tv_file_name, partnerFileEntity.getData());
                // Status 0 shows 未上传 (not uploaded) in black and 1 shows 已上传 (uploaded) in the
                // theme color. Other values set nothing and keep whatever this holder showed
                // before.
                switch (partnerFileEntity.getStatus()){
                    case 0:
                        helper.setText(R.id.tv_file_status, "未上传");
                        helper.setTextColor(R.id.tv_file_status, context.getResources().getColor(R.color.black));
                        break;

                    case 1:
                        helper.setText(R.id.tv_file_status, "已上传");
                        helper.setTextColor(R.id.tv_file_status,  CommonUtils2.getThemeColor(context));
                        break;
                }

                break;
        }
    }
}
