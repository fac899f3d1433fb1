// Part of the backend stand-in (see StubServer): what the Mine side's management screens (plan)
// read and submit for the current company: its purchase orders to close (data.json
// "purchaseOrders", purchaseStatus 6 delay asked, 7 close asked by the partner, 9 close asked by
// the buyer, 8 closed), its penalties, its discounts, its inbound deliveries to settle, its
// settlement bills and statistics, and its OEM delivery orders (data.json "oemOrders").
// data/settlement.json "fines": id, partnerId, status (1 to confirm, 2 confirmed), the PunishItem
// fields; "discounts": id, partnerId, activityGuid, activityName, status (0 to confirm, 1
// confirmed), activityType (1 per delivery, 2 per range), the RLInfo fields, items (the goods);
// "inbounds": id, partnerId, demandNo, settleStatus (0 not settled, 1 in a bill), the RKDInfo
// fields; "settlements": id, partnerId, billCode, status (1 in audit, 2 done, 3 refused),
// gmtCreate, the SettlementInfo fields; "mails": what the mail export would send.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SettlementApi {

    private static final String PLAN = "/api/m/snt/plan";

    private final Store store;

    SettlementApi(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.add("GET", PLAN + "/PartnerPurchase/getProductInfo", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return purchaseProducts(call);
            }
        });
        router.add("GET", PLAN + "/PartnerPurchase/queryCount", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return String.valueOf(purchases(call).size());
            }
        });
        router.add("GET", PLAN + "/PartnerPurchase/query", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return page(call, purchases(call));
            }
        });
        // PUT PartnerPurchase/updatePartnerPurchase (status 8, the confirmed close): OrderApi
        router.add("GET", PLAN + "/partnerFineApply/query", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                String status = given(call, "status");
                List<JsonObject> found = new ArrayList<>();
                synchronized (store) {
                    for (JsonObject fine : store.where("fines", "partnerId", partnerId)) {
                        if (status == null || status.equals(AccountApi.text(fine, "status"))) {
                            found.add(fine(call, fine));
                        }
                    }
                }
                sortNewest(found, "billDate");
                return found;
            }
        });
        router.add("GET", PLAN + "/partnerFineApply/{id}", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                synchronized (store) {
                    return fine(call, owned("fines", call.param("id"), partnerId));
                }
            }
        });
        router.add("PUT", PLAN + "/partnerFineApply/confirm/{id}", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                String confirmation = call.required("confirmationUrl", "确认函");
                synchronized (store) {
                    JsonObject fine = owned("fines", call.param("id"), partnerId);
                    if (!"1".equals(AccountApi.text(fine, "status"))) {
                        throw new ApiError("10003", "该处罚已确认");
                    }
                    fine.addProperty("status", "2");
                    fine.addProperty("confirmationUrl", confirmation);
                    fine.addProperty("comfirmDate", now().substring(0, 10));
                    return fine(call, fine);
                }
            }
        });
        router.add("GET", "/api/m/partnerDiscount/query", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                String status = given(call, "status");
                List<JsonObject> found = new ArrayList<>();
                synchronized (store) {
                    for (JsonObject discount : store.where("discounts", "partnerId", partnerId)) {
                        if (status == null || status.equals(AccountApi.text(discount, "status"))) {
                            found.add(discount(call, discount));
                        }
                    }
                }
                sortNewest(found, "beginDate");
                return page(call, found);
            }
        });
        router.add("GET", "/api/m/partnerDiscount/queryById", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                synchronized (store) {
                    return discount(call, owned("discounts", call.required("id", "让利ID"), partnerId));
                }
            }
        });
        router.add("GET", "/api/m/partnerDiscount/queryByActivityName", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                String guid = call.required("activityGuid", "活动");
                synchronized (store) {
                    for (JsonObject discount : store.where("discounts", "activityGuid", guid)) {
                        if (discount.get("partnerId").getAsLong() == partnerId) {
                            return discount(call, discount);
                        }
                    }
                }
                throw new ApiError("10002", "数据不存在");
            }
        });
        router.add("POST", "/api/m/partnerDiscount/updateStatus", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                String confirmation = call.required("confirmPathUrl", "让利确认函");
                int status = Integer.parseInt(call.required("status", "状态"));
                synchronized (store) {
                    JsonObject discount = owned("discounts", call.required("id", "让利ID"), partnerId);
                    if (discount.get("status").getAsInt() != 2 || status != 3) {
                        throw new ApiError("10003", "该让利已确认");
                    }
                    discount.addProperty("status", status);
                    discount.addProperty("confirmPathUrl", confirmation);
                }
                return "success";
            }
        });
    }

    /** A discount as the app reads it: its letters' paths as this server's URLs. */
    private static JsonObject discount(Call call, JsonObject stored) {
        JsonObject discount = stored.deepCopy();
        for (String field : new String[]{"discountPathUrl", "confirmPathUrl"}) {
            StringBuilder urls = new StringBuilder();
            for (String url : AccountApi.text(stored, field).split(",")) {
                if (!url.isEmpty()) {
                    urls.append(urls.length() == 0 ? "" : ",").append(url.startsWith("/") ? FileApi.absolute(call, url) : url);
                }
            }
            discount.addProperty(field, urls.toString());
        }
        return discount;
    }

    /** A fine as the app reads it: its pictures' paths as this server's URLs. */
    private static JsonObject fine(Call call, JsonObject stored) {
        JsonObject fine = stored.deepCopy();
        fine.addProperty("attachUrl", AccountApi.text(stored, "attachUrl").replace("\"/files/", "\"" + FileApi.absolute(call, "/files/")));
        String confirmation = AccountApi.text(stored, "confirmationUrl");
        fine.addProperty("confirmationUrl", confirmation.startsWith("/") ? FileApi.absolute(call, confirmation) : confirmation);
        return fine;
    }

    /** The products of the company's purchase orders, each with its count of orders to close. */
    private JsonArray purchaseProducts(Call call) throws ApiError {
        long partnerId = call.requirePartner();
        Map<String, JsonObject> products = new LinkedHashMap<>();
        synchronized (store) {
            for (JsonObject order : store.where("purchaseOrders", "partnerId", partnerId)) {
                String guid = order.get("productGuid").getAsString();
                JsonObject product = products.get(guid);
                if (product == null) {
                    product = new JsonObject();
                    for (String field : new String[]{"productGuid", "productName", "productBarCode", "productSpec", "bigUnit", "taxScale"}) {
                        product.addProperty(field, AccountApi.text(order, field));
                    }
                    product.addProperty("orderNum", 0);
                    products.put(guid, product);
                }
                if (order.get("purchaseStatus").getAsInt() == 9) {
                    product.addProperty("orderNum", product.get("orderNum").getAsInt() + 1);
                }
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject product : products.values()) {
            list.add(product);
        }
        return list;
    }

    /**
     * The company's purchase orders of the statuses in statusStr, of the product productGuid and
     * of the warehouse purchaseWarehouseId, when given; newest first. Each carries its product
     * as planProductDTO.
     */
    private List<JsonObject> purchases(Call call) throws ApiError {
        long partnerId = call.requirePartner();
        List<String> statuses = listParam(call, "statusStr");
        String product = given(call, "productGuid");
        String warehouse = given(call, "purchaseWarehouseId");
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (JsonObject order : store.where("purchaseOrders", "partnerId", partnerId)) {
                if ((statuses == null || statuses.contains(order.get("purchaseStatus").getAsString()))
                        && (product == null || product.equals(AccountApi.text(order, "productGuid")))
                        && (warehouse == null || warehouse.equals(AccountApi.text(order, "warehouseCode")))) {
                    JsonObject item = order.deepCopy();
                    item.addProperty("purchaseProductGuid", AccountApi.text(order, "productGuid"));
                    JsonObject dto = new JsonObject();
                    for (String field : new String[]{"productGuid", "productName", "productBarCode", "productSpec", "bigUnit", "taxScale"}) {
                        dto.addProperty(field, AccountApi.text(order, field));
                    }
                    item.add("planProductDTO", dto);
                    found.add(item);
                }
            }
        }
        sortNewest(found, "gmtCreate");
        return found;
    }

    // ---------------------------------------------------------------- shared

    /** The item of the list with this id, which must be the company's. */
    private JsonObject owned(String list, String id, long partnerId) throws ApiError {
        JsonObject item = store.first(list, "id", id);
        if (item == null || item.get("partnerId").getAsLong() != partnerId) {
            throw new ApiError("10002", "数据不存在");
        }
        return item;
    }

    /** A page (currentPage from 1, pageSize, 10 by default) with its query (paging) beside. */
    static Response page(Call call, List<JsonObject> all) {
        int pageSize = Math.max(1, call.intParam("pageSize", 10));
        int currentPage = Math.max(1, call.intParam("currentPage", call.intParam("pageNum", 1)));
        JsonArray page = new JsonArray();
        for (int i = (currentPage - 1) * pageSize; i < Math.min(all.size(), currentPage * pageSize); i++) {
            page.add(all.get(i));
        }
        JsonObject query = new JsonObject();
        query.addProperty("currentPage", currentPage);
        query.addProperty("pageSize", pageSize);
        query.addProperty("totalCount", all.size());
        return Response.ok(page, query);
    }

    /** A parameter that is given: not missing, blank or the text "null". */
    static String given(Call call, String name) {
        String value = call.param(name);
        return value == null || value.trim().isEmpty() || value.equals("null") ? null : value.trim();
    }

    /** A comma-separated parameter as a list, null when not given. */
    static List<String> listParam(Call call, String name) {
        String value = given(call, name);
        return value == null ? null : Arrays.asList(value.split(","));
    }

    static void sortNewest(List<JsonObject> items, final String field) {
        items.sort((a, b) -> AccountApi.text(b, field).compareTo(AccountApi.text(a, field)));
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }
}
