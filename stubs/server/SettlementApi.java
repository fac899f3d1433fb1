// Part of the backend stand-in (see StubServer): what the Mine side's management screens (plan)
// read and submit for the current company: its purchase orders to close (data.json
// "purchaseOrders", purchaseStatus 6 delay asked, 7 close asked by the partner, 9 close asked by
// the buyer, 8 closed), its penalties, its discounts, its inbound deliveries to settle, its
// settlement bills and statistics, its OEM delivery orders (data.json "oemOrders", deliveryStatus
// 2 to confirm, 9 confirmed) and (DeliverApi) the short links of print pages ("shortUrls").
// data/settlement.json "fines": id, partnerId, status ("1" to confirm, "2" confirmed), the
// PunishItem fields; "discounts": id, partnerId, productGuid, activityGuid, discountType (0 one
// time, 1 over a period with its products in list), status (2 to confirm, 3 to write off, 4
// written off), the RLInfo fields; "inbounds": id, partnerId, settleStatus (0 not settled, 1 in a
// bill), the RKDInfo fields; "settlements": id, partnerId, settlementCode, settlementStatus (1 in
// audit, 2 done, 5 refused), invoiceAmount, gmtCreate, partnerSettlementDetailDTOList (payableDate,
// auditDate...). The mail export is recorded in "mails" and printed: MAIL to <address> ...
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
                // the Mine order lists page; the reservation screens take all that is left
                if (call.param("pageSize") == null && call.param("currentPage") == null && call.param("pageNum") == null) {
                    JsonArray all = new JsonArray();
                    for (JsonObject order : purchases(call)) {
                        all.add(order);
                    }
                    return all;
                }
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
        router.add("GET", PLAN + "/partnerDeliverDetail/queryInboundDeliveryDetailFilterDemandNoNew", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                List<String> statuses = listParam(call, "statusStr");
                List<JsonObject> found = new ArrayList<>();
                synchronized (store) {
                    for (JsonObject inbound : store.where("inbounds", "partnerId", partnerId)) {
                        if (statuses == null || statuses.contains(AccountApi.text(inbound, "settleStatus"))) {
                            found.add(inbound);
                        }
                    }
                }
                sortNewest(found, "storageDate");
                return found;
            }
        });
        router.add("GET", PLAN + "/partnerStorage/queryStorageTransferDeliveryById/{id}", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                synchronized (store) {
                    return owned("inbounds", call.param("id"), partnerId);
                }
            }
        });
        router.add("POST", "/api/m/partnerDiscount/queryByPartnerIdAndGuidAndType", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                JsonObject discount = new JsonObject();
                synchronized (store) {
                    discount.addProperty("onceDiscountAmount", onceDiscounts(partnerId, texts(call.body, "guidList"), false).toPlainString());
                }
                return discount;
            }
        });
        router.add("POST", "/api/p/snt/plan/partnerSettlementDetail/createSettlementBillNoOneInvoice", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                JsonArray invoices = new JsonArray();
                invoices.add(call.body);
                return createBill(call, call.body.getAsJsonArray("partnerDeliverDetailDTOList"), invoices);
            }
        });
        router.add("POST", PLAN + "/partnerSettlementDetail/createSettlementBillNoLotsInvoice", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                JsonArray inbounds = new JsonArray();
                inbounds.add(call.body);
                return createBill(call, inbounds, call.body.getAsJsonArray("partnerSettlementDetailDTOList"));
            }
        });
        router.add("GET", PLAN + "/partnerSettlement/queryPartnerSettlementAndDTO", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                List<String> statuses = listParam(call, "statusStr");
                String status = given(call, "settlementStatus");
                String month = given(call, "yearMonth");
                List<JsonObject> found = new ArrayList<>();
                synchronized (store) {
                    for (JsonObject bill : store.where("settlements", "partnerId", partnerId)) {
                        String billStatus = AccountApi.text(bill, "settlementStatus");
                        if ((status == null || status.equals(billStatus)) && (statuses == null || statuses.contains(billStatus))
                                && (month == null || decided(bill).startsWith(month))) {
                            found.add(bill);
                        }
                    }
                }
                sortNewest(found, "gmtCreate");
                return page(call, found);
            }
        });
        router.add("GET", PLAN + "/partnerSettlement/querySettlementStatistics", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                String month = call.required("monthYm", "月份");
                JsonObject statistics = new JsonObject();
                synchronized (store) {
                    statistics.add("unSettlement", total(store.where("inbounds", "partnerId", partnerId), "settleStatus", "0", "storageDate", month, month, "settlementAmount"));
                    List<JsonObject> bills = store.where("settlements", "partnerId", partnerId);
                    statistics.add("settlementing", total(bills, "settlementStatus", "1", "gmtCreate", month, month, "invoiceAmount"));
                    statistics.add("settlemented", total(paid(bills), "settlementStatus", "2", "payableDate", month, month, "invoiceAmount"));
                }
                return statistics;
            }
        });
        router.add("GET", PLAN + "/partnerSettlement/statistics/getSettlementInfo", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return rangeTotals(call);
            }
        });
        router.add("GET", PLAN + "/partnerSettlement/statistics/mailExport", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                String to = call.required("mailTo", "收件邮箱");
                String month = call.required("monthYm", "月份");
                if (!to.matches("[^@\\s]+@[^@\\s]+")) {
                    throw new ApiError("10001", "请输入正确的邮箱地址");
                }
                JsonObject totals = rangeTotals(call);
                synchronized (store) {
                    StringBuilder text = new StringBuilder();
                    for (JsonObject bill : store.where("settlements", "partnerId", partnerId)) {
                        if (AccountApi.text(bill, "gmtCreate").startsWith(month)) {
                            text.append(AccountApi.text(bill, "settlementCode")).append(' ').append(AccountApi.text(bill, "invoiceAmount")).append('\n');
                        }
                    }
                    text.append("发票总金额 ").append(totals.get("totalInvoiceAmount").getAsString())
                            .append(" 已付款总金额 ").append(totals.get("totalPaidAmount").getAsString());
                    JsonObject mail = new JsonObject();
                    mail.addProperty("id", store.nextId("mails"));
                    mail.addProperty("partnerId", partnerId);
                    mail.addProperty("to", to);
                    mail.addProperty("subject", "结算明细 " + month);
                    mail.addProperty("text", text.toString());
                    store.list("mails").add(mail);
                    System.out.println("MAIL to " + to + ": " + mail.get("subject").getAsString() + "\n" + text);
                }
                return "已发送至" + to;
            }
        });
        router.add("GET", PLAN + "/partnerDeliverDetail/query", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                List<String> statuses = listParam(call, "statusStr");
                List<JsonObject> found = new ArrayList<>();
                synchronized (store) {
                    JsonObject partner = store.first("partners", "id", partnerId);
                    for (JsonObject order : store.where("oemOrders", "partnerId", partnerId)) {
                        if (statuses == null || statuses.contains(AccountApi.text(order, "deliveryStatus"))) {
                            JsonObject item = order.deepCopy();
                            JsonObject product = new JsonObject();
                            for (String field : new String[]{"productGuid", "productName", "productBarCode", "productSpec"}) {
                                product.addProperty(field, AccountApi.text(order, field));
                            }
                            item.add("planProductDTO", product);
                            item.addProperty("partnerName", partner == null ? "" : AccountApi.text(partner, "name"));
                            String bill = AccountApi.text(order, "deliveryBillUrl");
                            item.addProperty("deliveryBillUrl", bill.startsWith("/") ? FileApi.absolute(call, bill) : bill);
                            found.add(item);
                        }
                    }
                }
                sortNewest(found, "gmtCreate");
                return page(call, found);
            }
        });
        router.add("POST", PLAN + "/PartnerPurchase/confirmOrder", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                String bill = call.required("deliveryBillUrl", "送货单照片");
                java.math.BigDecimal actual;
                try {
                    actual = new java.math.BigDecimal(call.required("deliveryActualNum", "入库数量"));
                } catch (NumberFormatException e) {
                    throw new ApiError("10001", "入库数量格式错误");
                }
                synchronized (store) {
                    JsonObject order = owned("oemOrders", call.required("id", "送货单ID"), partnerId);
                    if (order.get("deliveryStatus").getAsInt() != 2) {
                        throw new ApiError("10003", "该送货单已确认");
                    }
                    if (actual.signum() < 0 || actual.compareTo(new java.math.BigDecimal(AccountApi.text(order, "deliveryNum"))) > 0) {
                        throw new ApiError("10001", "入库数量不能大于送货数量");
                    }
                    order.addProperty("deliveryStatus", 9);
                    order.addProperty("deliveryActualNum", actual.toPlainString());
                    order.addProperty("detectionStatus", Integer.parseInt(call.required("detectionStatus", "检验结果")));
                    order.addProperty("deliveryBillUrl", bill);
                    order.addProperty("gmtModified", now());
                }
                return "success";
            }
        });
        // POST /api/ns/short/url and the short links under /s/: DeliverApi
    }

    /**
     * The company's one-time discounts (discountType 0) confirmed and waiting to be written off
     * (status 3) of the products: their total; writeOff marks them written off (status 4).
     */
    private java.math.BigDecimal onceDiscounts(long partnerId, List<String> productGuids, boolean writeOff) {
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        for (JsonObject discount : store.where("discounts", "partnerId", partnerId)) {
            if (discount.get("discountType").getAsInt() == 0 && discount.get("status").getAsInt() == 3
                    && productGuids.contains(AccountApi.text(discount, "productGuid"))) {
                total = total.add(new java.math.BigDecimal(AccountApi.text(discount, "amount")));
                if (writeOff) {
                    discount.addProperty("status", 4);
                }
            }
        }
        return total;
    }

    /**
     * A settlement bill in audit (settlementStatus 1) of the company's unsettled inbound deliveries
     * (each code with its settlementAmount) against the invoices (8-character invoiceNumber,
     * taxFreeAmount, taxFreeDailyDiscount, taxAmount, invoiceAmount), whose total must be the
     * settlement total less the products' one-time discounts. The deliveries are then settled and
     * the discounts written off.
     */
    private String createBill(Call call, JsonArray lines, JsonArray invoices) throws ApiError {
        long partnerId = call.requirePartner();
        if (lines == null || lines.size() == 0 || invoices == null || invoices.size() == 0) {
            throw new ApiError("10001", "结算明细不能为空");
        }
        java.math.BigDecimal invoiceTotal = java.math.BigDecimal.ZERO;
        for (JsonElement element : invoices) {
            JsonObject invoice = element.getAsJsonObject();
            if (AccountApi.text(invoice, "invoiceNumber").length() != 8) {
                throw new ApiError("10001", "发票号码必须是8位");
            }
            invoiceTotal = invoiceTotal.add(amount(invoice, "invoiceAmount"));
        }
        synchronized (store) {
            List<JsonObject> inbounds = new ArrayList<>();
            List<String> products = new ArrayList<>();
            java.math.BigDecimal settlementTotal = java.math.BigDecimal.ZERO;
            for (JsonElement element : lines) {
                JsonObject line = element.getAsJsonObject();
                JsonObject inbound = store.first("inbounds", "code", AccountApi.text(line, "code"));
                if (inbound == null || inbound.get("partnerId").getAsLong() != partnerId || inbound.get("settleStatus").getAsInt() != 0) {
                    throw new ApiError("10002", "入库单不存在或已结算");
                }
                inbounds.add(inbound);
                products.add(AccountApi.text(inbound, "productGuid"));
                settlementTotal = settlementTotal.add(amount(line, "settlementAmount"));
            }
            java.math.BigDecimal discount = onceDiscounts(partnerId, products, false);
            if (invoiceTotal.compareTo(settlementTotal.subtract(discount)) != 0) {
                throw new ApiError("10001", "总结算金额，必须等于发票总金额");
            }
            onceDiscounts(partnerId, products, true);
            long id = store.nextId("settlements");
            String code = "JS" + now().substring(0, 7).replace("-", "") + String.format("%04d", id);
            JsonArray details = new JsonArray();
            for (int i = 0; i < Math.max(inbounds.size(), invoices.size()); i++) {
                JsonObject inbound = inbounds.get(Math.min(i, inbounds.size() - 1));
                JsonObject line = lines.get(Math.min(i, lines.size() - 1)).getAsJsonObject();
                JsonObject invoice = invoices.get(Math.min(i, invoices.size() - 1)).getAsJsonObject();
                JsonObject detail = new JsonObject();
                detail.addProperty("settlementCode", code);
                detail.addProperty("contractCode", AccountApi.text(inbound, "contractDetailBillCode"));
                detail.addProperty("storageDetailCode", AccountApi.text(inbound, "storageCode"));
                detail.addProperty("productName", AccountApi.text(inbound, "productName"));
                detail.addProperty("entityWarehouseName", AccountApi.text(inbound, "storageWarehouseName"));
                detail.addProperty("purchasePrice", AccountApi.text(inbound, "productPrice"));
                detail.addProperty("settlementNum", (int) Double.parseDouble(AccountApi.text(inbound, "deliveryActualNum")));
                detail.addProperty("storageAmount", AccountApi.text(inbound, "storageAmount"));
                detail.addProperty("allowanceAmount", AccountApi.text(inbound, "allowanceAmount"));
                detail.addProperty("settlementAmount", AccountApi.text(line, "settlementAmount"));
                for (String field : new String[]{"invoiceNumber", "taxFreeAmount", "taxFreeDailyDiscount", "taxAmount", "invoiceAmount"}) {
                    detail.addProperty(field, AccountApi.text(invoice, field));
                }
                detail.addProperty("onceDiscountAmount", discount.toPlainString());
                detail.addProperty("payableDate", "");
                detail.addProperty("auditDate", "");
                details.add(detail);
            }
            for (JsonObject inbound : inbounds) {
                inbound.addProperty("settleStatus", 1);
            }
            JsonObject bill = new JsonObject();
            bill.addProperty("id", id);
            bill.addProperty("partnerId", partnerId);
            bill.addProperty("settlementCode", code);
            bill.addProperty("settlementStatus", 1);
            bill.addProperty("invoiceAmount", invoiceTotal.toPlainString());
            bill.addProperty("gmtCreate", now());
            bill.addProperty("notPassRemark", "");
            bill.addProperty("remark", "");
            bill.add("partnerSettlementDetailDTOList", details);
            store.list("settlements").add(bill);
            return code;
        }
    }

    /**
     * The count and the total of the field amount of the items whose status field has the value
     * and whose date field falls from the day (or month) from to the day (or month) to.
     */
    private static JsonObject total(List<JsonObject> items, String statusField, String status, String dateField, String from, String to, String amountField) {
        int count = 0;
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        for (JsonObject item : items) {
            String date = AccountApi.text(item, dateField);
            if (status.equals(AccountApi.text(item, statusField)) && !date.isEmpty()
                    && date.compareTo(from) >= 0 && date.substring(0, Math.min(date.length(), to.length())).compareTo(to) <= 0) {
                count++;
                total = total.add(new java.math.BigDecimal(AccountApi.text(item, amountField)));
            }
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("orderCount", count);
        summary.addProperty("totalAmount", total.setScale(2).toPlainString());
        return summary;
    }

    /** The bills with their payableDate (their first detail's) beside them. */
    private static List<JsonObject> paid(List<JsonObject> bills) {
        List<JsonObject> paid = new ArrayList<>();
        for (JsonObject bill : bills) {
            JsonObject copy = bill.deepCopy();
            JsonArray details = bill.getAsJsonArray("partnerSettlementDetailDTOList");
            copy.addProperty("payableDate", details == null || details.size() == 0 ? "" : AccountApi.text(details.get(0).getAsJsonObject(), "payableDate"));
            paid.add(copy);
        }
        return paid;
    }

    /**
     * From startTime to endTime: the invoices of the bills sent (in audit or done) and the bills
     * paid (ExportRsp).
     */
    private JsonObject rangeTotals(Call call) throws ApiError {
        long partnerId = call.requirePartner();
        String from = call.required("startTime", "开始时间");
        String to = call.required("endTime", "结束时间");
        JsonObject totals = new JsonObject();
        synchronized (store) {
            List<JsonObject> bills = store.where("settlements", "partnerId", partnerId);
            java.math.BigDecimal invoices = new java.math.BigDecimal(total(bills, "settlementStatus", "1", "gmtCreate", from, to, "invoiceAmount").get("totalAmount").getAsString())
                    .add(new java.math.BigDecimal(total(bills, "settlementStatus", "2", "gmtCreate", from, to, "invoiceAmount").get("totalAmount").getAsString()));
            totals.addProperty("totalInvoiceAmount", invoices.toPlainString());
            totals.addProperty("totalPaidAmount", total(paid(bills), "settlementStatus", "2", "payableDate", from.substring(0, 10), to.substring(0, 10), "invoiceAmount").get("totalAmount").getAsString());
        }
        return totals;
    }

    /** The day a bill was paid (done) or refused (its first detail's auditDate), "" in audit. */
    private static String decided(JsonObject bill) {
        JsonArray details = bill.getAsJsonArray("partnerSettlementDetailDTOList");
        return details == null || details.size() == 0 ? "" : AccountApi.text(details.get(0).getAsJsonObject(), "auditDate");
    }

    private static java.math.BigDecimal amount(JsonObject object, String field) throws ApiError {
        try {
            return new java.math.BigDecimal(AccountApi.text(object, field).trim());
        } catch (NumberFormatException e) {
            throw new ApiError("10001", "金额格式错误");
        }
    }

    /** A JSON list of texts as a Java list (empty when absent). */
    private static List<String> texts(JsonObject body, String field) {
        List<String> texts = new ArrayList<>();
        if (body.has(field) && body.get(field).isJsonArray()) {
            for (JsonElement element : body.getAsJsonArray(field)) {
                texts.add(element.getAsString());
            }
        }
        return texts;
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
        String warehouseCode = given(call, "warehouseCode");
        String code = given(call, "purchaseCode");
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (JsonObject order : store.where("purchaseOrders", "partnerId", partnerId)) {
                // what is left of it to reserve (its quantity less its promissories)
                java.math.BigDecimal remaining = DeliverApi.remaining(store, order);
                if ((statuses == null || statuses.contains(order.get("purchaseStatus").getAsString()))
                        && (product == null || product.equals(AccountApi.text(order, "productGuid")))
                        && (warehouse == null || warehouse.equals(AccountApi.text(order, "warehouseCode")))
                        && (warehouseCode == null || warehouseCode.equals(AccountApi.text(order, "warehouseCode")))
                        && (code == null || code.equals(AccountApi.text(order, "purchaseCode")))
                        && remaining.signum() > 0) {
                    JsonObject item = order.deepCopy();
                    item.addProperty("purchaseNumTotal", remaining.toPlainString());
                    item.addProperty("purchasePrice", AccountApi.text(order, "salesPrice"));
                    item.addProperty("purchaseProductGuid", AccountApi.text(order, "productGuid"));
                    JsonObject dto = DeliverApi.plan(store, AccountApi.text(order, "productGuid"));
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
