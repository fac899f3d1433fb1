// Part of the backend stand-in (see StubServer): what the Mine dashboard (plan) reads for the
// current company: its service scores, its board of counts, the standards it has to confirm, its
// factory-check rectification status and its OEM (outsourced) delivery orders.
// data.json "serviceScores": partnerId, quality, supply, economic, support, afterSale (the radar's
// five scores, 0 to 100); "productStandards": id, partnerId, productGuid, realStandardCode,
// standardPdf, useTime, useStatus, partnerAppStatus (0 disabled, 1 awaiting the partner's
// confirmation, 2 awaiting use, 3 in use), partnerConfirmTime; "factoryChecks": partnerId,
// rectificationStatus (the rectification state of its last factory check; none: 0);
// "oemOrders": id, partnerId, deliveryStatus (2 awaiting the partner's confirmation, 9 done),
// the OEMOrder fields the lists show (productGuid, productName, productBarCode, deliveryNum,
// storageWarehouseName, gmtCreate...).
package server;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

/**
 * Each route resolves the session's company and reads the store under its lock. The score handler
 * builds the grade from the partner's code and name and the five scores, using 0 for a missing
 * record or field. The board and the single-count routes share the same two counting helpers.
 * queryCount splits statusStr at commas, and an empty or absent value counts every order. The
 * rectification route answers 0 when the company has no factory check.
 */
public class MineApi {

    private final Store store;

    MineApi(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.add("GET", "/api/m/snt/plan/board/myServicesScore", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return serviceScore(call);
            }
        });
        router.add("GET", "/api/m/snt/plan/board/getMyBoard", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return board(call);
            }
        });
        router.add("GET", "/api/m/snt/dubbo/sjy/quality/queryStandardLibraryWaitConfirmNum", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                synchronized (store) {
                    return standardsToConfirm(partnerId);
                }
            }
        });
        router.add("GET", "/api/m/snt/dubbo/sjy/quality/queryPartnerRectificationStatus", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                synchronized (store) {
                    JsonObject check = store.first("factoryChecks", "partnerId", partnerId);
                    return check == null ? 0 : check.get("rectificationStatus").getAsInt();
                }
            }
        });
        router.add("GET", "/api/m/snt/plan/partnerDeliverDetail/queryCount", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                String statuses = call.param("statusStr");
                synchronized (store) {
                    return oemOrderCount(partnerId, statuses == null || statuses.isEmpty() ? null : Arrays.asList(statuses.split(",")));
                }
            }
        });
    }

    /** The current company's scores (MineServeGrade), all 0 when it has none yet. */
    private JsonObject serviceScore(Call call) throws ApiError {
        long partnerId = call.requirePartner();
        synchronized (store) {
            JsonObject partner = store.first("partners", "id", partnerId);
            JsonObject scores = store.first("serviceScores", "partnerId", partnerId);
            JsonObject grade = new JsonObject();
            grade.addProperty("partnerId", String.valueOf(partnerId));
            grade.addProperty("partnerCode", partner == null ? "" : AccountApi.text(partner, "code"));
            grade.addProperty("partnerName", partner == null ? "" : AccountApi.text(partner, "name"));
            for (String field : new String[]{"quality", "supply", "economic", "support", "afterSale"}) {
                grade.addProperty(field, scores == null || !scores.has(field) ? 0f : scores.get(field).getAsFloat());
            }
            return grade;
        }
    }

    /**
     * The board of counts (MineBadgeEntity) of what the company has to act on, counted from the
     * data kept here: standards to confirm (products), OEM orders to confirm (deliveries). The
     * other counts are 0: no data is kept for them.
     */
    private JsonObject board(Call call) throws ApiError {
        long partnerId = call.requirePartner();
        synchronized (store) {
            JsonObject board = new JsonObject();
            board.addProperty("orderManagementCount", 0);
            board.addProperty("productManagementCount", standardsToConfirm(partnerId));
            board.addProperty("contractManagementCount", 0);
            board.addProperty("punishmentManagementCount", 0);
            board.addProperty("discountManagementCount", 0);
            board.addProperty("settlementManagementCount", 0);
            board.addProperty("deliveryManagementCount", oemOrderCount(partnerId, Arrays.asList("2")));
            board.addProperty("examinationRecordCount", 0);
            board.addProperty("honestTestCount", 0);
            return board;
        }
    }

    private int standardsToConfirm(long partnerId) {
        int count = 0;
        for (JsonObject standard : store.where("productStandards", "partnerId", partnerId)) {
            if (standard.get("partnerAppStatus").getAsInt() == 1) {
                count++;
            }
        }
        return count;
    }

    /** The company's OEM orders whose deliveryStatus is one of the statuses (null: any). */
    private int oemOrderCount(long partnerId, List<String> statuses) {
        int count = 0;
        for (JsonObject order : store.where("oemOrders", "partnerId", partnerId)) {
            if (statuses == null || statuses.contains(order.get("deliveryStatus").getAsString())) {
                count++;
            }
        }
        return count;
    }
}
