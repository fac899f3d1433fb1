/*
 * Fetches one page of RLInfo records with a GET call, filtered by status. Both constructor values
 * go into the query string of the path, so addMyParams adds nothing. getTestData builds twenty
 * records with three product rows each, and isTestMode returns false.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.mine.rl.entity.RLInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class GetRLListReq extends BaseRequest<ArrayList<RLInfo>> {

    private int status;
    private int page;

    public GetRLListReq(int status, int page) {
        this.status = status;
        this.page = page;
    }

    @Override
    public String getUrlPath() {
        // status 2 and page 3 give "?status=2&currentPage=3"; page is sent under the name
        // currentPage.
        return "/api/m/partnerDiscount/query?status=" + status + "&currentPage=" + page;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public Object getTestData() {
        ArrayList<RLInfo> list = new ArrayList<>();
        // Each of the 20 records varies with i. discountType alternates 0 and 1 by parity, status
        // cycles through 2, 3 and 4 via (i % 3) + 2, and ids count up from the base id. For i = 4
        // this gives type 0, status 3 and id base + 4, with "4" appended to the product name.
        for (int i = 0; i < 20; i++) {
            RLInfo info = new RLInfo();
            info.setActivityName("打折哈");
            info.setAmount("2342.2000");
            info.setBeginDate("2018-02-23 12:22:00");
            info.setEndDate("2018-03-23 12:22:00");
            info.setDiscountPathUrl("https://assets.example/temp/banner_1.png");
            info.setDiscountProportion("0.024");
            info.setDiscountType(i % 2 == 0 ? 0 : 1);
            info.setId(23424244323L + i);
            info.setStatus((i % 3) + 2);
            info.setProductName("产品名字名字" + i);
            info.setProductBarCode("6923423422");

            ArrayList<RLInfo.RLProductInfo> list1 = new ArrayList<>();
            // Each record gets three product rows that share its indexed product name, its barcode
            // and a 0.04 proportion.
            for (int k = 0; k < 3; k++) {
                RLInfo.RLProductInfo info1 = new RLInfo.RLProductInfo();
                info1.setProductName("产品名字名字" + i);
                info1.setProductBarCode("6923423422");
                info1.setDiscountProportion(0.04);
                list1.add(info1);
            }
            info.setList(list1);
            list.add(info);
        }
        return list;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }

    @Override
    public boolean isTestMode() {
        return false;
    }
}
