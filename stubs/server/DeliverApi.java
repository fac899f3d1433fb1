// Part of the backend stand-in (see StubServer): delivery reservations (plan). A taken purchase
// order (data.json "purchaseOrders") is reserved for delivery in one or more promissories
// (data/deliver.json "promissories"): id, partnerId, purchaseId, purchaseDetailCode (the order's
// code), productGuid, productName, productBarCode, warehouseId, warehouseCode, warehouseName,
// promissoryArrivalGoodsCode (one per reservation, shared by its batch), promissoryNum,
// promissoryBoxNum, promissorySurplusNum (not yet shipped), promissoryProductionDate,
// promissoryOriginalArrivalDate(Range), report URLs, promissoryUploadDate, promissoryStatus
// (2 report to upload, 4 report to audit, 5 report refused, 6 arrival to audit, 7 to ship,
// 9 shipped, 8 cancelled), gmtCreate. An order's quantity still to reserve is its total less
// its promissories that are not cancelled. "warehouses": the plan's warehouses (Warehouse);
// "productBoxes": productGuid, changeScales (pieces per box).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DeliverApi {

    static final String CANCELLED = "8";

    private final Store store;

    DeliverApi(Store store) {
        this.store = store;
    }

    void register(Router router) {
        // GET PartnerPurchase/query (the orders left to reserve): SettlementApi, with the Mine order lists
        router.add("GET", "/api/m/snt/plan/PartnerPromissory/query", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                List<String> statuses = list(call.param("statusStr"));
                String warehouseCode = call.param("warehouseCode");
                JsonArray result = new JsonArray();
                synchronized (store) {
                    for (JsonObject promissory : store.where("promissories", "partnerId", partnerId)) {
                        if ((statuses.isEmpty() || statuses.contains(AccountApi.text(promissory, "promissoryStatus")))
                                && (empty(warehouseCode) || warehouseCode.equals(AccountApi.text(promissory, "warehouseCode")))) {
                            result.add(promissoryItem(call, promissory));
                        }
                    }
                }
                return result;
            }
        });
        router.add("GET", "/api/m/snt/plan/PartnerPromissory/getWarehouse", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                call.requirePartner();
                synchronized (store) {
                    return store.list("warehouses").deepCopy();
                }
            }
        });
        router.add("POST", "/api/m/snt/plan/PartnerPromissory/batchDealPurchaseToPromissory", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return reserve(call);
            }
        });
        router.add("PUT", "/api/m/snt/plan/PartnerPromissory/updatePartnerPromissory", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                String production = call.param("promissoryProductionReportUrl");
                if (empty(production) && empty(call.param("promissoryLeaveReportUrl"))) {
                    throw new ApiError("10001", "报告不能为空");
                }
                synchronized (store) {
                    JsonObject promissory = own(partnerId, call.required("id", "期票ID"));
                    String status = AccountApi.text(promissory, "promissoryStatus");
                    if (!status.equals("2") && !status.equals("5")) {
                        throw new ApiError("10007", "该预约单不能上传报告");
                    }
                    for (String field : new String[]{"promissoryProductionReportUrl", "promissoryLeaveReportUrl", "promissoryStatus",
                            "promissoryUploadReportStatus", "promissoryUploadDate"}) {
                        promissory.addProperty(field, call.param(field));
                    }
                }
                return null;
            }
        });
        router.add("PUT", "/api/m/snt/plan/PartnerPromissory/batchUpdatePartnerPromissory", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                String status = call.required("promissoryStatus", "状态");
                synchronized (store) {
                    List<JsonObject> found = new ArrayList<>();
                    for (String id : list(call.required("ids", "期票ID"))) {
                        JsonObject promissory = own(partnerId, id);
                        if (!Arrays.asList("2", "4", "5", "6").contains(AccountApi.text(promissory, "promissoryStatus"))) {
                            throw new ApiError("10007", "该预约单已不能修改");
                        }
                        found.add(promissory);
                    }
                    for (JsonObject promissory : found) {
                        promissory.addProperty("promissoryStatus", status);
                    }
                }
                return null;
            }
        });
        router.add("GET", "/api/m/snt/plan/PartnerPromissory/queryHistoryReportOrderByGuid", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                String name = call.param("productName");
                Map<String, JsonObject> products = new LinkedHashMap<>();
                synchronized (store) {
                    for (JsonObject promissory : store.where("promissories", "partnerId", partnerId)) {
                        if (reported(promissory) && (empty(name) || AccountApi.text(promissory, "productName").contains(name))
                                && !products.containsKey(AccountApi.text(promissory, "productGuid"))) {
                            JsonObject product = new JsonObject();
                            for (String field : new String[]{"productGuid", "productName", "productBarCode"}) {
                                product.addProperty(field, AccountApi.text(promissory, field));
                            }
                            products.put(AccountApi.text(promissory, "productGuid"), product);
                        }
                    }
                }
                JsonArray result = new JsonArray();
                for (JsonObject product : products.values()) {
                    result.add(product);
                }
                return result;
            }
        });
        router.add("GET", "/api/m/snt/plan/PartnerPromissory/queryHistoryReport", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                String month = call.required("startTime", "月份");
                month = month.length() > 7 ? month.substring(0, 7) : month;
                String guid = call.required("productGuid", "产品");
                JsonArray result = new JsonArray();
                synchronized (store) {
                    for (JsonObject promissory : store.where("promissories", "partnerId", partnerId)) {
                        if (reported(promissory) && guid.equals(AccountApi.text(promissory, "productGuid"))
                                && AccountApi.text(promissory, "promissoryUploadDate").startsWith(month)) {
                            result.add(promissoryItem(call, promissory));
                        }
                    }
                }
                return result;
            }
        });
    }


    /**
     * Turns the entries (partnerPromissoryDTOList: purchaseDetailCode, promissoryNum,
     * promissoryBoxNum, promissoryProductionDate) into promissories waiting for their report, under
     * one arrival code; a re-subscription names the cancelled reservation's code and takes its
     * place. Refused whole when an entry asks for more than its order has left to reserve.
     */
    private Object reserve(Call call) throws ApiError {
        long partnerId = call.requirePartner();
        String warehouseId = call.required("warehouseId", "到货仓库");
        String arrivalDate = call.required("promissoryOriginalArrivalDate", "到货日期");
        String range = call.required("promissoryOriginalArrivalDateRange", "到货时段");
        String code = call.param("promissoryArrivalGoodsCode");
        JsonElement entries = call.body.get("partnerPromissoryDTOList");
        if (entries == null || !entries.isJsonArray() || entries.getAsJsonArray().size() == 0) {
            throw new ApiError("10001", "预约明细不能为空");
        }
        synchronized (store) {
            JsonObject warehouse = store.first("warehouses", "warehouseId", warehouseId);
            if (warehouse == null) {
                throw new ApiError("10005", "仓库不存在");
            }
            List<JsonObject> replaced = empty(code) ? new ArrayList<JsonObject>() : store.where("promissories", "promissoryArrivalGoodsCode", code);
            Map<JsonObject, BigDecimal> asked = new LinkedHashMap<>();
            List<JsonObject> created = new ArrayList<>();
            for (JsonElement element : entries.getAsJsonArray()) {
                JsonObject entry = element.getAsJsonObject();
                String purchaseCode = AccountApi.text(entry, "purchaseDetailCode");
                JsonObject order = null;
                for (JsonObject candidate : store.where("purchaseOrders", "purchaseCode", purchaseCode)) {
                    order = candidate.get("partnerId").getAsLong() == partnerId ? candidate : order;
                }
                BigDecimal num = number(AccountApi.text(entry, "promissoryNum"));
                if (order == null || num.signum() <= 0 || AccountApi.text(entry, "promissoryProductionDate").isEmpty()) {
                    throw new ApiError("10001", "预约信息填写不完整");
                }
                BigDecimal total = num.add(asked.containsKey(order) ? asked.get(order) : BigDecimal.ZERO);
                if (total.compareTo(remaining(store, order)) > 0) {
                    throw new ApiError("10008", AccountApi.text(order, "productName") + " 预约数量超过可预约数量");
                }
                asked.put(order, total);
                JsonObject promissory = new JsonObject();
                promissory.addProperty("partnerId", partnerId);
                promissory.addProperty("purchaseId", order.get("id").getAsLong());
                promissory.addProperty("purchaseDetailCode", purchaseCode);
                for (String field : new String[]{"productGuid", "productName", "productBarCode"}) {
                    promissory.addProperty(field, AccountApi.text(order, field));
                }
                for (String field : new String[]{"warehouseId", "warehouseCode", "warehouseName"}) {
                    promissory.addProperty(field, AccountApi.text(warehouse, field));
                }
                promissory.addProperty("promissoryNum", num.toPlainString());
                promissory.addProperty("promissoryBoxNum", AccountApi.text(entry, "promissoryBoxNum"));
                promissory.addProperty("promissorySurplusNum", num.toPlainString());
                promissory.addProperty("promissoryProductionDate", AccountApi.text(entry, "promissoryProductionDate"));
                promissory.addProperty("promissoryOriginalArrivalDate", arrivalDate);
                promissory.addProperty("promissoryOriginalArrivalDateRange", range);
                promissory.addProperty("promissoryStatus", "2");
                promissory.addProperty("gmtCreate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                created.add(promissory);
            }
            for (JsonObject old : replaced) {
                if (old.get("partnerId").getAsLong() == partnerId && CANCELLED.equals(AccountApi.text(old, "promissoryStatus"))) {
                    store.list("promissories").remove(old);
                }
            }
            if (empty(code)) {
                code = "YY" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", store.nextId("promissories"));
            }
            for (JsonObject promissory : created) {
                promissory.addProperty("id", store.nextId("promissories"));
                promissory.addProperty("promissoryArrivalGoodsCode", code);
                store.list("promissories").add(promissory);
            }
        }
        return null;
    }

    /** What is left of the order to reserve: its quantity less its promissories not cancelled. */
    static BigDecimal remaining(Store store, JsonObject order) {
        BigDecimal left = number(AccountApi.text(order, "purchaseNumTotal"));
        for (JsonObject promissory : store.where("promissories", "purchaseId", order.get("id").getAsLong())) {
            if (!CANCELLED.equals(AccountApi.text(promissory, "promissoryStatus"))) {
                left = left.subtract(number(AccountApi.text(promissory, "promissoryNum")));
            }
        }
        return left;
    }

    /** The product's plan data the app reads (PlanProductItem): its pieces per box. */
    static JsonObject plan(Store store, String productGuid) {
        JsonObject box = store.first("productBoxes", "productGuid", productGuid);
        JsonObject plan = new JsonObject();
        plan.addProperty("changeScales", box == null ? 0 : box.get("changeScales").getAsDouble());
        return plan;
    }

    /**
     * A promissory as the app reads it (SubscribeItem): stored report paths as URLs, the
     * warehouse it arrives at and its order's price (partnerPurchaseDTO).
     */
    private JsonObject promissoryItem(Call call, JsonObject promissory) {
        JsonObject item = promissory.deepCopy();
        item.addProperty("entityWarehouseName", AccountApi.text(promissory, "warehouseName"));
        JsonObject order = store.first("purchaseOrders", "id", AccountApi.text(promissory, "purchaseId"));
        JsonObject purchase = new JsonObject();
        purchase.addProperty("purchasePrice", order == null ? "" : AccountApi.text(order, "salesPrice"));
        item.add("partnerPurchaseDTO", purchase);
        item.add("planProductDTO", plan(store, AccountApi.text(promissory, "productGuid")));
        for (String field : new String[]{"promissoryProductionReportUrl", "promissoryLeaveReportUrl"}) {
            List<String> urls = new ArrayList<>();
            for (String url : list(AccountApi.text(promissory, field))) {
                urls.add(url.startsWith("/") ? FileApi.absolute(call, url) : url);
            }
            item.addProperty(field, String.join(",", urls));
        }
        return item;
    }

    private JsonObject own(long partnerId, String id) throws ApiError {
        JsonObject promissory = store.first("promissories", "id", id);
        if (promissory == null || promissory.get("partnerId").getAsLong() != partnerId) {
            throw new ApiError("10005", "预约单不存在");
        }
        return promissory;
    }

    private static boolean reported(JsonObject promissory) {
        return !AccountApi.text(promissory, "promissoryProductionReportUrl").isEmpty()
                || !AccountApi.text(promissory, "promissoryLeaveReportUrl").isEmpty();
    }

    static List<String> list(String commaSeparated) {
        List<String> items = new ArrayList<>();
        if (commaSeparated != null) {
            for (String item : commaSeparated.split(",")) {
                if (!item.trim().isEmpty()) {
                    items.add(item.trim());
                }
            }
        }
        return items;
    }

    static boolean empty(String text) {
        return text == null || text.isEmpty() || text.equals("null");
    }

    static BigDecimal number(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }
}
