/*
 * POST request that sends one new contact's name, phone, post and mail to the partner add-contact
 * path; the server reply is read as a String.
 */
package com.zallato.lotusCloud.pub.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.util.HashMap;

public class AddContactRequest extends BaseLotusRequest<String> {

    /**
     * All four fields are set once in the constructor and copied into the parameters unchanged.
     */
    private String contactName;
    private String contactPhone;
    private String contactPost;
    private String contactMail;

    public AddContactRequest(String contactName, String contactPhone, String contactPost, String contactMail) {
        this.contactName = contactName;
        this.contactPhone = contactPhone;
        this.contactPost = contactPost;
        this.contactMail = contactMail;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        params.put("contactName",contactName);
        params.put("contactPhone",contactPhone);
        params.put("contactPost",contactPost);
        params.put("contactMail",contactMail);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return "/api/m/pdc/partner/add/contact";
    }
}
