// Part of the backend stand-in (see StubServer): the company's products in development and
// cooperation (pdc) and their stock entry, and its intended products.
// data/product.json "devProducts": id, partnerId and the SKUItem fields the lists show
// (productGuid, productName, productBarCode, scCode, executeStandardCode, status: 1 in
// development, 2 cooperating, 3/5 closed, 6 stock to enter; standardLibraryConfirmStatus, type,
// outerStatus/innerStatus: 1 once entered, outer*/inner* figures, gmtModified). The intended
// products are data.json's "partnerProducts" (see PartnerApi, which also takes their submit).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ProductApi {

    private static final String[] FIGURES = {"Material", "UnfinishedGood", "FinishedProduct"};

    private final Store store;

    ProductApi(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.add("GET", "/api/m/pdc/product/dev/list", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return devList(call);
            }
        });
        router.add("POST", "/api/m/pdc/product/dev/stock/reset", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return resetStock(call);
            }
        });
        router.add("GET", "/api/m/pdc/partner/product/list", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return intendedProducts(call);
            }
        });
    }

    /** A page (currentPage from 1, pageSize) of the company's products, of the status when given. */
    private JsonArray devList(Call call) throws ApiError {
        AccountApi.sessionAccount(call, store);
        long partnerId = call.requirePartner();
        String status = call.param("status");
        int pageSize = Math.max(1, call.intParam("pageSize", 20));
        int currentPage = Math.max(1, call.intParam("currentPage", 1));
        JsonArray page = new JsonArray();
        synchronized (store) {
            List<JsonObject> found = store.where("devProducts", "partnerId", partnerId);
            if (status != null && !status.isEmpty()) {
                found.retainAll(store.where("devProducts", "status", status));
            }
            for (int i = (currentPage - 1) * pageSize; i < Math.min(found.size(), currentPage * pageSize); i++) {
                page.add(found.get(i).deepCopy());
            }
        }
        return page;
    }

    /**
     * Enters a product's stock anew: type 1 the outer bag's figures (one at least), else both bags'
     * figures with their OEM factory and unit price. Figures are counts, prices amounts.
     */
    private Object resetStock(Call call) throws ApiError {
        AccountApi.sessionAccount(call, store);
        long partnerId = call.requirePartner();
        String id = call.required("id", "产品");
        boolean outerOnly = "1".equals(call.param("type"));
        synchronized (store) {
            JsonObject product = store.first("devProducts", "id", id);
            if (product == null || product.get("partnerId").getAsLong() != partnerId) {
                throw new ApiError("30001", "产品不存在");
            }
            if (product.get("status").getAsInt() != 6) {
                throw new ApiError("30002", "该产品无需录入库存");
            }
            JsonObject entered = new JsonObject();
            for (String side : outerOnly ? new String[]{"outer"} : new String[]{"outer", "inner"}) {
                BigDecimal stock = BigDecimal.ZERO;
                for (String figure : FIGURES) {
                    String value = call.param(side + figure);
                    if (value != null && !value.trim().isEmpty()) {
                        stock = stock.add(number(value, true));
                        entered.addProperty(side + figure, value.trim());
                    } else if (!outerOnly) {
                        throw new ApiError("10001", "库存数量不能为空");
                    }
                }
                if (!outerOnly) {
                    entered.addProperty(side + "OemFactory", call.required(side + "OemFactory", "OEM厂家"));
                    entered.addProperty(side + "UnitPrice", number(call.required(side + "UnitPrice", "单价"), false).toPlainString());
                }
                entered.addProperty(side + "StockNum", stock.toPlainString());
                entered.addProperty(side + "Status", 1);
            }
            if (entered.size() == 2) {
                throw new ApiError("10001", "库存数量不能为空");
            }
            for (String field : entered.keySet()) {
                product.add(field, entered.get(field));
            }
            product.addProperty("gmtModified", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        }
        return null;
    }

    /** A figure not below zero; a count is whole. */
    private static BigDecimal number(String text, boolean count) throws ApiError {
        try {
            BigDecimal value = new BigDecimal(text.trim());
            if (value.signum() >= 0 && (!count || value.stripTrailingZeros().scale() <= 0)) {
                return value;
            }
        } catch (NumberFormatException e) {
            // told below
        }
        throw new ApiError("30003", "请输入正确的数字");
    }

    /** The company's intended products (IntentionSKUItem: productName, industryCode, taste). */
    private JsonArray intendedProducts(Call call) throws ApiError {
        AccountApi.sessionAccount(call, store);
        long partnerId = call.requirePartner();
        JsonArray result = new JsonArray();
        synchronized (store) {
            for (JsonObject product : store.where("partnerProducts", "partnerId", partnerId)) {
                result.add(product.deepCopy());
            }
        }
        return result;
    }
}
