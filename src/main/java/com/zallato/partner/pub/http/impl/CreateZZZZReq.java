/*
 * Saves a qualification certificate by flattening a ZZInfo into named parameters, with the
 * province and the city each sent both as an id and as a name.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.pub.util.DateUtil;
import com.zallato.partner.pub.entity.ZZInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 说明：创建资质证照
 */
public class CreateZZZZReq extends BaseRequest<String> {
    /**
     * Only a reference is kept and read when addMyParams runs, so changes made to the object
     * before that call are sent.
     */
    private ZZInfo zzInfo;

    public CreateZZZZReq(ZZInfo zzInfo) {
        this.zzInfo = zzInfo;
    }

    @Override
    public String getUrlPath() {
        return "/api/m/snt/plan/qcc/saveQualificationCertificate";
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        params.put("licensesName", zzInfo.getLicensesName());
        params.put("licensesCode", zzInfo.getLicensesCode());
        params.put("licensesType", zzInfo.getLicensesType());
        params.put("provinceId", zzInfo.getProvinceId());
        params.put("province", zzInfo.getProvince());
        params.put("cityId", zzInfo.getCityId());
        params.put("city", zzInfo.getCity());
        params.put("inspectionCompany", zzInfo.getInspectionCompany());
        // Only the expiry date is converted, from yyyy-MM-dd to yyyy-MM-dd HH:mm:ss; every other
        // value goes through as its getter returns it.
        params.put("overdueTime", DateUtil.convertDateFormat(zzInfo.getOverdueTime(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        params.put("licensesAccessories", zzInfo.getLicensesAccessories());
    }
}
