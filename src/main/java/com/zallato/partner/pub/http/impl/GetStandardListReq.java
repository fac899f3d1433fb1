/*
 * Builds a GET request for the list of StandardInfo entries tied to one product guid, which is
 * appended to the URL. Test mode is reported off, getTestData builds ten canned entries with
 * varying status, and addMyParams adds nothing.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.home.mine.product.standard.entity.StandardInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class GetStandardListReq extends BaseRequest<ArrayList<StandardInfo>> {

    private String productGuid;

    public GetStandardListReq(String productGuid) {
        this.productGuid = productGuid;
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        return "/api/m/snt/dubbo/sjy/quality/queryPartnerStandardLibrary?productGuid="+productGuid;
    }

    @Override
    public boolean isTestMode() {
        return false;
    }


    @Override
    public Object getTestData() {

        ArrayList<StandardInfo> repo = new ArrayList<>();
        for (int i=0;i<10;i++){
            StandardInfo info=new StandardInfo();
            info.setRealStandardCode("23424234");
            info.setUseTime("2019-05-06");
            // Even indexes get status 0 and odd ones get 3, so i from 0 to 9 alternates 0, 3, 0,
            // 3.
            info.setPartnerAppStatus(i%2==0?0:3);
            // Index 5 is then overwritten to 1, so the ten statuses become 0,3,0,3,0,1,0,3,0,3 and
            // all three values appear.
            if(i==5){
                info.setPartnerAppStatus(1);
            }
            repo.add(info);
        }

        return  repo;
    }



    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }
}
