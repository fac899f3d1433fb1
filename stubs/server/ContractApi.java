// Part of the backend stand-in (see StubServer): the company's contracts (plan) and the e-signing
// pages the app opens for them. data/contract.json "orderContracts" (supplementary agreements):
// id, partnerId, the ProtocolItem fields (orderContractBillNo, companyName, effectBeginDate,
// effectEndDate, payType, approveStatus, electronicSeal, status, closeDate, memo, extAtt,
// closingLetter: a file path) and "details": the products (productGuid, productName,
// productBarCode, productSpec, smallUnit, num, surplusNum, price, warehouseName);
// "frameContracts": id, partnerId, the CompactItem fields, "signDocs" (of contract, quality,
// incorrupt, close) and "signed"; "contractFiles": their scans, served like data.json's files.
// approveStatus: 2 to be signed by the company, 3 in progress, 4 done, 5 closing to be signed,
// 6 closing signed, 7 closed. Signing a document on its page records it; 2 becomes 4 once all of
// the contract's documents are signed, 5 becomes 6. The page then goes on to .../esignsucceed.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContractApi {

    private static final String PLAN = "/api/m/snt/plan";

    private static final String[] DOC_URLS = {"contract", "signUrl", "quality", "qualitySignUrl",
            "incorrupt", "incorruptSignUrl", "close", "closeSignUrl"};

    private final Store store;

    ContractApi(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.add("GET", PLAN + "/orderContractDetail/getPartnerOrderDetaiGroupBySku", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return groupBySku(call);
            }
        });
        router.add("GET", PLAN + "/orderContractMaster/queryPartnerProductByPage", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return contractProducts(call);
            }
        });
        router.add("POST", PLAN + "/orderContractMaster/queryList", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return queryList(call, "orderContracts");
            }
        });
        router.add("GET", PLAN + "/orderContractMaster/getOrderContractMasterById/{id}", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = partner(call);
                synchronized (store) {
                    return contract(call, contractOf("orderContracts", partnerId, call.param("id")), "orderContracts");
                }
            }
        });
        router.add("POST", PLAN + "/frameContractMaster/queryList", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return queryList(call, "frameContracts");
            }
        });
        router.addUnsigned("GET", "/esign/{kind}/{id}/{doc}", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return signPage(call, false);
            }
        });
        router.addUnsigned("GET", "/esign/{kind}/{id}/{doc}/sign", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return signPage(call, true);
            }
        });
        router.addUnsigned("GET", "/esign/esignsucceed", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return html("签署成功", "<p>签署成功</p>");
            }
        });
    }

    private long partner(Call call) throws ApiError {
        AccountApi.sessionAccount(call, store);
        return call.requirePartner();
    }

    /**
     * The company's agreements of the approve status, one entry per product (ProtocolItemNew):
     * its totals over the agreements and the agreements themselves; of one product when named.
     */
    private JsonArray groupBySku(Call call) throws ApiError {
        long partnerId = partner(call);
        String approveStatus = call.required("approveStatus", "审批状态");
        String productGuid = call.param("productGuid");
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        synchronized (store) {
            for (JsonObject contract : store.where("orderContracts", "partnerId", partnerId)) {
                if (!approveStatus.equals(AccountApi.text(contract, "approveStatus"))) {
                    continue;
                }
                for (JsonElement element : contract.getAsJsonArray("details")) {
                    JsonObject detail = element.getAsJsonObject();
                    String guid = AccountApi.text(detail, "productGuid");
                    if (productGuid != null && !productGuid.isEmpty() && !productGuid.equals(guid)) {
                        continue;
                    }
                    JsonObject group = groups.get(guid);
                    if (group == null) {
                        group = new JsonObject();
                        for (String field : new String[]{"productGuid", "productName", "productBarCode"}) {
                            group.add(field, detail.get(field));
                        }
                        group.addProperty("totalNum", "0");
                        group.addProperty("totalSurplusNum", "0");
                        group.add("orderContractMasterDTOList", new JsonArray());
                        groups.put(guid, group);
                    }
                    add(group, "totalNum", detail.get("num").getAsString());
                    add(group, "totalSurplusNum", detail.get("surplusNum").getAsString());
                    JsonArray masters = group.getAsJsonArray("orderContractMasterDTOList");
                    if (!masters.contains(summary(contract))) {
                        masters.add(summary(contract));
                    }
                    group.addProperty("orderContractNum", String.valueOf(masters.size()));
                }
            }
        }
        JsonArray result = new JsonArray();
        for (JsonObject group : groups.values()) {
            result.add(group);
        }
        return result;
    }

    private static void add(JsonObject group, String field, String amount) {
        group.addProperty(field, new BigDecimal(group.get(field).getAsString()).add(new BigDecimal(amount)).toPlainString());
    }

    private static JsonObject summary(JsonObject contract) {
        JsonObject summary = contract.deepCopy();
        summary.remove("details");
        summary.addProperty("id", contract.get("id").getAsString());
        return summary;
    }

    /** The products of the company's agreements (DialogSkuItem) whose name holds productName. */
    private JsonArray contractProducts(Call call) throws ApiError {
        long partnerId = partner(call);
        String name = call.param("productName");
        Map<String, JsonObject> products = new LinkedHashMap<>();
        synchronized (store) {
            for (JsonObject contract : store.where("orderContracts", "partnerId", partnerId)) {
                for (JsonElement element : contract.getAsJsonArray("details")) {
                    JsonObject detail = element.getAsJsonObject();
                    String guid = AccountApi.text(detail, "productGuid");
                    if ((name == null || AccountApi.text(detail, "productName").contains(name.trim())) && !products.containsKey(guid)) {
                        JsonObject product = new JsonObject();
                        for (String field : new String[]{"productGuid", "productName", "productBarCode", "productSpec", "smallUnit"}) {
                            product.add(field, detail.get(field));
                        }
                        product.addProperty("id", guid);
                        product.addProperty("partnerId", String.valueOf(partnerId));
                        products.put(guid, product);
                    }
                }
            }
        }
        JsonArray result = new JsonArray();
        for (JsonObject product : products.values()) {
            result.add(product);
        }
        return result;
    }

    /**
     * A page (currentPage from 1, pageSize) of the company's contracts whose approve status is one
     * of approveStatusInt and, when asked, of the electronicSeal.
     */
    private JsonArray queryList(Call call, String listName) throws ApiError {
        long partnerId = partner(call);
        List<String> statuses = new ArrayList<>();
        JsonElement asked = call.body.get("approveStatusInt");
        if (asked != null && asked.isJsonArray()) {
            for (JsonElement status : asked.getAsJsonArray()) {
                statuses.add(status.getAsString());
            }
        }
        String seal = call.param("electronicSeal");
        int pageSize = Math.max(1, call.intParam("pageSize", 15));
        int currentPage = Math.max(1, call.intParam("currentPage", 1));
        List<JsonObject> found = new ArrayList<>();
        JsonArray page = new JsonArray();
        synchronized (store) {
            for (JsonObject contract : store.where(listName, "partnerId", partnerId)) {
                if ((statuses.isEmpty() || statuses.contains(AccountApi.text(contract, "approveStatus")))
                        && (seal == null || seal.equals(AccountApi.text(contract, "electronicSeal")))) {
                    found.add(contract);
                }
            }
            for (int i = (currentPage - 1) * pageSize; i < Math.min(found.size(), currentPage * pageSize); i++) {
                page.add(contract(call, found.get(i), listName));
            }
        }
        return page;
    }

    private JsonObject contractOf(String listName, long partnerId, String id) throws ApiError {
        JsonObject contract = store.first(listName, "id", id);
        if (contract == null || contract.get("partnerId").getAsLong() != partnerId) {
            throw new ApiError("40001", "合同不存在");
        }
        return contract;
    }

    /**
     * The contract as the app reads it: its files and signing pages as URLs; an agreement's
     * products as partnerDeliverDetailDTOList with their totals.
     */
    private JsonObject contract(Call call, JsonObject contract, String listName) {
        boolean order = listName.equals("orderContracts");
        JsonObject item = contract.deepCopy();
        item.addProperty("id", contract.get("id").getAsString());
        item.remove("details");
        item.remove("signDocs");
        item.remove("signed");
        for (String field : new String[]{"closingLetter", "fileUrl", "qualityAgreementUrl", "integrityCooperationAgreementUrl"}) {
            if (item.has(field)) {
                List<String> urls = new ArrayList<>();
                for (String path : item.get(field).getAsString().split(",")) {
                    urls.add(FileApi.absolute(call, path));
                }
                item.addProperty(field, String.join(",", urls));
            }
        }
        String kind = order ? "order" : "frame";
        List<String> docs = new ArrayList<>();
        if (order) {
            docs.add(AccountApi.text(contract, "approveStatus").compareTo("5") >= 0 ? "close" : "contract");
        } else {
            for (JsonElement doc : contract.getAsJsonArray("signDocs")) {
                docs.add(doc.getAsString());
            }
        }
        if ("1".equals(AccountApi.text(contract, "electronicSeal"))) {
            for (int i = 0; i < DOC_URLS.length; i += 2) {
                if (docs.contains(DOC_URLS[i])) {
                    item.addProperty(DOC_URLS[i + 1], FileApi.absolute(call, "/esign/" + kind + "/" + contract.get("id").getAsString() + "/" + DOC_URLS[i]));
                }
            }
        }
        if (order) {
            JsonArray details = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            BigDecimal remain = BigDecimal.ZERO;
            for (JsonElement element : contract.getAsJsonArray("details")) {
                JsonObject detail = element.getAsJsonObject().deepCopy();
                detail.addProperty("protocolId", item.get("id").getAsString());
                for (String field : new String[]{"orderContractBillNo", "companyName", "effectBeginDate", "effectEndDate"}) {
                    detail.add(field, contract.get(field));
                }
                total = total.add(new BigDecimal(detail.get("num").getAsString()));
                remain = remain.add(new BigDecimal(detail.get("surplusNum").getAsString()));
                details.add(detail);
            }
            item.add("partnerDeliverDetailDTOList", details);
            item.addProperty("totalNum", total.toPlainString());
            item.addProperty("totalRemainNum", remain.toPlainString());
        }
        return item;
    }

    /**
     * The signing page of one of the company's contract documents (no session: the page is opened
     * by its link), and its signing: recorded, then on to the success page.
     */
    private Response signPage(Call call, boolean sign) throws ApiError {
        String listName = "order".equals(call.param("kind")) ? "orderContracts" : "frameContracts";
        String doc = call.param("doc");
        synchronized (store) {
            JsonObject contract = store.first(listName, "id", call.param("id"));
            if (contract == null) {
                throw new ApiError(404, "404", "");
            }
            String status = AccountApi.text(contract, "approveStatus");
            boolean closing = doc.equals("close");
            JsonArray signed = contract.has("signed") ? contract.getAsJsonArray("signed") : new JsonArray();
            boolean waiting = status.equals(closing ? "5" : "2") && !signed.contains(new JsonPrimitive(doc));
            String title = AccountApi.text(contract, listName.equals("orderContracts") ? "orderContractBillNo" : "frameContractBillNo");
            if (!sign || !waiting) {
                return html(title, waiting ? "<p>请确认合同内容后签署</p><a id=\"sign\" href=\"" + call.path + "/sign\">签署</a>"
                        : "<p>该合同当前无需签署</p>");
            }
            signed.add(doc);
            contract.add("signed", signed);
            boolean all = true;
            if (contract.has("signDocs")) {
                for (JsonElement needed : contract.getAsJsonArray("signDocs")) {
                    all &= needed.getAsString().equals("close") || signed.contains(needed);
                }
            }
            if (closing) {
                contract.addProperty("approveStatus", "6");
            } else if (all) {
                contract.addProperty("approveStatus", "4");
            }
        }
        Response response = new Response();
        response.status = 302;
        response.headers.put("Location", java.util.Collections.singletonList("/esign/esignsucceed?doc=" + doc));
        return response;
    }

    private static Response html(String title, String body) {
        return Response.bytes(("<html><head><title>" + title + "</title></head><body>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }
}
