/*
 * Describes the GET login request, which returns a PartnerRst from a fixed path and adds no
 * parameters of its own. It also overrides the test hooks: isTestMode returns false, and
 * getTestData builds a PartnerRst filled with fixed sample values. getResultType names PartnerRst
 * directly as the type of the result.
 */
package com.zallato.partner.pub.icac.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.icac.partner.entity.PartnerRst;
import com.zallato.partner.pub.http.BaseRequest;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;

public class LoginReq extends BaseRequest<PartnerRst> {

    public static final String loginPath = "/feeding/pos/uic/login";

    @Override
    public String getUrlPath() {
        return loginPath;
    }

    @Override
    public void addMyParams(HashMap<String, Object> mapParams) {
    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public Object getTestData() {
        // Each call creates a new PartnerRst. The lotusCode and mark fields are left null, while
        // lotusFileAuditUser is set to the four-character string "null" rather than a null
        // reference.
        PartnerRst rst = new PartnerRst();
        rst.setId("4");
        rst.setName("张三");
        rst.setIdentify("SSHB-00004");
        rst.setLotusCode(null);
        rst.setPartnerType("生产商");
        rst.setPartnerTypeId("7");
        rst.setLotusType("非特殊伙伴");
        rst.setLotusTypeId("10");
        rst.setMark(null);
        rst.setCooperationStatus("0");
        rst.setExamStatus("0");
        rst.setInfoStatus("1");
        rst.setInfoSupply("infoSupply");
        rst.setInfoShareholder("infoShareholder");
        rst.setInfoRegister("infoRegister");
        rst.setInfoCapital("infoCapital");
        rst.setInfoAccount("infoAccount");
        rst.setInfoPhone("infoPhone");
        rst.setInfoAddress("infoAddress");
        rst.setInfoCertificateImages(Arrays.asList("http://oss.example/image/0861E22088E24063A453F950FFF8AFDC.png"));
        rst.setInfoUpdateUser("张三");
        rst.setInfoUpdateUserId("5");
        rst.setLotusFileImage("http://oss.example/image/0861E22088E24063A453F950FFF8AFDC.png");
        rst.setLotusFileImageUploadDate("1545187094000");
        rst.setLotusFileImageUploadUser("张三");
        rst.setLotusFileAuditUser("null");
        rst.setLotusFileAuditStatus("1");
        return rst;
    }

    @Override
    public Type getResultType() {
        return PartnerRst.class;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }
}
