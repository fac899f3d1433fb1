// Part of the backend stand-in (see StubServer): a new partner's or product's admission (quality,
// plan): its progress, the admission training and exam, the factory audit's payment receipt and
// its findings, and the confirmation of quality standards.
// data/admission.json "trainingVideos": name, videoUrl (a path here); "trainingPapers": type (the
// exam category's index), name, testQuestions (paperId, score, type, question, answer,
// selectOptions); "trainingResults": partnerId, trainingResult, testScore, auditStatus (1 under
// review, 2 passed, 3 refused), auditOpinion; "admissionExamines": id, partnerId, productGuid ("" for
// the partner's own audit), examineType, payParty (1 paid by the buyer), notificationUrl,
// receiptStatus (0 to confirm, 1 under review, 2 passed, 3 refused), the receipt's fields;
// "admissionRectifications": id, partnerId, productGuid, status (0 measures to give, 1 pictures to give,
// 2 under review, 3 passed, 4 refused), planFinishTime, auditResult, details (id, serialNo,
// examineFound, measure, finishTime, receipt, closeFlag); "admissionAudits": partnerId,
// productGuid, auditResult (1 passed), auditOpinion. The standards are data.json's
// "productStandards" (see MineApi); a partner's "lotusStatusCode" is its integrity-file status.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class QualityAdmissionApi {

    private static final String Q = "/api/m/snt/dubbo/sjy/quality/";

    private final Store store;

    QualityAdmissionApi(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.add("GET", "/api/m/lotus/queryPartnerStatus", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return status(call.requirePartner(), "");
            }
        });
        router.add("GET", Q + "queryPartnerProductProcessStatus", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return status(call.requirePartner(), call.required("productGuid", "产品"));
            }
        });
        router.add("GET", "/api/m/snt/plan/qcc/quality/queryExamineInfo", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                synchronized (store) {
                    JsonObject order = find("admissionExamines", partnerId, guid(call));
                    if (order == null) {
                        return null;
                    }
                    JsonObject info = new JsonObject();
                    info.addProperty("examineOrderId", order.get("id").getAsLong());
                    JsonObject rectification = find("admissionRectifications", partnerId, guid(call));
                    info.addProperty("rectificationId", rectification == null ? 0 : rectification.get("id").getAsLong());
                    info.addProperty("examineType", order.get("examineType").getAsInt());
                    return info;
                }
            }
        });
        router.add("GET", Q + "queryTrainingAuditUnAccessResult", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                synchronized (store) {
                    JsonObject last = lastTraining(partnerId);
                    if (last == null || last.get("auditStatus").getAsInt() != 3) {
                        return null;
                    }
                    JsonObject result = new JsonObject();
                    result.addProperty("auditResult", 0);
                    result.add("auditOpinion", last.get("auditOpinion"));
                    return result;
                }
            }
        });
        router.add("GET", Q + "queryQualityTestVideo", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                call.requirePartner();
                JsonArray videos = new JsonArray();
                synchronized (store) {
                    for (JsonElement element : store.list("trainingVideos")) {
                        JsonObject video = element.getAsJsonObject().deepCopy();
                        video.addProperty("videoUrl", FileApi.absolute(call, video.get("videoUrl").getAsString()));
                        videos.add(video);
                    }
                }
                return videos;
            }
        });
        router.add("GET", Q + "queryQualityTestPaper", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                call.requirePartner();
                String type = call.required("type", "试题类型");
                JsonArray papers = new JsonArray();
                synchronized (store) {
                    for (JsonObject paper : store.where("trainingPapers", "type", type)) {
                        papers.add(paper.deepCopy());
                    }
                }
                return papers;
            }
        });
        router.add("POST", Q + "noticeTrainingResult", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return trainingResult(call);
            }
        });
        router.add("GET", Q + "queryPartnerReceipt", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                synchronized (store) {
                    JsonObject order = requireOrder(partnerId, guid(call));
                    JsonObject info = new JsonObject();
                    for (String field : new String[]{"payParty", "nonTimeRangeStart", "nonTimeRangeEnd", "receiptImage", "paymentImage", "invoiceImage"}) {
                        info.add(field, order.get(field));
                    }
                    info.addProperty("notificationUrl", FileApi.absolute(call, order.get("notificationUrl").getAsString()));
                    return info;
                }
            }
        });
        router.add("GET", Q + "queryRectification", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                synchronized (store) {
                    JsonObject rectification = find("admissionRectifications", partnerId, guid(call));
                    if (rectification == null) {
                        throw new ApiError("30001", "暂无审厂整改单");
                    }
                    return rectification.deepCopy();
                }
            }
        });
        router.add("POST", Q + "partnerRectificationReport", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return rectify(call, "receipt", java.util.Collections.singletonList(1), 2);
            }
        });
        router.add("GET", Q + "queryPartnerStandardLibrary", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                JsonArray standards = new JsonArray();
                synchronized (store) {
                    for (JsonObject standard : standards(partnerId, guid(call))) {
                        standards.add(answer(call, standard));
                    }
                }
                return standards;
            }
        });
        router.add("GET", Q + "queryPartnerStandardLibraryById", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                synchronized (store) {
                    return answer(call, requireStandard(partnerId, call.required("id", "标准")));
                }
            }
        });
        router.add("GET", Q + "getProductStandardInfo", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                synchronized (store) {
                    return latestStandard(call, partnerId);
                }
            }
        });
        router.add("GET", Q + "partnerStandardLibraryConfirm", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                synchronized (store) {
                    JsonObject standard = requireStandard(partnerId, call.required("id", "标准"));
                    if (standard.get("partnerAppStatus").getAsInt() != 1) {
                        throw new ApiError("30003", "该标准无需确认");
                    }
                    confirm(standard);
                    return 1;
                }
            }
        });
        router.add("GET", Q + "productStandardconfirmReceipt", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                synchronized (store) {
                    JsonObject latest = null;
                    for (JsonObject standard : standards(partnerId, guid(call))) {
                        if (standard.get("partnerAppStatus").getAsInt() == 1) {
                            confirm(standard);
                            latest = standard;
                        }
                    }
                    if (latest == null) {
                        throw new ApiError("30003", "暂无待确认的标准");
                    }
                    return bean(call, latest);
                }
            }
        });
    }

    /** The productGuid asked for; "" for none (the app may send the text "null"). */
    private static String guid(Call call) {
        String guid = call.param("productGuid");
        return guid == null || guid.equals("null") ? "" : guid;
    }

    /** The partner's record of the list for the product ("": the partner's own). */
    private JsonObject find(String list, long partnerId, String productGuid) {
        for (JsonObject item : store.where(list, "partnerId", partnerId)) {
            if (item.get("productGuid").getAsString().equals(productGuid)) {
                return item;
            }
        }
        return null;
    }

    private JsonObject requireOrder(long partnerId, String productGuid) throws ApiError {
        JsonObject order = find("admissionExamines", partnerId, productGuid);
        if (order == null) {
            throw new ApiError("30001", "暂无审厂单");
        }
        return order;
    }

    private JsonObject lastTraining(long partnerId) {
        List<JsonObject> results = store.where("trainingResults", "partnerId", partnerId);
        return results.isEmpty() ? null : results.get(results.size() - 1);
    }

    /**
     * The progress of the partner's admission (productGuid "") or of one product's: each step's
     * status, null for a step it doesn't have.
     */
    private JsonObject status(long partnerId, String productGuid) {
        synchronized (store) {
            JsonObject status = new JsonObject();
            if (productGuid.isEmpty()) {
                JsonObject partner = store.first("partners", "id", partnerId);
                if (partner != null && partner.has("lotusStatusCode")) {
                    status.addProperty("lotusStatus", partner.get("lotusStatusCode").getAsInt());
                }
                // a refused exam is taken again
                JsonObject training = lastTraining(partnerId);
                status.addProperty("trainStatus", training == null || training.get("auditStatus").getAsInt() == 3 ? 0 : training.get("auditStatus").getAsInt());
            }
            JsonObject order = find("admissionExamines", partnerId, productGuid);
            JsonObject rectification = find("admissionRectifications", partnerId, productGuid);
            if (order != null) {
                status.addProperty("examineReceiptStatus", order.get("receiptStatus").getAsInt());
                status.addProperty("payParty", order.get("payParty").getAsInt());
                status.addProperty("examineOrderId", order.get("id").getAsLong());
            }
            if (rectification != null) {
                status.addProperty("rectificationStatus", rectification.get("status").getAsInt());
                status.addProperty("rectificationId", rectification.get("id").getAsLong());
            }
            status.addProperty("productAccess", order == null || (order.get("receiptStatus").getAsInt() == 2
                    && (rectification == null || rectification.get("status").getAsInt() == 3)));
            // a product's standards to confirm
            List<JsonObject> standards = productGuid.isEmpty() ? new java.util.ArrayList<JsonObject>() : standards(partnerId, productGuid);
            boolean toConfirm = false;
            for (JsonObject standard : standards) {
                toConfirm |= standard.get("partnerAppStatus").getAsInt() == 1;
            }
            if (!standards.isEmpty()) {
                status.addProperty("standardStatus", toConfirm ? 0 : 1);
            }
            status.addProperty("standardLibraryConfirmStatus", toConfirm ? 1 : 0);
            JsonObject audit = find("admissionAudits", partnerId, productGuid);
            if (audit != null) {
                JsonObject result = new JsonObject();
                result.add("auditResult", audit.get("auditResult"));
                result.add("auditOpinion", audit.get("auditOpinion"));
                status.add("auditResult", result);
            }
            return status;
        }
    }

    /** Stores the exam's scores; the result goes to review. */
    private Object trainingResult(Call call) throws ApiError {
        long partnerId = call.requirePartner();
        JsonElement scores = call.body.get("testScore");
        if (scores == null || !scores.isJsonArray() || scores.getAsJsonArray().size() == 0) {
            throw new ApiError("10001", "考试成绩不能为空");
        }
        synchronized (store) {
            JsonObject result = new JsonObject();
            result.addProperty("partnerId", partnerId);
            result.addProperty("trainingResult", call.required("trainingResult", "培训结果"));
            result.add("testScore", scores);
            result.addProperty("auditStatus", 1);
            result.addProperty("auditOpinion", "");
            store.list("trainingResults").add(result);
        }
        return "1";
    }

    /** Stores the receipt of the audit's payment; it goes to review. */
    /** POST partnerReceipt for a product's admission audit (QualityApi routes it here). */
    Object receipt(Call call) throws ApiError {
        long partnerId = call.requirePartner();
        synchronized (store) {
            JsonObject order = requireOrder(partnerId, guid(call));
            if (order.get("receiptStatus").getAsInt() != 0 && order.get("receiptStatus").getAsInt() != 3) {
                throw new ApiError("30002", "回执已提交，请勿重复提交");
            }
            String[] fields = order.get("payParty").getAsInt() == 1 ? new String[]{"receiptImage"}
                    : new String[]{"receiptImage", "paymentImage", "invoiceImage"};
            for (String field : fields) {
                order.addProperty(field, call.required(field, "图片"));
            }
            order.addProperty("nonTimeRangeStart", call.param("nonTimeRangeStart"));
            order.addProperty("nonTimeRangeEnd", call.param("nonTimeRangeEnd"));
            order.addProperty("receiptStatus", 1);
        }
        return 1;
    }

    /** POST partnerRectificationReceipt for an admission audit's findings (QualityApi routes it here). */
    Object rectificationMeasures(Call call) throws ApiError {
        // a refused rectification is answered again
        return rectify(call, "measure", java.util.Arrays.asList(0, 4), 1);
    }

    /** Whether the rectification order is one of an admission audit's. */
    boolean holdsRectification(String orderId) {
        return store.first("admissionRectifications", "id", orderId) != null;
    }

    /**
     * Stores the field of each detail the rectification's details list names, when the
     * rectification is in one of the statuses "from"; it then moves to "to".
     */
    private Object rectify(Call call, String field, List<Integer> from, int to) throws ApiError {
        long partnerId = call.requirePartner();
        String orderId = call.required("orderId", "整改单");
        JsonElement details = call.body.get("details");
        synchronized (store) {
            JsonObject rectification = store.first("admissionRectifications", "id", orderId);
            if (rectification == null || rectification.get("partnerId").getAsLong() != partnerId) {
                throw new ApiError("30001", "暂无审厂整改单");
            }
            if (!from.contains(rectification.get("status").getAsInt())) {
                throw new ApiError("30002", "整改单状态已变更");
            }
            if (details == null || !details.isJsonArray()) {
                throw new ApiError("10001", "整改明细不能为空");
            }
            for (JsonElement element : details.getAsJsonArray()) {
                JsonObject given = element.getAsJsonObject();
                if (!given.has("detailId")) {
                    continue;
                }
                for (JsonElement detail : rectification.getAsJsonArray("details")) {
                    JsonObject stored = detail.getAsJsonObject();
                    if (stored.get("id").getAsString().equals(given.get("detailId").getAsString())) {
                        if (!given.has(field) || given.get(field).getAsString().trim().isEmpty()) {
                            throw new ApiError("10001", "问题" + stored.get("serialNo").getAsString() + "不能为空");
                        }
                        stored.addProperty(field, given.get(field).getAsString());
                        if (given.has("finishTime")) {
                            rectification.addProperty("planFinishTime", given.get("finishTime").getAsString() + " 00:00:00");
                        }
                    }
                }
            }
            rectification.addProperty("status", to);
            JsonObject answer = new JsonObject();
            answer.addProperty("id", rectification.get("id").getAsLong());
            return answer;
        }
    }

    /** The partner's standards, of the product when one is named. */
    private List<JsonObject> standards(long partnerId, String productGuid) {
        List<JsonObject> standards = store.where("productStandards", "partnerId", partnerId);
        if (!productGuid.isEmpty()) {
            standards.removeIf(standard -> !standard.get("productGuid").getAsString().equals(productGuid));
        }
        return standards;
    }

    private JsonObject requireStandard(long partnerId, String id) throws ApiError {
        JsonObject standard = store.first("productStandards", "id", id);
        if (standard == null || standard.get("partnerId").getAsLong() != partnerId) {
            throw new ApiError("30001", "标准不存在");
        }
        return standard;
    }

    private static void confirm(JsonObject standard) {
        standard.addProperty("partnerAppStatus", 2);
        standard.addProperty("partnerConfirmTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }

    /** A standard as the app reads it, its PDF a URL of this server. */
    private static JsonObject answer(Call call, JsonObject standard) {
        JsonObject copy = standard.deepCopy();
        String pdf = standard.get("standardPdf").getAsString();
        copy.addProperty("standardPdf", pdf.isEmpty() ? "" : FileApi.absolute(call, pdf));
        return copy;
    }

    /** The newest standard of the product (or of the partner), as its standard record. */
    private JsonObject latestStandard(Call call, long partnerId) throws ApiError {
        JsonObject latest = null;
        for (JsonObject standard : standards(partnerId, guid(call))) {
            if (latest == null || standard.get("useTime").getAsString().compareTo(latest.get("useTime").getAsString()) > 0) {
                latest = standard;
            }
        }
        if (latest == null) {
            throw new ApiError("30001", "暂无产品标准");
        }
        return bean(call, latest);
    }

    private JsonObject bean(Call call, JsonObject standard) {
        JsonObject bean = new JsonObject();
        bean.add("id", standard.get("id"));
        bean.add("standardId", standard.get("id"));
        bean.add("partnerId", standard.get("partnerId"));
        bean.add("productGuid", standard.get("productGuid"));
        bean.add("standardCode", standard.get("realStandardCode"));
        bean.add("standardStatus", standard.get("partnerAppStatus"));
        bean.add("standardPdf", answer(call, standard).get("standardPdf"));
        return bean;
    }
}
