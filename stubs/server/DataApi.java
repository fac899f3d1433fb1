// Part of the backend stand-in (see StubServer): the data tab's product data (plan, oldPartner),
// computed from the records kept here. The month's product list: the company's budgets of the
// month (data.json "budgets") with what its purchase orders of the month ("purchaseOrders", closed
// ones aside) take of each, per day, and the product's category and taste ("partnerProducts") as
// its labels. The analyses of one product over the last 30 or 90 days, today included, from
// data/productdata.json: "problemGoods" (partnerId, productCode, date yyyy-MM-dd, type, num),
// "productComments" (partnerId, productCode, date, star 1 to 5: 2 or less is a bad comment,
// reason) and "productSales" (partnerId, productCode, date, city, num).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataApi {

    private static final int PAGE_SIZE = 20;
    private static final List<String> CLOSED = Arrays.asList("1", "7", "8", "9");
    private static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd");

    private final Store store;

    DataApi(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.add("GET", "/api/m/demand/plan/productList", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return productList(call);
            }
        });
        router.add("GET", "/api/p/oldPartner/productData/questionGoods", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return analysis(call, "problemGoods", new String[][]{{"num", "问题件数"}, {"count", "问题单数"}}, "type", "num");
            }
        });
        router.add("GET", "/api/p/oldPartner/productData/badComment", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return analysis(call, "productComments", new String[][]{{"bad", "差评数"}, {"comments", "评价数"}, {"badRate", "差评率(%)"}}, "reason", "bad");
            }
        });
        router.add("GET", "/api/p/oldPartner/productData/regionDistribution", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return analysis(call, "productSales", new String[][]{{"num", "销量"}, {"cities", "覆盖地市数"}}, "city", "num");
            }
        });
    }

    /**
     * The company's budgets of the month that dateYmd (yyyyMM or yyyyMMdd) names, 20 a page
     * (ProductChartItem): budget taken, left and its percentage, and the taking per day.
     */
    private JsonArray productList(Call call) throws ApiError {
        long partnerId = call.requirePartner();
        String dateYmd = call.required("dateYmd", "日期");
        if (!dateYmd.matches("\\d{6}(\\d{2})?")) {
            throw new ApiError("10001", "日期格式错误");
        }
        YearMonth month = YearMonth.of(Integer.parseInt(dateYmd.substring(0, 4)), Integer.parseInt(dateYmd.substring(4, 6)));
        int page = Math.max(1, call.intParam("page", 1));
        JsonArray result = new JsonArray();
        synchronized (store) {
            List<JsonObject> budgets = store.where("budgets", "partnerId", partnerId);
            budgets.removeIf(budget -> !budget.get("dateYm").getAsString().equals(month.toString()));
            for (JsonObject budget : budgets.subList(Math.min(budgets.size(), (page - 1) * PAGE_SIZE), Math.min(budgets.size(), page * PAGE_SIZE))) {
                result.add(productItem(partnerId, budget, month));
            }
        }
        return result;
    }

    private JsonObject productItem(long partnerId, JsonObject budget, YearMonth month) {
        String barCode = budget.get("productBarCode").getAsString();
        Map<String, BigDecimal> perDay = new LinkedHashMap<>();
        for (int day = 1; day <= month.lengthOfMonth(); day++) {
            perDay.put(month.atDay(day).format(YMD), BigDecimal.ZERO);
        }
        BigDecimal taken = BigDecimal.ZERO;
        for (JsonObject order : store.where("purchaseOrders", "partnerId", partnerId)) {
            String created = order.get("gmtCreate").getAsString();
            if (barCode.equals(order.get("productBarCode").getAsString()) && created.startsWith(month.toString())
                    && !CLOSED.contains(order.get("purchaseStatus").getAsString())) {
                BigDecimal num = new BigDecimal(order.get("purchaseNumTotal").getAsString());
                String day = created.substring(0, 10).replace("-", "");
                perDay.put(day, perDay.get(day).add(num));
                taken = taken.add(num);
            }
        }
        String planNum = AccountApi.text(budget, "planNum");
        BigDecimal plan = new BigDecimal(planNum.isEmpty() ? "0" : planNum);
        JsonObject item = new JsonObject();
        item.addProperty("productName", budget.get("productName").getAsString());
        item.addProperty("productBarCode", barCode);
        item.addProperty("budgetPercentage", plan.signum() == 0 ? 0
                : Math.min(100, taken.multiply(BigDecimal.valueOf(100)).divide(plan, 0, RoundingMode.DOWN).intValue()));
        item.addProperty("budgetFinished", taken.toPlainString());
        item.addProperty("budgetLeft", plan.subtract(taken).max(BigDecimal.ZERO).toPlainString());
        JsonArray labels = new JsonArray();
        for (JsonObject product : store.where("partnerProducts", "partnerId", partnerId)) {
            if (product.get("productName").getAsString().equals(budget.get("productName").getAsString())) {
                labels.add(product.get("industryName").getAsString());
                labels.add(product.get("taste").getAsString());
            }
        }
        item.add("labels", labels);
        JsonArray chart = new JsonArray();
        for (Map.Entry<String, BigDecimal> day : perDay.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("dateYmd", day.getKey());
            row.addProperty("value", day.getValue().toPlainString());
            chart.add(row);
        }
        item.add("chart", chart);
        return item;
    }

    /**
     * One product's analysis (ProductAnalyzeData) of the company's records in the list, over the
     * last 30 (dataType 0) or 90 (1) days: each indicator over the whole range (overview) and per
     * day (chart), and the groupField's values with the groupKey measure of each (structure),
     * groups measuring 0 left out.
     */
    private JsonObject analysis(Call call, String listName, String[][] indicators, String groupField, String groupKey) throws ApiError {
        long partnerId = call.requirePartner();
        String productCode = call.param("productCode");
        if (productCode == null || productCode.trim().isEmpty() || productCode.equals("null")) {
            throw new ApiError("10001", "产品编码不能为空");
        }
        String dataType = call.param("dataType");
        if (!"0".equals(dataType) && !"1".equals(dataType)) {
            throw new ApiError("10001", "数据类型错误");
        }
        LocalDate today = LocalDate.now();
        LocalDate first = today.minusDays("0".equals(dataType) ? 29 : 89);
        Map<String, List<JsonObject>> perDay = new LinkedHashMap<>();
        for (LocalDate day = first; !day.isAfter(today); day = day.plusDays(1)) {
            perDay.put(day.format(YMD), new ArrayList<JsonObject>());
        }
        List<JsonObject> records = new ArrayList<>();
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        synchronized (store) {
            for (JsonObject record : store.where(listName, "productCode", productCode.trim())) {
                List<JsonObject> day = perDay.get(record.get("date").getAsString().replace("-", ""));
                if (record.get("partnerId").getAsLong() == partnerId && day != null) {
                    day.add(record);
                    records.add(record);
                    String group = record.get(groupField).getAsString();
                    if (!groups.containsKey(group)) {
                        groups.put(group, new ArrayList<JsonObject>());
                    }
                    groups.get(group).add(record);
                }
            }
        }
        JsonObject data = new JsonObject();
        JsonArray overview = new JsonArray();
        for (String[] indicator : indicators) {
            JsonObject item = new JsonObject();
            item.addProperty("key", indicator[0]);
            item.addProperty("title", indicator[1]);
            item.addProperty("value", measure(indicator[0], records));
            overview.add(item);
        }
        data.add("overview", overview);
        JsonArray chart = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> day : perDay.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("dateYmd", day.getKey());
            for (String[] indicator : indicators) {
                row.addProperty(indicator[0], measure(indicator[0], day.getValue()));
            }
            chart.add(row);
        }
        data.add("chart", chart);
        JsonArray structure = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> group : groups.entrySet()) {
            String value = measure(groupKey, group.getValue());
            if (!value.equals("0")) {
                JsonObject row = new JsonObject();
                row.addProperty("title", group.getKey());
                row.addProperty("value", value);
                structure.add(row);
            }
        }
        data.add("structure", structure);
        return data;
    }

    /**
     * The indicator over the records: num (their quantities summed), count and comments (how
     * many), bad (how many have 2 stars or less), badRate (bad of all, in percent), cities (how
     * many cities).
     */
    private static String measure(String key, List<JsonObject> records) {
        BigDecimal sum = BigDecimal.ZERO;
        int bad = 0;
        Set<String> cities = new HashSet<>();
        for (JsonObject record : records) {
            if (key.equals("num")) {
                sum = sum.add(new BigDecimal(record.get("num").getAsString()));
            } else if (key.startsWith("bad") && record.get("star").getAsInt() <= 2) {
                bad++;
            } else if (key.equals("cities")) {
                cities.add(record.get("city").getAsString());
            }
        }
        switch (key) {
            case "num":
                return sum.stripTrailingZeros().toPlainString();
            case "bad":
                return String.valueOf(bad);
            case "badRate":
                return records.isEmpty() ? "0" : BigDecimal.valueOf(bad * 100L).divide(BigDecimal.valueOf(records.size()), 1, RoundingMode.HALF_UP).toPlainString();
            case "cities":
                return String.valueOf(cities.size());
            default:
                return String.valueOf(records.size());
        }
    }
}
