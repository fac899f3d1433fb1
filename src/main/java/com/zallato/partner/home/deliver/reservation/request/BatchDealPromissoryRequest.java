/*
 * Sends one POST that carries a warehouse id, an original arrival date and date range, an optional
 * arrival goods code and a list of per-item string maps. The constructor only stores its
 * arguments. addMyParams copies them into the request map under the server's key names and reduces
 * the warehouse to its id.
 */
package com.zallato.partner.home.deliver.reservation.request;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.entity.Warehouse;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BatchDealPromissoryRequest extends BaseRequest<String> {
    private Warehouse warehouse;
    private String arrivalGoodsCode;
    private String originalArrivalDate;
    private String originalArrivalDateRange;
    private List<Map<String, String>> partnerPromissoryList;

    private final static String urlPath = "/api/m/snt/plan/PartnerPromissory/batchDealPurchaseToPromissory";

    public BatchDealPromissoryRequest(Warehouse warehouse, String arrivalGoodsCode, String originalArrivalDate, String originalArrivalDateRange,
                                      List<Map<String, String>> partnerPromissoryList) {
        this.warehouse = warehouse;
        this.arrivalGoodsCode = arrivalGoodsCode;
        this.originalArrivalDate = originalArrivalDate;
        this.originalArrivalDateRange = originalArrivalDateRange;
        this.partnerPromissoryList = partnerPromissoryList;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return urlPath;
    }

    @Override
    public void addMyParams(HashMap<String, Object> request) {
        // warehouse must be non-null when addMyParams runs, because only its id is read here and a
        // null would throw NullPointerException.
        request.put("warehouseId", warehouse.getWarehouseId());
        request.put("promissoryOriginalArrivalDate", originalArrivalDate);
        request.put("promissoryOriginalArrivalDateRange", originalArrivalDateRange);
        // TextUtils.isEmpty treats null and empty text the same way, so in both cases the key is
        // left out instead of being sent blank.
        if (!TextUtils.isEmpty(arrivalGoodsCode)) {
            request.put("promissoryArrivalGoodsCode", arrivalGoodsCode);
        }

        // The caller's list object is stored and put here unchanged. Any change the caller makes
        // to it before the request is built is therefore included.
        request.put("partnerPromissoryDTOList", partnerPromissoryList);
    }
}
