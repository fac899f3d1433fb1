// Part of the backend stand-in (see StubServer): delivery reservations (plan). A taken purchase
// order (data.json "purchaseOrders") is reserved for delivery in one or more promissories
// (data/deliver.json "promissories"): id, partnerId, purchaseId, purchaseDetailCode (the order's
// code), productGuid, productName, productBarCode, warehouseId, warehouseCode, warehouseName,
// promissoryArrivalGoodsCode (one per reservation, shared by its batch), promissoryNum,
// promissoryBoxNum, promissorySurplusNum (not yet shipped), promissoryProductionDate,
// promissoryOriginalArrivalDate(Range), report URLs, promissoryUploadDate, promissoryStatus
// (2 report to upload, 4 report to audit, 5 report refused, 6 arrival to audit, 7 to ship,
// 9 partly shipped, 10 done, 8 cancelled), gmtCreate. An order's quantity still to reserve is
// its total less its promissories that are not cancelled. "warehouses": the plan's warehouses
// (Warehouse, with the address, receiver and buyer its delivery bills show);
// "productBoxes": productGuid, changeScales (pieces per box), productProperty (原材料: its
// reservations carry a security code). A reservation ready to ship (7, or 9 when partly shipped)
// goes out in "deliveries" (ShipmentBill): id, deliverySupplierId, deliveryBillCode,
// warehouse, arrival date and range, plate number, driver, deliverTotalNum, deliverTotalBox,
// deliveryBillStatus (2 to inspect, 6 done...), partnerDeliverDetailDTOList (promissoryId,
// product, deliveryNum, deliveryBoxNum, quality report files); once nothing is left to ship, or
// what is left is returned, the reservation is done (10). "shortUrls": id, longUrl (served as
// /s/{id}).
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
    static final String SHIPPED = "10";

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
        registerShipments(router);
    }

    /** The shipment side: deliveries made of reservations ready to ship, their bills, short links. */
    void registerShipments(Router router) {
        router.add("GET", "/api/m/snt/plan/partnerDelivery/query", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                List<String> statuses = list(call.param("statusStr"));
                String warehouseCode = call.param("warehouseCode");
                JsonArray result = new JsonArray();
                synchronized (store) {
                    for (JsonObject delivery : store.where("deliveries", "deliverySupplierId", partnerId)) {
                        if ((statuses.isEmpty() || statuses.contains(AccountApi.text(delivery, "deliveryBillStatus")))
                                && (empty(warehouseCode) || warehouseCode.equals(AccountApi.text(delivery, "warehouseCode")))) {
                            JsonObject item = delivery.deepCopy();
                            item.remove("partnerDeliverDetailDTOList");
                            result.add(item);
                        }
                    }
                }
                return result;
            }
        });
        router.add("POST", "/api/m/snt/plan/partnerDeliverDetail/createPartnerDelivery", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return ship(call);
            }
        });
        router.add("POST", "/api/p/snt/plan/PartnerPromissory/promissoryReturnNum", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                synchronized (store) {
                    JsonObject promissory = own(partnerId, call.required("id", "期票ID"));
                    String status = AccountApi.text(promissory, "promissoryStatus");
                    if (!status.equals("7") && !status.equals("9")) {
                        throw new ApiError("10007", "该预约单不能返还");
                    }
                    BigDecimal surplus = number(AccountApi.text(promissory, "promissorySurplusNum"));
                    promissory.addProperty("promissoryNum", number(AccountApi.text(promissory, "promissoryNum")).subtract(surplus).toPlainString());
                    promissory.addProperty("promissorySurplusNum", "0");
                    promissory.addProperty("promissoryStatus", SHIPPED);
                }
                return null;
            }
        });
        router.add("GET", "/api/m/snt/plan/partnerDeliverDetail/queryAllInfo", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return bill(call);
            }
        });
        router.add("POST", "/api/ns/short/url", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                call.requireSession();
                String longUrl = call.required("longUrl", "链接");
                synchronized (store) {
                    JsonObject link = store.first("shortUrls", "longUrl", longUrl);
                    if (link == null) {
                        link = new JsonObject();
                        link.addProperty("id", store.nextId("shortUrls"));
                        link.addProperty("longUrl", longUrl);
                        store.list("shortUrls").add(link);
                    }
                    return FileApi.absolute(call, "/s/" + link.get("id").getAsString());
                }
            }
        });
        router.addUnsigned("GET", "/s/{id}", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                synchronized (store) {
                    JsonObject link = store.first("shortUrls", "id", call.pathParams.get("id"));
                    if (link == null) {
                        throw new ApiError(404, "404", "");
                    }
                    Response moved = new Response();
                    moved.status = 302;
                    moved.headers.put("Location", java.util.Collections.singletonList(link.get("longUrl").getAsString()));
                    return moved;
                }
            }
        });
    }

    /**
     * A delivery (deliveryBillStatus 2, to inspect) of the reservations named
     * (partnerPromissayAndDeliverNumDTOList: promissoryArrivalGoodsCode, purchaseDetailCode,
     * deliverNum, deliverBoxNum), all ready to ship at the warehouse; each ships at most what is
     * left of it, and is shipped (10) when nothing is left, partly shipped (9) otherwise.
     */
    private Object ship(Call call) throws ApiError {
        long partnerId = companyOf(call, "deliverySupplierId");
        String plate = call.param("deliveryPlateNumber");
        if (empty(plate) || !plate.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}")) {
            throw new ApiError("10001", "请输入正确的车牌号");
        }
        String mobile = call.param("deliveryDriverMobile");
        if (empty(call.param("deliveryDriverName")) || empty(mobile) || !mobile.matches("1\\d{10}")) {
            throw new ApiError("10001", "请输入司机姓名和正确的手机号");
        }
        JsonElement entries = call.body.get("partnerPromissayAndDeliverNumDTOList");
        if (entries == null || !entries.isJsonArray() || entries.getAsJsonArray().size() == 0) {
            throw new ApiError("10001", "发货明细不能为空");
        }
        String warehouseCode = call.required("warehouseCode", "到货仓库");
        synchronized (store) {
            JsonObject warehouse = store.first("warehouses", "warehouseCode", warehouseCode);
            JsonObject partner = store.first("partners", "id", partnerId);
            long id = store.nextId("deliveries");
            String code = "FH" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", id);
            JsonArray details = new JsonArray();
            Map<JsonObject, BigDecimal> shipped = new LinkedHashMap<>();
            BigDecimal totalNum = BigDecimal.ZERO;
            BigDecimal totalBox = BigDecimal.ZERO;
            for (JsonElement element : entries.getAsJsonArray()) {
                JsonObject entry = element.getAsJsonObject();
                JsonObject promissory = null;
                for (JsonObject candidate : store.where("promissories", "promissoryArrivalGoodsCode", AccountApi.text(entry, "promissoryArrivalGoodsCode"))) {
                    if (candidate.get("partnerId").getAsLong() == partnerId && warehouseCode.equals(AccountApi.text(candidate, "warehouseCode"))
                            && AccountApi.text(entry, "purchaseDetailCode").equals(AccountApi.text(candidate, "purchaseDetailCode"))
                            && Arrays.asList("7", "9").contains(AccountApi.text(candidate, "promissoryStatus"))) {
                        promissory = candidate;
                    }
                }
                BigDecimal num = number(AccountApi.text(entry, "deliverNum"));
                if (promissory == null || num.signum() <= 0) {
                    throw new ApiError("10001", "发货信息填写不完整");
                }
                if (num.compareTo(number(AccountApi.text(promissory, "promissorySurplusNum"))) > 0) {
                    throw new ApiError("10008", AccountApi.text(promissory, "productName") + " 发货数量超过可发货数量");
                }
                shipped.put(promissory, num);
                totalNum = totalNum.add(num);
                totalBox = totalBox.add(number(AccountApi.text(entry, "deliverBoxNum")));
                JsonObject detail = new JsonObject();
                detail.addProperty("deliveryBillCode", code);
                detail.addProperty("promissoryId", promissory.get("id").getAsString());
                detail.addProperty("purchaseCode", AccountApi.text(promissory, "purchaseDetailCode"));
                for (String field : new String[]{"productGuid", "productName", "productBarCode"}) {
                    detail.addProperty(field, AccountApi.text(promissory, field));
                }
                detail.addProperty("deliveryNum", num.toPlainString());
                detail.addProperty("deliveryBoxNum", AccountApi.text(entry, "deliverBoxNum"));
                detail.addProperty("deliveryProductionDate", AccountApi.text(promissory, "promissoryProductionDate"));
                details.add(detail);
            }
            for (Map.Entry<JsonObject, BigDecimal> ship : shipped.entrySet()) {
                BigDecimal left = number(AccountApi.text(ship.getKey(), "promissorySurplusNum")).subtract(ship.getValue());
                ship.getKey().addProperty("promissorySurplusNum", left.toPlainString());
                ship.getKey().addProperty("promissoryStatus", left.signum() > 0 ? "9" : SHIPPED);
            }
            JsonObject delivery = new JsonObject();
            delivery.addProperty("id", id);
            delivery.addProperty("deliveryBillCode", code);
            delivery.addProperty("deliverySupplierId", partnerId);
            delivery.addProperty("partnerName", partner == null ? "" : AccountApi.text(partner, "name"));
            for (String field : new String[]{"warehouseCode", "warehouseName", "deliveryArrivalDate", "deliveryArrivalDateRange",
                    "deliveryPlateNumber", "deliveryDriverName", "deliveryDriverMobile"}) {
                delivery.addProperty(field, call.param(field));
            }
            delivery.addProperty("entityWarehouseName", warehouse == null ? call.param("warehouseName") : AccountApi.text(warehouse, "warehouseName"));
            delivery.addProperty("deliverTotalNum", totalNum.toPlainString());
            delivery.addProperty("deliverTotalBox", totalBox.toPlainString());
            delivery.addProperty("deliveryBillStatus", "2");
            delivery.addProperty("gmtCreate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            delivery.add("partnerDeliverDetailDTOList", details);
            store.list("deliveries").add(delivery);
        }
        return null;
    }

    /**
     * A delivery's bill (ShipmentBill): the delivery with its products, the company, the
     * warehouse's address and receiver, the buyer; the products' report files as URLs.
     */
    private JsonObject bill(Call call) throws ApiError {
        long partnerId = call.requirePartner();
        String code = call.required("deliveryBillCode", "发货单号");
        synchronized (store) {
            JsonObject delivery = store.first("deliveries", "deliveryBillCode", code);
            if (delivery == null || delivery.get("deliverySupplierId").getAsLong() != partnerId) {
                throw new ApiError("10005", "发货单不存在");
            }
            JsonObject bill = delivery.deepCopy();
            JsonObject warehouse = store.first("warehouses", "warehouseCode", AccountApi.text(delivery, "warehouseCode"));
            for (String field : new String[]{"warehouseAddress", "deliveryReceiverName", "deliveryReceiverMobile", "purchaseUserName", "purchaseUserMobile"}) {
                bill.addProperty(field, warehouse == null ? "" : AccountApi.text(warehouse, field));
            }
            for (JsonElement detail : bill.getAsJsonArray("partnerDeliverDetailDTOList")) {
                for (String field : new String[]{"sensoryTestReport", "physicoTestReport"}) {
                    String path = AccountApi.text(detail.getAsJsonObject(), field);
                    detail.getAsJsonObject().addProperty(field, path.startsWith("/") ? FileApi.absolute(call, path) : path);
                }
            }
            return bill;
        }
    }

    /** The company the request names in the parameter; it must be the session's. */
    private static long companyOf(Call call, String param) throws ApiError {
        long partnerId = call.requirePartner();
        if (!String.valueOf(partnerId).equals(call.param(param))) {
            throw new ApiError("10006", "您不是该企业的成员");
        }
        return partnerId;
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
        plan.addProperty("productProperty", box == null ? "" : AccountApi.text(box, "productProperty"));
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
