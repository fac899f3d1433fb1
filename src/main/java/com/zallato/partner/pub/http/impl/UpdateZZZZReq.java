/*
 * Builds a PUT request that saves an edited qualification certificate held in a ZZInfo object,
 * with a String result. Only a reference to the ZZInfo is kept, and addMyParams reads its fields
 * at call time, so changes made to the object before that call are picked up. The boolean passed
 * to the constructor decides which of two endpoints getUrlPath returns.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.util.DateUtil;
import com.zallato.partner.pub.entity.ZZInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class UpdateZZZZReq extends BaseRequest<String> {

    private ZZInfo zzInfo;

    private boolean isUpdateForAuditFail; // 是否是在审核失败时修改证书


    public UpdateZZZZReq(ZZInfo zzInfo, boolean isUpdateForAuditFail) {
        this.zzInfo = zzInfo;
        this.isUpdateForAuditFail = isUpdateForAuditFail;
    }


    @Override
    public void addMyParams(HashMap<String, Object> mapParams) {
        // zzInfo must be non-null by the time parameters are collected, because every entry below
        // dereferences it.
        mapParams.put("id", zzInfo.getId());
        mapParams.put("licensesName", zzInfo.getLicensesName());
        mapParams.put("licensesCode", zzInfo.getLicensesCode());
        mapParams.put("licensesType", zzInfo.getLicensesType());
        mapParams.put("provinceId", zzInfo.getProvinceId());
        mapParams.put("province", zzInfo.getProvince());
        mapParams.put("cityId", zzInfo.getCityId());
        mapParams.put("city", zzInfo.getCity());
        mapParams.put("inspectionCompany", zzInfo.getInspectionCompany());
        // Unlike the other fields, which are copied as they are, the overdue time goes through
        // DateUtil.convertDateFormat with a date-only pattern and a date-time pattern.
        mapParams.put("overdueTime", DateUtil.convertDateFormat(zzInfo.getOverdueTime(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        mapParams.put("licensesAccessories", zzInfo.getLicensesAccessories());
    }


    @Override
    public String getUrlPath() {
        if (isUpdateForAuditFail){
            return "/api/m/snt/plan/qcc/auditFailUpdateQualificationCertificate";
        } else {
            return "/api/m/snt/plan/qcc/updateQualificationCertificate";
        }
    }


    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.PUT;
    }

}
