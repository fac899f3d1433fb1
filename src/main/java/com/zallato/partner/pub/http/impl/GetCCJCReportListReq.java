/*
 * Lists a product's spot-check inspection reports with a GET that carries the product guid in the
 * query string. getTestData builds ten sample entries that cover each audit status and the case
 * with no attachments.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.entity.CCJCReportInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 说明：抽查检查报告列表
 */
public class GetCCJCReportListReq extends BaseRequest<ArrayList<CCJCReportInfo>> {

    private String productGuid;

    public GetCCJCReportListReq(String productGuid) {
        this.productGuid = productGuid;
    }

    @Override
    public String getUrlPath() {
        return "/api/m/snt/plan/qcc/queryFactoryReportManageByProductGuid?productGuid=" + productGuid;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public Object getTestData() {
        // The sample audit status is i % 3, so the ten entries run 0, 1, 2, 0, 1, 2, 0, 1, 2, 0.
        ArrayList<CCJCReportInfo> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            CCJCReportInfo bean = new CCJCReportInfo();
            bean.setProductDate("2010-09-19");
            bean.setAuditStatus(i % 3);
            // Entries 2 and 3 get no attachments, which covers the empty case. The others get two
            // image URLs joined by a comma, the same form that ConfirmRLReq builds.
            if (i != 3 && i != 2) {
                String imgUrls = "http://h.hiphotos.baidu.com/image/pic/item/6c224f4a20a4462346c470d49422720e0cf3d77e.jpg,";
                imgUrls += "http://c.hiphotos.baidu.com/image/pic/item/77c6a7efce1b9d165fc94fd7ffdeb48f8c54647e.jpg";
                bean.setReportAccessories(imgUrls);
            }
            list.add(bean);

        }
        return list;
    }
}
