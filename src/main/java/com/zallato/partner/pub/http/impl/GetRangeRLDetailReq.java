/*
 * Fetches one RLInfo with a GET call keyed by activityGuid, which goes into the query string of
 * the path. The test data is the same filled RLInfo that GetRLDetailReq builds, with three product
 * rows, and isTestMode returns false.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.mine.rl.entity.RLInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class GetRangeRLDetailReq extends BaseRequest<RLInfo> {
    private String activityGuid;

    public GetRangeRLDetailReq(String activityGuid) {
        this.activityGuid = activityGuid;
    }

    @Override
    public String getUrlPath() {
        // activityGuid is appended as is, with no encoding, so "a1" gives "?activityGuid=a1" and
        // null gives "?activityGuid=null".
        return "/api/m/partnerDiscount/queryByActivityName?activityGuid=" + activityGuid;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public Object getTestData() {
        RLInfo info = new RLInfo();
        info.setActivityName("打折哈");
        info.setAmount("234234.0000");
        info.setBeginDate("2018-02-23 12:22:00");
        info.setEndDate("2018-03-23 12:22:00");
        info.setDiscountPathUrl("https://assets.example/temp/banner_1.png");
        info.setDiscountProportion("0.024");
        info.setDiscountType(0);
        info.setId(23424244323L);
        info.setStatus(2);
        info.setProductName("产品名字名字");
        info.setProductBarCode("6923423422");

        // Adds three identical product rows, each with its proportion set to 0.04 as a double. The
        // parent's proportion is the string "0.024", and its amount is a string with four
        // decimals.
        ArrayList<RLInfo.RLProductInfo> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            RLInfo.RLProductInfo info1 = new RLInfo.RLProductInfo();
            info1.setProductName("产品名字名字");
            info1.setProductBarCode("6923423422");
            info1.setDiscountProportion(0.04);
            list.add(info1);
        }
        info.setList(list);
        return info;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }

    @Override
    public boolean isTestMode() {
        return false;
    }
}
