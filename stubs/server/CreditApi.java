// Part of the backend stand-in (see StubServer): the credit screens (plan): the company's credit
// level, its credits to apply for, the applications (details) whose stamped letter is to be
// uploaded, and those applied. data/credit.json "reputations": partnerId, reputationCode,
// reputationLevel, reputationLevelName, monthlyInterestRate, financialSupportQuota;
// "honestCredits": id, partnerId, honestCreditCode, settlementBillCode, settlementAuditDate,
// payableDate, invoiceAmount, remainingPaymentAmount, maximumApplicableAmount, availableAmount,
// cashDiscountMonthlyInterestRate, status (1 to apply, 2 applied); "honestCreditDetails": the
// credit's fields with creditId, applyAmount, applyDate, applicationLetterUrl, auditDate,
// cashSurrender, paidAmount, noPaidAmount, paymentDate and status (2 letter to upload, 3 in
// review, 4 to pay, 5 failed, 6 paid). Lists filter by status (statusStr) and by date (startTime,
// endTime, yyyy-MM-dd): a credit's settlement audit date, a detail's apply date.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class CreditApi {

    private final Store store;

    CreditApi(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.add("GET", "/api/m/snt/plan/partnerReputationInformation/query", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                JsonArray result = new JsonArray();
                synchronized (store) {
                    for (JsonObject level : store.where("reputations", "partnerId", partnerId)) {
                        result.add(level.deepCopy());
                    }
                }
                return result;
            }
        });
        router.add("GET", "/api/m/snt/plan/partnerHonestCredit/query", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return query(call, "honestCredits", "settlementAuditDate");
            }
        });
        router.add("GET", "/api/m/snt/plan/partnerHonestCreditDetail/query", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return query(call, "honestCreditDetails", "applyDate");
            }
        });
        router.add("PUT", "/api/m/snt/plan/partnerHonestCredit/batchUpdateApplyInfo", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return apply(call);
            }
        });
        router.add("PUT", "/api/m/snt/plan/partnerHonestCreditDetail/uploadApplicationLetter", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                String letters = call.required("applicationLetterUrl", "申请函");
                synchronized (store) {
                    JsonObject detail = store.first("honestCreditDetails", "id", call.required("id", "申请"));
                    if (detail == null || detail.get("partnerId").getAsLong() != partnerId || detail.get("status").getAsInt() > 2) {
                        throw new ApiError("10006", "申请不存在或已提交");
                    }
                    detail.addProperty("applicationLetterUrl", letters);
                    detail.addProperty("status", 3);
                }
                return "success";
            }
        });
    }

    /** The company's records of the list whose status is one of statusStr, dated within the range. */
    private JsonArray query(Call call, String list, String dateField) throws ApiError {
        long partnerId = call.requirePartner();
        List<String> statuses = Arrays.asList(call.required("statusStr", "状态").split(","));
        String start = call.param("startTime");
        String end = call.param("endTime");
        JsonArray result = new JsonArray();
        synchronized (store) {
            for (JsonObject item : store.where(list, "partnerId", partnerId)) {
                String date = AccountApi.text(item, dateField);
                date = date.length() > 10 ? date.substring(0, 10) : date;
                if (statuses.contains(AccountApi.text(item, "status"))
                        && (start == null || start.isEmpty() || date.compareTo(start) >= 0)
                        && (end == null || end.isEmpty() || date.compareTo(end) <= 0)) {
                    result.add(item.deepCopy());
                }
            }
        }
        return result;
    }

    /**
     * Applies for each credit listed (partnerHonestCreditDTOList of id, applyAmount above 0 and at
     * most its maximum): the credit is applied and an application with its letter to upload
     * follows. None is applied if one fails.
     */
    private String apply(Call call) throws ApiError {
        long partnerId = call.requirePartner();
        JsonElement list = call.body.get("partnerHonestCreditDTOList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw new ApiError("10001", "请先选择数据");
        }
        synchronized (store) {
            List<JsonObject> credits = new ArrayList<>();
            List<BigDecimal> amounts = new ArrayList<>();
            for (JsonElement element : list.getAsJsonArray()) {
                JsonObject item = element.getAsJsonObject();
                JsonObject credit = store.first("honestCredits", "id", AccountApi.text(item, "id"));
                if (credit == null || credit.get("partnerId").getAsLong() != partnerId || credit.get("status").getAsInt() != 1) {
                    throw new ApiError("10006", "信用不存在或已申请");
                }
                BigDecimal amount;
                try {
                    amount = new BigDecimal(AccountApi.text(item, "applyAmount"));
                } catch (NumberFormatException e) {
                    throw new ApiError("10001", "申请金额格式错误");
                }
                if (amount.signum() <= 0 || amount.compareTo(new BigDecimal(AccountApi.text(credit, "maximumApplicableAmount"))) > 0) {
                    throw new ApiError("10001", "申请金额不能超过最大可申请额度" + AccountApi.text(credit, "maximumApplicableAmount"));
                }
                credits.add(credit);
                amounts.add(amount);
            }
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            for (int i = 0; i < credits.size(); i++) {
                JsonObject credit = credits.get(i);
                credit.addProperty("status", 2);
                JsonObject detail = credit.deepCopy();
                detail.addProperty("id", store.nextId("honestCreditDetails"));
                detail.addProperty("creditId", credit.get("id").getAsLong());
                detail.addProperty("applyAmount", amounts.get(i).toPlainString());
                detail.addProperty("applyDate", now);
                store.list("honestCreditDetails").add(detail);
            }
        }
        return "success";
    }
}
