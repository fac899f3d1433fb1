/*
 * Copies a partner's name, id, type, admin and finance flags and process status into
 * PreferenceUtil, then stores the whole entity under COMPANY_INFO_KEY.
 */
package com.zallato.api_lotus.partner;

import com.zallato.api_lotus.constants.CacheKeys;
import com.zallato.api_lotus.entity.MyPartnerInfoEntity;
import com.zallato.core.util.PreferenceUtil;

/**
 * 伙伴信息处理后保存到本地
 */
public class PartnerSync {

    // 处理后存储到本地
    public static void savePartnerInfo(MyPartnerInfoEntity companyEntity){
        PreferenceUtil.getInstance().setCompanyName(companyEntity.getPartnerName());
        PreferenceUtil.getInstance().setCompanyId(companyEntity.getPartnerId() + "");
        // The writes run in order with no rollback. A null getPdcPartnerDTO result here, or a null
        // or non-numeric admin flag below, throws and leaves the earlier values stored and the
        // later ones unwritten.
        PreferenceUtil.getInstance().setCompanyType(companyEntity.getPdcPartnerDTO().getType());
        PreferenceUtil.getInstance().setAdmin(Integer.parseInt(companyEntity.getAdminFlag()));
        PreferenceUtil.getInstance().setFinance(companyEntity.getFinanceFlag());
        PreferenceUtil.getInstance().setLotusStatus(companyEntity.getPdcPartnerDTO().getLotusStatus());
        PreferenceUtil.getInstance().saveObject(CacheKeys.COMPANY_INFO_KEY, companyEntity);
    }

}
