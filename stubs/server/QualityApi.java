// Part of the backend stand-in (see StubServer): quality management of the current company (plan,
// /api/m/snt/plan/qcc): its risk level, certificates, factory-inspection reports and inspection
// reports, with the dictionaries and areas their forms pick from.
// data/quality.json "partnerRisks": partnerId, riskLevelName, totalScore; "productRisks":
// partnerId, productGuid, productName, riskLevelName, totalScore; "qualityProducts" (the products
// in cooperation): partnerId, productGuid, productName, productBarCode; "dicts": type, code, value;
// "provinces": id, fullProvince; "cities": id, provinceId, fullCity; "certificates": id, partnerId,
// the ZZInfo fields (licensesName, licensesCode, licensesType, provinceId, province, cityId, city,
// inspectionCompany, overdueTime, licensesAccessories, status 0 in review / 1 passed / 2 refused /
// 3 expiring / 4 expired, auditReason); "factoryReports": id, partnerId, productGuid, productName,
// productDate, reportAccessories, auditStatus (0 in review, 1 passed, 2 refused), auditReason;
// "inspectionReports": id, partnerId, productGuid, productName, reportName (1 type inspection,
// 2 nutrition, 3 third-party sampling), status (as certificates, 5 void), inspectionTime,
// inspectionCompany, issuanceTime, overdueTime, auditReason, reportAccessories.
// "qualityStandards" (the company standard set for a product): id, partnerId, productGuid,
// productName, productBarCode, standardName, standardCode, pubDate, effectDate, overdueTime,
// standardAccessories, auditStatus (0 in review, 1 passed, 2 refused), auditReason;
// "standardConfigs" (the company's standard library): id, partnerId, standardName, standardCode,
// pubDate, effectDate, overdueTime, standardAccessories.
// "examineOrders" (factory audits): id, partnerId, the PayInfoReceipt fields (examineType,
// examineResult and examineScore and examineTime once audited, payParty 1 when the company need
// not send payment proof and invoice, gmtCreate, appExamineStatus 0 to confirm / 1 in review /
// 2 passed / 3 refused, appApplyReceiptDate, appAuditReceiptDate, productName, receipt);
// "rectifications": id, partnerId, the SCZGInfo fields (examineType, examineResult, appStatus
// 0 to rectify / 1 done / 2 stopped / 3 rectifying, gmtCreate, firstReceiptTime, appStopTime,
// appFinishTime, productName) and details (id, itemNo, examineFound, measure, finishTime,
// applyReceiptTime, closeFlag: none in review / true passed / false refused, remark, gmtModified,
// receipt).
// "complaints" (customer complaints): id, partnerId, the KSZGInfo fields (dataSource,
// productGuid, productBarCode, productName, customerComplaintDate, problemTypes, problemDescribe,
// accessory, rectificationStatus 1 to resolve / 2 to verify / 3 closed, rectificationResult,
// rectificationAccessory, rectificationEndDate, rectificationCheckResult 0 refused / 1 passed,
// rectificationCheckOpinions, rectificationCheckDate).
// A submit is stored in review (status 0); accessories are comma-joined file URLs (seeded ones as
// paths of this server).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QualityApi {

    private static final String QC = "/api/m/snt/plan/qcc";
    private static final String[] CERTIFICATE_FIELDS = {"licensesName", "licensesCode", "licensesType", "provinceId",
            "province", "cityId", "city", "inspectionCompany", "overdueTime", "licensesAccessories"};
    private static final String[] FACTORY_REPORT_FIELDS = {"productGuid", "productName", "productDate", "reportAccessories"};
    private static final String[] INSPECTION_REPORT_FIELDS = {"productGuid", "productName", "reportName",
            "inspectionTime", "inspectionCompany", "issuanceTime", "reportAccessories"};
    private static final String[] STANDARD_FIELDS = {"standardName", "standardCode", "pubDate", "effectDate", "overdueTime",
            "standardAccessories"};
    private static final String[] PRODUCT_STANDARD_FIELDS = {"productGuid", "standardName", "standardCode", "pubDate",
            "effectDate", "overdueTime", "standardAccessories"};

    private final Store store;
    /** The admission audits, whose receipts and rectification measures come to the same routes. */
    private final QualityAdmissionApi admission;

    QualityApi(Store store, QualityAdmissionApi admission) {
        this.admission = admission;
        this.store = store;
    }

    void register(Router router) {
        router.add("GET", QC + "/quality/queryPartnerRisk", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return risk(call.requirePartner());
            }
        });
        router.add("GET", QC + "/base/queryUseDictList", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                call.requireSession();
                return copies(call, store.where("dicts", "type", call.required("type", "字典类型")));
            }
        });
        router.add("GET", QC + "/mdc/queryProvince", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                call.requireSession();
                synchronized (store) {
                    return store.list("provinces").deepCopy();
                }
            }
        });
        router.add("GET", QC + "/mdc/queryCity", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                call.requireSession();
                return copies(call, store.where("cities", "provinceId", call.required("provinceId", "省份")));
            }
        });
        router.add("GET", QC + "/queryFirstOne", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return copies(call, store.where("certificates", "partnerId", call.requirePartner()));
            }
        });
        router.add("POST", QC + "/saveQualificationCertificate", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return save("certificates", call, "status", CERTIFICATE_FIELDS);
            }
        });
        Router.Handler updateCertificate = new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return update("certificates", call, "status", CERTIFICATE_FIELDS);
            }
        };
        router.add("PUT", QC + "/updateQualificationCertificate", updateCertificate);
        router.add("PUT", QC + "/auditFailUpdateQualificationCertificate", updateCertificate);
        router.add("GET", QC + "/queryPartnerDevProducts", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return copies(call, products(call));
            }
        });
        router.add("GET", QC + "/queryFactoryReportManageByProductGuid", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return copies(call, ofProduct("factoryReports", call.requirePartner(), call.param("productGuid")));
            }
        });
        router.add("POST", QC + "/saveFactoryInspectionReport", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return save("factoryReports", call, "auditStatus", FACTORY_REPORT_FIELDS);
            }
        });
        router.add("PUT", QC + "/updateFactoryInspectionReport", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return update("factoryReports", call, "auditStatus", FACTORY_REPORT_FIELDS);
            }
        });
        router.add("GET", QC + "/queryInspectionReportStatus", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return reportsByProduct(call);
            }
        });
        router.add("GET", QC + "/queryQualityInspectionReportManageById/{id}", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                synchronized (store) {
                    return absolute(call, own("inspectionReports", call).deepCopy());
                }
            }
        });
        router.add("POST", QC + "/saveInspectionReport", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                // a re-send carries the report's id: that report goes back to review
                return call.intParam("id", 0) == 0 ? save("inspectionReports", call, "status", INSPECTION_REPORT_FIELDS)
                        : update("inspectionReports", call, "status", INSPECTION_REPORT_FIELDS);
            }
        });
        router.add("PUT", QC + "/updateInspectionReport", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return update("inspectionReports", call, "status", INSPECTION_REPORT_FIELDS);
            }
        });
        router.add("GET", QC + "/queryPartnerQualityStandardByProductGuid", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return productStandard(call);
            }
        });
        router.add("POST", QC + "/savePartnerQualityStandard", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                synchronized (store) {
                    long id = save("qualityStandards", call, "auditStatus", PRODUCT_STANDARD_FIELDS);
                    JsonObject product = ofProduct("qualityProducts", call.requirePartner(), call.param("productGuid")).get(0);
                    JsonObject standard = store.first("qualityStandards", "id", id);
                    standard.add("productName", product.get("productName"));
                    standard.add("productBarCode", product.get("productBarCode"));
                    return id;
                }
            }
        });
        router.add("PUT", QC + "/updatePartnerQualityStandard", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return update("qualityStandards", call, "auditStatus", PRODUCT_STANDARD_FIELDS);
            }
        });
        router.add("GET", QC + "/queryPartnerStandardConfig", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return copies(call, store.where("standardConfigs", "partnerId", call.requirePartner()));
            }
        });
        router.add("POST", QC + "/savePartnerStandardConfig", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return save("standardConfigs", call, null, STANDARD_FIELDS);
            }
        });
        router.add("PUT", QC + "/updatePartnerStandardConfig", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                synchronized (store) {
                    JsonObject standard = own("standardConfigs", call);
                    copy(call, standard, STANDARD_FIELDS);
                    return standard.get("id").getAsLong();
                }
            }
        });
        router.add("DELETE", QC + "/deletePartnerStandardConfig/{id}", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                synchronized (store) {
                    return store.list("standardConfigs").remove(own("standardConfigs", call));
                }
            }
        });
        router.add("GET", QC + "/quality/queryExamineOrder", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                // the audit results (appQueryType 1) are the audited orders
                List<JsonObject> orders = store.where("examineOrders", "partnerId", call.requirePartner());
                for (int i = orders.size() - 1; i >= 0 && "1".equals(call.param("appQueryType")); i--) {
                    if (!orders.get(i).has("examineResult")) {
                        orders.remove(i);
                    }
                }
                return copies(call, orders);
            }
        });
        router.add("GET", QC + "/quality/queryExamineOrderById", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                synchronized (store) {
                    JsonObject order = own("examineOrders", call).deepCopy();
                    if (order.has("receipt")) {
                        absolute(call, order.getAsJsonObject("receipt"));
                    }
                    return order;
                }
            }
        });
        router.add("POST", "/api/m/snt/dubbo/sjy/quality/partnerReceipt", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                // the admission screens name the product, the quality screens the audit
                if (call.param("id") == null) {
                    return admission.receipt(call);
                }
                return receipt(call);
            }
        });
        router.add("GET", QC + "/quality/queryExamineRectificationOrder", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                JsonArray orders = copies(call, store.where("rectifications", "partnerId", call.requirePartner()));
                for (JsonElement order : orders) {
                    order.getAsJsonObject().remove("details");
                }
                return orders;
            }
        });
        router.add("GET", QC + "/quality/queryExamineRectificationOrderById", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return rectification(call);
            }
        });
        router.add("POST", "/api/m/snt/dubbo/sjy/quality/partnerRectificationReceipt", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                if (admission.holdsRectification(call.required("orderId", "整改单"))) {
                    return admission.rectificationMeasures(call);
                }
                return rectificationPlan(call);
            }
        });
        router.add("PUT", QC + "/quality/rectifyDetailConfirm", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return rectificationResult(call);
            }
        });
        router.add("GET", QC + "/customer/queryComplaint", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return complaintProducts(call);
            }
        });
        router.add("GET", QC + "/customer/queryComplaintByGuid", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                List<JsonObject> complaints = ofProduct("complaints", call.requirePartner(), call.param("productGuid"));
                complaints.retainAll(store.where("complaints", "rectificationStatus", call.required("rectificationStatus", "整改状态")));
                return page(call, copies(call, complaints));
            }
        });
        router.add("PUT", QC + "/customer/complaint", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                synchronized (store) {
                    JsonObject complaint = own("complaints", call);
                    if (complaint.get("rectificationStatus").getAsInt() != 1) {
                        throw new ApiError("10003", "该客诉已反馈");
                    }
                    copy(call, complaint, new String[]{"rectificationResult"});
                    complaint.add("rectificationAccessory", call.body.get("rectificationAccessory"));
                    complaint.addProperty("rectificationStatus", 2);
                    return "";
                }
            }
        });
    }

    /**
     * The company's products with complaints (KSZGSku) whose bar code holds the productBarCode
     * parameter, with their complaints counted by state.
     */
    private JsonArray complaintProducts(Call call) throws ApiError {
        long partnerId = call.requirePartner();
        String barCode = call.param("productBarCode");
        synchronized (store) {
            Map<String, JsonObject> products = new LinkedHashMap<>();
            String[] counts = {"noReviewNum", "inReviewNum", "rectifiedNum"};
            for (JsonObject complaint : store.where("complaints", "partnerId", partnerId)) {
                if (barCode != null && !AccountApi.text(complaint, "productBarCode").contains(barCode.trim())) {
                    continue;
                }
                JsonObject product = products.get(complaint.get("productGuid").getAsString());
                if (product == null) {
                    product = new JsonObject();
                    for (String field : new String[]{"productGuid", "productBarCode", "productName"}) {
                        product.add(field, complaint.get(field));
                    }
                    for (String count : counts) {
                        product.addProperty(count, 0);
                    }
                    products.put(complaint.get("productGuid").getAsString(), product);
                }
                String count = counts[complaint.get("rectificationStatus").getAsInt() - 1];
                product.addProperty(count, product.get(count).getAsInt() + 1);
            }
            JsonArray list = new JsonArray();
            for (JsonObject product : products.values()) {
                list.add(product);
            }
            return page(call, list);
        }
    }

    /** The page currentPage (from 1) of pageSize items. */
    private static JsonArray page(Call call, JsonArray items) {
        int size = call.intParam("pageSize", 20);
        int from = (call.intParam("currentPage", 1) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < items.size() && i < from + size; i++) {
            page.add(items.get(i));
        }
        return page;
    }

    /**
     * The company's receipt of an audit to confirm (or refused): the time range it cannot take an
     * unannounced audit in, the receipt, and the payment proof and invoice unless it is not the
     * paying party. The audit goes to review.
     */
    private int receipt(Call call) throws ApiError {
        synchronized (store) {
            JsonObject order = own("examineOrders", call);
            int status = order.get("appExamineStatus").getAsInt();
            if (status != 0 && status != 3) {
                throw new ApiError("10003", "审厂付款信息已提交");
            }
            JsonObject receipt = new JsonObject();
            List<String> fields = new ArrayList<>(Arrays.asList("nonTimeRangeStart", "nonTimeRangeEnd", "receiptImage"));
            if (order.get("payParty").getAsInt() != 1) {
                fields.addAll(Arrays.asList("paymentImage", "invoiceImage"));
            }
            copy(call, receipt, fields.toArray(new String[0]));
            String now = now();
            receipt.addProperty("gmtCreate", now);
            receipt.addProperty("gmtModified", now);
            order.add("receipt", receipt);
            order.addProperty("appExamineStatus", 1);
            order.addProperty("appApplyReceiptDate", now);
            return 1;
        }
    }

    /** The rectification (SCZGDetailInfo) with its issues sorted: to rectify (or refused), in review, passed. */
    private JsonObject rectification(Call call) throws ApiError {
        synchronized (store) {
            JsonObject order = absolute(call, own("rectifications", call).deepCopy());
            JsonArray toRectify = new JsonArray();
            JsonArray inReview = new JsonArray();
            JsonArray passed = new JsonArray();
            for (JsonElement detail : order.getAsJsonArray("details")) {
                JsonElement closed = detail.getAsJsonObject().get("closeFlag");
                absolute(call, detail.getAsJsonObject());
                if (closed != null && !closed.isJsonNull()) {
                    (closed.getAsBoolean() ? passed : toRectify).add(detail);
                } else {
                    (detail.getAsJsonObject().has("applyReceiptTime") ? inReview : toRectify).add(detail);
                }
            }
            order.remove("details");
            order.add("waitRectifyDetails", toRectify);
            order.add("waitAuditDetails", inReview);
            order.add("finishDetails", passed);
            return order;
        }
    }

    /** The plan of a rectification to start: each issue's measure and the date it is done by. */
    private JsonObject rectificationPlan(Call call) throws ApiError {
        long partnerId = call.requirePartner();
        synchronized (store) {
            JsonObject order = store.first("rectifications", "id", call.required("orderId", "整改单"));
            if (order == null || order.get("partnerId").getAsLong() != partnerId || order.get("appStatus").getAsInt() != 0) {
                throw new ApiError("10002", "整改单不存在或已提交");
            }
            JsonElement plan = call.body.get("details");
            for (JsonElement item : plan == null || !plan.isJsonArray() ? new JsonArray() : plan.getAsJsonArray()) {
                JsonObject detail = detail(order, item.getAsJsonObject().get("detailId").getAsString());
                if (detail == null) {
                    throw new ApiError("10002", "整改项不存在");
                }
                for (String field : new String[]{"measure", "finishTime"}) {
                    JsonElement value = item.getAsJsonObject().get(field);
                    if (value == null || value.isJsonNull() || value.getAsString().trim().isEmpty()) {
                        throw new ApiError("10001", "计划整改措施不能为空");
                    }
                    detail.add(field, value);
                }
            }
            order.addProperty("appStatus", 3);
            order.addProperty("firstReceiptTime", now());
            return new JsonObject();
        }
    }

    /** One issue's rectification result with its photos; the issue goes to review. */
    private String rectificationResult(Call call) throws ApiError {
        long partnerId = call.requirePartner();
        String detailId = call.required("detailId", "整改项");
        synchronized (store) {
            for (JsonObject order : store.where("rectifications", "partnerId", partnerId)) {
                JsonObject detail = detail(order, detailId);
                if (detail != null && order.get("appStatus").getAsInt() == 3) {
                    copy(call, detail, new String[]{"measure", "finishTime", "receipt"});
                    detail.addProperty("applyReceiptTime", now());
                    detail.remove("closeFlag");
                    detail.remove("remark");
                    return "";
                }
            }
            throw new ApiError("10002", "整改项不存在");
        }
    }

    private static JsonObject detail(JsonObject order, String id) {
        for (JsonElement detail : order.getAsJsonArray("details")) {
            if (detail.getAsJsonObject().get("id").getAsString().equals(id)) {
                return detail.getAsJsonObject();
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * The company standard set for the product; without one, the product alone (no standardName),
     * for the form that sets it.
     */
    private JsonObject productStandard(Call call) throws ApiError {
        long partnerId = call.requirePartner();
        String productGuid = call.required("productGuid", "商品");
        synchronized (store) {
            List<JsonObject> standards = ofProduct("qualityStandards", partnerId, productGuid);
            if (!standards.isEmpty()) {
                return absolute(call, standards.get(standards.size() - 1).deepCopy());
            }
            List<JsonObject> products = ofProduct("qualityProducts", partnerId, productGuid);
            if (products.isEmpty()) {
                throw new ApiError("10002", "商品不存在");
            }
            return products.get(0).deepCopy();
        }
    }

    /** The company's risk level and score (RspRiskScoreInfo) with the risk of each product. */
    private JsonObject risk(long partnerId) {
        synchronized (store) {
            JsonObject partner = store.first("partnerRisks", "partnerId", partnerId);
            JsonObject risk = partner == null ? new JsonObject() : partner.deepCopy();
            JsonArray products = new JsonArray();
            for (JsonObject product : store.where("productRisks", "partnerId", partnerId)) {
                products.add(product.deepCopy());
            }
            risk.add("productRisk", products);
            return risk;
        }
    }

    /** The company's products in cooperation whose name or bar code holds the productName parameter. */
    private List<JsonObject> products(Call call) throws ApiError {
        long partnerId = call.requirePartner();
        String name = call.param("productName");
        List<JsonObject> products = store.where("qualityProducts", "partnerId", partnerId);
        if (name != null && !name.trim().isEmpty()) {
            for (int i = products.size() - 1; i >= 0; i--) {
                if (!AccountApi.text(products.get(i), "productName").contains(name.trim())
                        && !AccountApi.text(products.get(i), "productBarCode").contains(name.trim())) {
                    products.remove(i);
                }
            }
        }
        return products;
    }

    private List<JsonObject> ofProduct(String list, long partnerId, String productGuid) {
        List<JsonObject> items = store.where(list, "partnerId", partnerId);
        items.retainAll(store.where(list, "productGuid", productGuid));
        return items;
    }

    /** The found products (SkuReportInfo), each with its inspection reports. */
    private JsonArray reportsByProduct(Call call) throws ApiError {
        long partnerId = call.requirePartner();
        synchronized (store) {
            JsonArray products = copies(call, products(call));
            for (JsonElement product : products) {
                String guid = product.getAsJsonObject().get("productGuid").getAsString();
                product.getAsJsonObject().add("qualityInspectionReportManageList",
                        copies(call, ofProduct("inspectionReports", partnerId, guid)));
            }
            return products;
        }
    }

    /** Stores a new record of the company from the request's fields, in review when it has a status. */
    private long save(String list, Call call, String statusField, String[] fields) throws ApiError {
        long partnerId = call.requirePartner();
        synchronized (store) {
            JsonObject record = new JsonObject();
            record.addProperty("id", store.nextId(list));
            record.addProperty("partnerId", partnerId);
            copy(call, record, fields);
            if (statusField != null) {
                record.addProperty(statusField, 0);
            }
            store.list(list).add(record);
            return record.get("id").getAsLong();
        }
    }

    /** Changes the company's record of the request's id to the request's fields and puts it back in review. */
    private long update(String list, Call call, String statusField, String[] fields) throws ApiError {
        synchronized (store) {
            JsonObject record = own(list, call);
            copy(call, record, fields);
            record.addProperty(statusField, 0);
            record.remove("auditReason");
            return record.get("id").getAsLong();
        }
    }

    /** The company's record whose id the request names. */
    private JsonObject own(String list, Call call) throws ApiError {
        long partnerId = call.requirePartner();
        JsonObject record = store.first(list, "id", call.required("id", "id"));
        if (record == null || record.get("partnerId").getAsLong() != partnerId) {
            throw new ApiError("10002", "记录不存在");
        }
        return record;
    }

    /** The fields from the request; each is required, as the backend checks them. */
    private static void copy(Call call, JsonObject record, String[] fields) throws ApiError {
        for (String field : fields) {
            call.required(field, field);
            record.add(field, call.body.get(field));
        }
    }

    private static JsonArray copies(Call call, List<JsonObject> items) {
        JsonArray copies = new JsonArray();
        for (JsonObject item : items) {
            copies.add(absolute(call, item.deepCopy()));
        }
        return copies;
    }

    /** Seeded accessories and images are paths of this server; the app gets their URLs. */
    private static JsonObject absolute(Call call, JsonObject record) {
        for (String field : new String[]{"licensesAccessories", "reportAccessories", "standardAccessories", "receipt", "accessory",
                "rectificationAccessory", "receiptImage", "paymentImage", "invoiceImage"}) {
            if (record.has(field) && record.get(field).isJsonPrimitive()) {
                StringBuilder urls = new StringBuilder();
                for (String path : record.get(field).getAsString().split(",")) {
                    urls.append(urls.length() == 0 ? "" : ",").append(path.startsWith("/files/") ? FileApi.absolute(call, path) : path);
                }
                record.addProperty(field, urls.toString());
            }
        }
        return record;
    }
}
