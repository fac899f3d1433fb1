/*
 * Builds the opposite settlement layout, in which one invoice covers several RKDInfo records. The
 * invoice fields go in as top-level parameters, and each RKDInfo becomes an object in
 * partnerDeliverDetailDTOList. Its path is under /api/p, while SettlementApply2Req uses /api/m.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.home.mine.settlement.entity.InvoiceInfo;
import com.zallato.partner.home.mine.settlement.entity.RKDInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结算申请(多入一出)
 *
 */
public class SettlementApplyReq extends BaseRequest<String> {

    /**
     * Must be non-null, because its getters run before any check.
     */
    private InvoiceInfo invoiceInfo;
    /**
     * A null or empty list yields an empty array under partnerDeliverDetailDTOList.
     */
    private ArrayList<RKDInfo> rkdInfos;

    public SettlementApplyReq(ArrayList<RKDInfo> rkdInfos, InvoiceInfo invoiceInfo) {
        this.rkdInfos = rkdInfos;
        this.invoiceInfo = invoiceInfo;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

        // Key mapping: getNo goes to invoiceNumber, getAmountNoTax to taxFreeAmount,
        // getDiscountAmountNoTax to taxFreeDailyDiscount, and getInvoiceAllAmount to
        // invoiceAmount.
        params.put("invoiceNumber", invoiceInfo.getNo());
        params.put("taxFreeAmount", invoiceInfo.getAmountNoTax());
        params.put("taxFreeDailyDiscount", invoiceInfo.getDiscountAmountNoTax());
        params.put("taxAmount", invoiceInfo.getTaxAmount());
        params.put("invoiceAmount", invoiceInfo.getInvoiceAllAmount());
        JSONArray array = new JSONArray();
        if (rkdInfos != null && rkdInfos.size() > 0) {
            for (RKDInfo rkdInfo : rkdInfos) {
                // A JSONException on one record skips only that entry; the other records are still
                // added.
                try {
                    JSONObject object = new JSONObject();
                    object.put("deliveryBillDetailCode", rkdInfo.getDeliveryBillDetailCode());
                    // Each record contributes its own getInputSettlementAmount, so three records
                    // give three objects, each with its own amount.
                    object.put("settlementAmount", rkdInfo.getInputSettlementAmount());
                    object.put("storageCode", rkdInfo.getStorageCode());
                    object.put("code", rkdInfo.getCode());
                    object.put("productGuid", rkdInfo.getProductGuid());
                    array.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        params.put("partnerDeliverDetailDTOList", array);

    }

    @Override
    public String getUrlPath() {
        return "/api/p/snt/plan/partnerSettlementDetail/createSettlementBillNoOneInvoice";
    }
}
