/*
 * Confirms one fine with a PUT. The fine id is appended to the confirm path, the confirmation URL
 * is sent as the confirmationUrl parameter, and the result is typed as a PunishItem.
 */
package com.zallato.partner.home.mine.punish.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.mine.punish.entity.PunishItem;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class PunishConfirmRequest extends BaseRequest<PunishItem> {
    private static final String CONFIRM_PATH = "/api/m/snt/plan/partnerFineApply/confirm";

    private String fineId;
    private String confirmationUrl;

    public PunishConfirmRequest(String fineId, String confirmationUrl) {
        this.fineId = fineId;
        this.confirmationUrl = confirmationUrl;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.PUT;
    }

    @Override
    public String getUrlPath() {
        // A fineId of "42" gives /api/m/snt/plan/partnerFineApply/confirm/42. A null fineId adds
        // the text "null" to the path.
        return CONFIRM_PATH + "/" + fineId;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params){
        params.put("confirmationUrl", confirmationUrl);
    }
}
