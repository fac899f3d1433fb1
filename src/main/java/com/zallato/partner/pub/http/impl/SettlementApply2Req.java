/*
 * Builds a settlement application in which one RKDInfo is settled against several invoices. The
 * fields of the single RKDInfo become top-level parameters. Each InvoiceInfo becomes one JSON
 * object in partnerSettlementDetailDTOList. SettlementApplyReq uses the reverse layout.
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
 * 结算申请(一入多出)
 *
 */
public class SettlementApply2Req extends BaseRequest<String> {
    /**
     * May be null or empty; the detail list is then sent as an empty JSON array.
     */
    private ArrayList<InvoiceInfo> invoiceInfos;
    /**
     * Must be non-null, because addMyParams reads its getters unconditionally.
     */
    private RKDInfo rkdInfo;

    public SettlementApply2Req(ArrayList<InvoiceInfo> invoiceInfos, RKDInfo rkdInfo) {
        this.invoiceInfos = invoiceInfos;
        this.rkdInfo = rkdInfo;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        JSONArray array = new JSONArray();
        if (invoiceInfos != null && invoiceInfos.size() > 0) {
            for (InvoiceInfo invoiceInfo : invoiceInfos) {
                // A JSONException on one invoice skips only that entry; the remaining invoices are
                // still added.
                try {
                    JSONObject object = new JSONObject();
                    // Server keys differ from the getter names: getNo maps to invoiceNumber,
                    // getAmountNoTax to taxFreeAmount, getDiscountAmountNoTax to
                    // taxFreeDailyDiscount, and getInvoiceAllAmount to invoiceAmount.
                    object.put("invoiceNumber", invoiceInfo.getNo());
                    object.put("taxFreeAmount", invoiceInfo.getAmountNoTax());
                    object.put("taxFreeDailyDiscount", invoiceInfo.getDiscountAmountNoTax());
                    object.put("taxAmount", invoiceInfo.getTaxAmount());
                    object.put("invoiceAmount", invoiceInfo.getInvoiceAllAmount());
                    array.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        params.put("deliveryBillDetailCode", rkdInfo.getDeliveryBillDetailCode());
        // The amount sent is the one returned by getInputSettlementAmount, not any other amount
        // the record may hold.
        params.put("settlementAmount", rkdInfo.getInputSettlementAmount());
        params.put("storageCode", rkdInfo.getStorageCode());
        params.put("code", rkdInfo.getCode());
        params.put("productGuid", rkdInfo.getProductGuid());
        // The JSONArray object itself goes into the map; for example, two invoices give an array
        // of two objects, in list order.
        params.put("partnerSettlementDetailDTOList", array);
    }

    @Override
    public String getUrlPath() {
        return "/api/m/snt/plan/partnerSettlementDetail/createSettlementBillNoLotsInvoice";
    }
}
