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
// A submit is stored in review (status 0); accessories are comma-joined file URLs (seeded ones as
// paths of this server).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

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

    QualityApi(Store store) {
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

    /** Seeded accessories are paths of this server; the app gets their URLs. */
    private static JsonObject absolute(Call call, JsonObject record) {
        for (String field : new String[]{"licensesAccessories", "reportAccessories", "standardAccessories"}) {
            if (record.has(field)) {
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
