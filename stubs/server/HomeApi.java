// Part of the backend stand-in (see StubServer): what the home tabs load first (plan): the order
// tab's budgets and purchase orders, the delivery tab's per-warehouse summaries and overdue
// checks, and the data tab's news (lotus), with the first-training status and article.
// data.json "budgets": id, partnerId, dateYm (yyyy-MM), productName, productBarCode, planNum,
// confirmNum, confirmFlag (0 to confirm, 1 confirmed); "purchaseOrders": id, partnerId,
// purchaseCode, productGuid, productName, productBarCode, productSpec, bigUnit, taxScale,
// salesPrice, warehouseCode, warehouseName, purchaseArriveDate, purchaseNumTotal, purchasePrice, taxAmount,
// purchaseStatus (0 waiting to be taken, 2 taken, 6 taken with a delay, 3 done, 1/7/8/9 closed),
// gmtCreate; "promissories": see DeliverApi; "qualityReports": partnerId, productGuid, reportNo, expiry (yyyy-MM-dd); "news": the NewsRst
// fields (id, title, categoryId, category, description, coverImage, type, content, gmtCreate,
// creator) and recommend (true: in the highlights); "ads": position, title, image, url, skipType,
// newsId, newsTitle, newsType.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class HomeApi {

    private static final int WAITING = 0;

    private final Store store;

    HomeApi(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.add("GET", "/api/m/partner/budget/self", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return budgets(call);
            }
        });
        router.add("GET", "/api/m/snt/plan/PartnerPurchase/getBannerInfo", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return monthSummary(call);
            }
        });
        router.add("GET", "/api/m/snt/plan/PartnerPurchase/queryPartnerPurchaseByContractIdAndTime", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return waitingBySku(call);
            }
        });
        router.add("GET", "/api/m/snt/plan/PartnerPromissory/queryByContractDetailIdGroupWarehouseId", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return promissoriesByWarehouse(call);
            }
        });
        router.add("GET", "/api/m/snt/plan/partnerDelivery/queryByContractDetailIdGroupByWarehouseId", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return deliveriesByWarehouse(call);
            }
        });
        router.add("POST", "/api/m/snt/plan/qcc/getIsAppointment", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return overdue(call);
            }
        });
        router.add("GET", "/api/m/lotus/firstOnlineStatus", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return firstOnlineStatus(call);
            }
        });
        router.add("GET", "/api/m/lotus/firstOnlineTrain", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                call.requireSession();
                String title = call.required("title", "标题");
                synchronized (store) {
                    JsonObject news = store.first("news", "title", title);
                    return news == null ? null : newsItem(news);
                }
            }
        });
        router.add("GET", "/api/m/lotus/ad", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                call.requireSession();
                String position = call.required("position", "位置");
                JsonArray result = new JsonArray();
                synchronized (store) {
                    for (JsonObject ad : store.where("ads", "position", position)) {
                        result.add(ad.deepCopy());
                    }
                }
                return result;
            }
        });
        router.add("GET", "/api/m/lotus/newsCommandList", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                call.requireSession();
                JsonArray result = new JsonArray();
                synchronized (store) {
                    for (JsonObject news : store.where("news", "recommend", true)) {
                        result.add(newsItem(news));
                    }
                }
                return result;
            }
        });
        router.add("GET", "/api/m/lotus/newsMList", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return newsPage(call);
            }
        });
    }

    /**
     * The company's budgets with the confirmFlag asked for, one entry per month (NewBudgetInfoRsp:
     * dateYm, list), oldest month first.
     */
    private JsonArray budgets(Call call) throws ApiError {
        long partnerId = call.requirePartner();
        String confirmFlag = call.param("confirmFlag");
        Map<String, JsonArray> byMonth = new TreeMap<>();
        synchronized (store) {
            for (JsonObject budget : store.where("budgets", "partnerId", partnerId)) {
                if (confirmFlag != null && !confirmFlag.equals(budget.get("confirmFlag").getAsString())) {
                    continue;
                }
                String month = budget.get("dateYm").getAsString();
                if (!byMonth.containsKey(month)) {
                    byMonth.put(month, new JsonArray());
                }
                byMonth.get(month).add(budget.deepCopy());
            }
        }
        JsonArray result = new JsonArray();
        for (Map.Entry<String, JsonArray> month : byMonth.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("dateYm", month.getKey());
            item.add("list", month.getValue());
            result.add(item);
        }
        return result;
    }

    /**
     * The month's figures (AllBudgetConsumeInfo) for the company: its budget (the sum of the
     * month's planned quantities) and its purchase orders created in the month: waiting to be
     * taken (orders, quantity, SKUs), taken, done.
     */
    private JsonObject monthSummary(Call call) throws ApiError {
        long partnerId = call.requirePartner();
        String month = call.required("startTime", "月份");
        BigDecimal budget = BigDecimal.ZERO;
        BigDecimal waitingNum = BigDecimal.ZERO;
        int waiting = 0;
        int taken = 0;
        int done = 0;
        Set<String> waitingSkus = new LinkedHashSet<>();
        synchronized (store) {
            for (JsonObject item : store.where("budgets", "partnerId", partnerId)) {
                if (month.equals(item.get("dateYm").getAsString())) {
                    budget = budget.add(new BigDecimal(item.get("planNum").getAsString()));
                }
            }
            for (JsonObject order : store.where("purchaseOrders", "partnerId", partnerId)) {
                if (!order.get("gmtCreate").getAsString().startsWith(month)) {
                    continue;
                }
                int status = order.get("purchaseStatus").getAsInt();
                if (status == WAITING) {
                    waiting++;
                    waitingNum = waitingNum.add(new BigDecimal(order.get("purchaseNumTotal").getAsString()));
                    waitingSkus.add(order.get("productGuid").getAsString());
                } else if (status == 2 || status == 6) {
                    taken++;
                } else if (status == 3) {
                    done++;
                }
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("budgetTarget", budget.toPlainString());
        info.addProperty("waitForOrdersNum", waiting);
        info.addProperty("receivedOrders", String.valueOf(taken));
        info.addProperty("waitOrdersDoneNum", waitingNum.toPlainString());
        info.addProperty("ordersDoneNum", String.valueOf(done));
        info.addProperty("waitForSku", waitingSkus.size());
        return info;
    }

    /**
     * The company's purchase orders waiting to be taken, one entry per product (SkuRequiredInfo)
     * with its orders (partnerPurchaseDTOList); an order whose arrival date has passed is overTime.
     * The app names the company in purchaseContractDetailRowid.
     */
    private JsonArray waitingBySku(Call call) throws ApiError {
        long partnerId = companyAsked(call, "purchaseContractDetailRowid");
        String today = today();
        Map<String, JsonObject> bySku = new LinkedHashMap<>();
        synchronized (store) {
            for (JsonObject order : store.where("purchaseOrders", "partnerId", partnerId)) {
                if (order.get("purchaseStatus").getAsInt() != WAITING) {
                    continue;
                }
                String guid = order.get("productGuid").getAsString();
                JsonObject sku = bySku.get(guid);
                if (sku == null) {
                    sku = new JsonObject();
                    for (String field : new String[]{"productGuid", "productName", "productBarCode", "productSpec", "bigUnit", "taxScale", "salesPrice"}) {
                        sku.addProperty(field, AccountApi.text(order, field));
                    }
                    sku.addProperty("pendingOrdersCount", 0);
                    sku.addProperty("pendingOrdersNumber", "0");
                    sku.add("partnerPurchaseDTOList", new JsonArray());
                    bySku.put(guid, sku);
                }
                JsonObject item = order.deepCopy();
                item.addProperty("overTime", AccountApi.text(order, "purchaseArriveDate").compareTo(today) < 0);
                sku.getAsJsonArray("partnerPurchaseDTOList").add(item);
                sku.addProperty("pendingOrdersCount", sku.get("pendingOrdersCount").getAsInt() + 1);
                sku.addProperty("pendingOrdersNumber", new BigDecimal(sku.get("pendingOrdersNumber").getAsString())
                        .add(new BigDecimal(order.get("purchaseNumTotal").getAsString())).toPlainString());
            }
        }
        JsonArray result = new JsonArray();
        for (JsonObject sku : bySku.values()) {
            result.add(sku);
        }
        return result;
    }

    /**
     * The company's reservation work summed per warehouse (DeliverIndexItem): taken purchase
     * orders with a quantity left to reserve (orders, quantity; see DeliverApi), promissories
     * waiting for their report (status 2, 5) and for audit (4, 6). The app names the company in
     * promissoryOrderContractDetailId.
     */
    private JsonArray promissoriesByWarehouse(Call call) throws ApiError {
        long partnerId = companyAsked(call, "promissoryOrderContractDetailId");
        Map<String, JsonObject> byWarehouse = new LinkedHashMap<>();
        String[] counts = {"promissoryWaitOrderNoNum", "promissoryWaitOrderTotalNum", "promissoryReportNum", "promissoryWaitAuditing"};
        synchronized (store) {
            for (JsonObject order : store.where("purchaseOrders", "partnerId", partnerId)) {
                BigDecimal left = DeliverApi.remaining(store, order);
                int status = order.get("purchaseStatus").getAsInt();
                if ((status == 2 || status == 3) && left.signum() > 0) {
                    JsonObject summary = warehouse(byWarehouse, order, counts);
                    add(summary, "promissoryWaitOrderNoNum", 1);
                    add(summary, "promissoryWaitOrderTotalNum", left.intValue());
                }
            }
            for (JsonObject promissory : store.where("promissories", "partnerId", partnerId)) {
                String status = AccountApi.text(promissory, "promissoryStatus");
                if (status.equals("2") || status.equals("5")) {
                    add(warehouse(byWarehouse, promissory, counts), "promissoryReportNum", 1);
                } else if (status.equals("4") || status.equals("6")) {
                    add(warehouse(byWarehouse, promissory, counts), "promissoryWaitAuditing", 1);
                }
            }
        }
        return values(byWarehouse);
    }

    /**
     * The company's reservations ready to ship (status 7, 9) with something left, summed per
     * warehouse (ShipmentIndexItem): how many, how much is left. The app names the company in
     * deliverySupplierId.
     */
    private JsonArray deliveriesByWarehouse(Call call) throws ApiError {
        long partnerId = companyAsked(call, "deliverySupplierId");
        Map<String, JsonObject> byWarehouse = new LinkedHashMap<>();
        synchronized (store) {
            for (JsonObject promissory : store.where("promissories", "partnerId", partnerId)) {
                String status = AccountApi.text(promissory, "promissoryStatus");
                BigDecimal left = DeliverApi.number(AccountApi.text(promissory, "promissorySurplusNum"));
                if ((status.equals("7") || status.equals("9")) && left.signum() > 0) {
                    JsonObject summary = warehouse(byWarehouse, promissory, "waitDeliveryOrderNum", "waitDeliveryTotalNum");
                    add(summary, "waitDeliveryOrderNum", 1);
                    add(summary, "waitDeliveryTotalNum", left.intValue());
                }
            }
        }
        return values(byWarehouse);
    }

    /**
     * Whether the company has an expired quality report for the products named (productGuidList;
     * empty: any product) and whether its licences have expired (ZZOverdueInfo, 1: expired).
     */
    private JsonObject overdue(Call call) throws ApiError {
        long partnerId = call.requirePartner();
        List<String> products = new ArrayList<>();
        JsonElement list = call.body.get("productGuidList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement guid : list.getAsJsonArray()) {
                products.add(guid.getAsString());
            }
        }
        String today = today();
        int reportStatus = 0;
        int certificateStatus = 0;
        synchronized (store) {
            for (JsonObject report : store.where("qualityReports", "partnerId", partnerId)) {
                if ((products.isEmpty() || products.contains(AccountApi.text(report, "productGuid")))
                        && AccountApi.text(report, "expiry").compareTo(today) < 0) {
                    reportStatus = 1;
                }
            }
            JsonObject partner = store.first("partners", "id", partnerId);
            for (String field : new String[]{"businessLicenceExpiry", "xxxLicenceExpiry"}) {
                String expiry = partner == null ? "" : AccountApi.text(partner, field);
                if (!expiry.isEmpty() && expiry.compareTo(today) < 0) {
                    certificateStatus = 1;
                }
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("reportStatus", reportStatus);
        info.addProperty("certificateStatus", certificateStatus);
        return info;
    }

    /**
     * Whether the company has done its first anti-corruption training (FirstOnlineStatusRst
     * status "1") or not ("0"): done once its lotus status is above 0.
     */
    private JsonObject firstOnlineStatus(Call call) throws ApiError {
        long partnerId = companyAsked(call, "partnerId");
        JsonObject result = new JsonObject();
        synchronized (store) {
            JsonObject partner = store.first("partners", "id", partnerId);
            int lotusStatus = partner != null && partner.has("lotusStatus") ? partner.get("lotusStatus").getAsInt() : 0;
            result.addProperty("status", lotusStatus > 0 ? "1" : "0");
        }
        return result;
    }

    /** A page (currentPage from 1, pageSize) of the news of a category whose title has the text. */
    private JsonArray newsPage(Call call) throws ApiError {
        call.requireSession();
        String category = call.param("category");
        String title = call.param("title");
        int pageSize = Math.max(1, call.intParam("pageSize", 10));
        int currentPage = Math.max(1, call.intParam("currentPage", 1));
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (JsonElement element : store.list("news")) {
                JsonObject news = element.getAsJsonObject();
                if ((category == null || category.isEmpty() || category.equals(AccountApi.text(news, "category")))
                        && (title == null || AccountApi.text(news, "title").contains(title))) {
                    found.add(newsItem(news));
                }
            }
        }
        JsonArray page = new JsonArray();
        for (int i = (currentPage - 1) * pageSize; i < Math.min(found.size(), currentPage * pageSize); i++) {
            page.add(found.get(i));
        }
        return page;
    }

    private static JsonObject newsItem(JsonObject news) {
        JsonObject item = news.deepCopy();
        item.remove("recommend");
        return item;
    }

    /** The company the request names in the parameter; it must be the session's. */
    static long companyAsked(Call call, String param) throws ApiError {
        long partnerId = call.requirePartner();
        String asked = call.required(param, "伙伴ID");
        if (!asked.equals(String.valueOf(partnerId))) {
            throw new ApiError("10006", "您不是该企业的成员");
        }
        return partnerId;
    }

    private static JsonObject warehouse(Map<String, JsonObject> byWarehouse, JsonObject record, String... counts) {
        String code = record.get("warehouseCode").getAsString();
        JsonObject summary = byWarehouse.get(code);
        if (summary == null) {
            summary = new JsonObject();
            summary.addProperty("warehouseCode", code);
            summary.addProperty("warehouseName", AccountApi.text(record, "warehouseName"));
            summary.addProperty("isDirectSend", record.has("isDirectSend") ? record.get("isDirectSend").getAsInt() : 0);
            for (String count : counts) {
                summary.addProperty(count, 0);
            }
            byWarehouse.put(code, summary);
        }
        return summary;
    }

    private static void add(JsonObject summary, String field, int amount) {
        summary.addProperty(field, summary.get(field).getAsInt() + amount);
    }

    private static JsonArray values(Map<String, JsonObject> map) {
        JsonArray result = new JsonArray();
        for (JsonObject value : map.values()) {
            result.add(value);
        }
        return result;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
