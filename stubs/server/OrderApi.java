// Part of the backend stand-in (see StubServer): what the order tab's screens submit (plan): the
// confirmation of a delivered monthly budget, the acceptance (with or without a delay), closing
// and batch acceptance of purchase orders, and the check whether a product's cooperation is closed.
// data/order.json "productCooperations": partnerId, productGuid, closed (1: cooperation closed). Budgets and
// purchase orders are HomeApi's lists.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Every handler checks the session's company and changes records only under the store lock.
 * confirmBudgets and batchAccept check every item before writing any, so one bad item leaves all
 * records unchanged; an empty confirmNum becomes the budget's planNum, and 0 or more than planNum
 * is refused. change with close and status 8 sets status 8 whatever the order's current status;
 * the other statuses go through waiting(), which accepts only orders at status 0, and a status-6
 * delayDate must sort after purchaseArriveDate as a string. The cooperation check answers the
 * closed flag of the first matching product, or 0.
 */
public class OrderApi {

    private final Store store;

    OrderApi(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.add("POST", "/api/m/partner/budget/confirm", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return confirmBudgets(call);
            }
        });
        router.add("GET", "/api/m/snt/plan/qcc/quality/listPartnerDevProduct", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                String guid = call.required("productGuid", "产品");
                synchronized (store) {
                    for (JsonObject product : store.where("productCooperations", "partnerId", partnerId)) {
                        if (guid.equals(AccountApi.text(product, "productGuid"))) {
                            return product.get("closed").getAsInt();
                        }
                    }
                }
                return 0;
            }
        });
        router.add("PUT", "/api/m/snt/plan/PartnerPurchase/changePurchase", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return change(call, false);
            }
        });
        router.add("PUT", "/api/m/snt/plan/PartnerPurchase/updatePartnerPurchase", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return change(call, true);
            }
        });
        router.add("PUT", "/api/m/snt/plan/PartnerPurchase/batchChangePurchase", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return batchAccept(call);
            }
        });
    }

    /**
     * Stores each budget's confirmed quantity (above 0, at most the planned one; none: the planned
     * one) and marks it confirmed.
     */
    private String confirmBudgets(Call call) throws ApiError {
        long partnerId = call.requirePartner();
        JsonElement list = call.body.get("list");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw new ApiError("10001", "预算不能为空");
        }
        synchronized (store) {
            List<JsonObject> budgets = new ArrayList<>();
            for (JsonElement element : list.getAsJsonArray()) {
                JsonObject item = element.getAsJsonObject();
                JsonObject budget = store.first("budgets", "id", item.get("id").getAsLong());
                if (budget == null || budget.get("partnerId").getAsLong() != partnerId) {
                    throw new ApiError("10006", "预算不存在");
                }
                // untouched, the screen shows the whole planned quantity
                if (AccountApi.text(item, "confirmNum").isEmpty()) {
                    item.addProperty("confirmNum", budget.get("planNum").getAsString());
                }
                BigDecimal confirmNum = new BigDecimal(AccountApi.text(item, "confirmNum"));
                if (confirmNum.signum() <= 0 || confirmNum.compareTo(new BigDecimal(budget.get("planNum").getAsString())) > 0) {
                    throw new ApiError("10001", AccountApi.text(budget, "productName") + "的确认量须大于0且不超过预算量");
                }
                budgets.add(budget);
            }
            for (int i = 0; i < budgets.size(); i++) {
                budgets.get(i).addProperty("confirmNum", AccountApi.text(list.getAsJsonArray().get(i).getAsJsonObject(), "confirmNum"));
                budgets.get(i).addProperty("confirmFlag", 1);
            }
        }
        return "success";
    }

    /**
     * Takes one waiting order (status 2; 6 with a delayDate after its arrival date), or applies to
     * close it (status 7).
     */
    private String change(Call call, boolean close) throws ApiError {
        long partnerId = call.requirePartner();
        int status = call.intParam("purchaseStatus", -1);
        if (close && status == 8) {
            // the Mine order list confirms a close the buyer started
            synchronized (store) {
                JsonObject order = store.first("purchaseOrders", "id", call.required("id", "订单"));
                if (order == null || order.get("partnerId").getAsLong() != partnerId) {
                    throw new ApiError("10006", "订单不存在");
                }
                order.addProperty("purchaseStatus", status);
                order.addProperty("gmtModified", SettlementApi.now());
            }
            return "success";
        }
        if (close ? status != 7 : status != 2 && status != 6) {
            throw new ApiError("10001", "订单状态错误");
        }
        synchronized (store) {
            JsonObject order = waiting(partnerId, call.required("id", "订单"));
            if (status == 6) {
                String delayDate = call.required("delayDate", "延期日期");
                if (delayDate.compareTo(AccountApi.text(order, "purchaseArriveDate")) <= 0) {
                    throw new ApiError("10001", "延期日期须晚于要货日期");
                }
                order.addProperty("delayDate", delayDate);
            }
            order.addProperty("purchaseStatus", status);
        }
        return "success";
    }

    /** Takes every order listed (partnerPurchaseDTOList of ids); none is taken if one isn't waiting. */
    private String batchAccept(Call call) throws ApiError {
        long partnerId = call.requirePartner();
        JsonElement list = call.body.get("partnerPurchaseDTOList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw new ApiError("10001", "请先选择订单");
        }
        synchronized (store) {
            List<JsonObject> orders = new ArrayList<>();
            for (JsonElement item : list.getAsJsonArray()) {
                orders.add(waiting(partnerId, AccountApi.text(item.getAsJsonObject(), "id")));
            }
            for (JsonObject order : orders) {
                order.addProperty("purchaseStatus", 2);
            }
        }
        return "success";
    }

    private JsonObject waiting(long partnerId, String id) throws ApiError {
        JsonObject order = store.first("purchaseOrders", "id", id);
        if (order == null || order.get("partnerId").getAsLong() != partnerId) {
            throw new ApiError("10006", "订单不存在");
        }
        if (order.get("purchaseStatus").getAsInt() != 0) {
            throw new ApiError("10007", "订单" + AccountApi.text(order, "purchaseCode") + "已处理");
        }
        return order;
    }
}
