// Part of the backend stand-in (see StubServer): the anti-corruption cloud (lotus): the news
// categories' sub-categories, a news article's content, and the reports with their follow-ups.
// data/lotus.json "newsCategories": id, name, parent, image; the article fields are those of
// data.json "news" (content; videoUrl, a video's or a PDF's file, fileDTOList of image/desc,
// examinationId where the type needs them); "reports": the ReportDetailPoJo fields (id, queryCode,
// reportTime, reportType 匿名/实名, reportCategory*, reportDepartment*, reportObject, reportTitle, reportContent, reportAttachment,
// reportPerson*, caseStatus (0 new, 1 in hand, 2 closed), reportCommentList of reportId, content, type 1 from the office / 2
// from the reporter, replyTime, isAnonymous) and accountId (a named report's reporter); "exams": id,
// title, kind (online: the first training's, offline: a visit's), questionList of title,
// answerArray, answerIndex (from 1); "examRecords": accountId, partnerId, examinationId,
// examinationTitle, visitId, visitSession, teacherId, score, gmtCreate (milliseconds); "visits":
// id, partnerId, cooperationName, visitAddress, visitSession, visitDate (milliseconds), visitNotes,
// auditStatus (0 waiting, 1 approved, 2 refused), auditReason, initiatorUserName, gmtCreate,
// partnerUserList of name, squirrelUserList of username, positionName; "teacherScores": teacherId,
// teacherName, teacherAddress, visitId, accountId, score; "visitSessions": name, seconds of id,
// name, fatherName. A cooperation (data.json "cooperations") has id and squirrelUserList too.
// The ICAC letters (findLotusFile, partnerLotusFile) are LotusMineApi's.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LotusApi {

    private final Store store;

    LotusApi(Store store) {
        this.store = store;
    }

    void register(Router router) {
        registerReports(router);
        registerExams(router);
        registerScanExams(router);
        registerVisits(router);
        router.add("GET", "/api/m/lotus/sonCategory", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                call.requireSession();
                return sonCategories(call.required("category", "分类"));
            }
        });
        router.add("GET", "/api/m/lotus/newsContent", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                call.requireSession();
                String newsId = call.required("newsId", "资讯ID");
                synchronized (store) {
                    JsonObject news = store.first("news", "id", newsId);
                    if (news == null) {
                        throw new ApiError("30001", "资讯不存在");
                    }
                    JsonObject copy = news.deepCopy();
                    if (copy.has("videoUrl")) {
                        copy.addProperty("videoUrl", FileApi.absolute(call, copy.get("videoUrl").getAsString()));
                    }
                    return copy;
                }
            }
        });
    }

    private void registerReports(Router router) {
        router.add("GET", "/api/m/lotus/white/categoryOfTwo", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return sonCategories(call.required("category", "分类"));
            }
        });
        router.add("POST", "/api/m/lotus/white/upDateQueryCodeOther", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return submitReport(call, 0);
            }
        });
        router.add("POST", "/api/m/lotus/upDateQueryCode", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return submitReport(call, call.requireSession().accountId);
            }
        });
        router.add("POST", "/api/m/lotus/white/upDateReportPersonInfo", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                String phone = call.required("reportPersonPhone", "手机号");
                if (!phone.matches("\\d{11}")) {
                    throw new ApiError("10001", "手机号格式错误");
                }
                synchronized (store) {
                    JsonObject report = store.first("reports", "queryCode", call.required("queryCode", "查询码"));
                    if (report == null) {
                        throw new ApiError("30002", "举报不存在");
                    }
                    report.addProperty("reportPersonPhone", phone);
                    report.addProperty("reportPersonMail", AccountApi.text(call.body, "reportPersonMail"));
                }
                return null;
            }
        });
        router.add("GET", "/api/m/lotus/white/selectReportByCode", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                synchronized (store) {
                    JsonObject report = store.first("reports", "queryCode", call.required("code", "查询码"));
                    return report == null ? null : reportOut(report);
                }
            }
        });
        router.add("GET", "/api/m/lotus/selectReports", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long accountId = call.requireSession().accountId;
                int pageSize = Math.max(1, call.intParam("pageSize", 10));
                int currentPage = Math.max(1, call.intParam("currentPage", 1));
                List<JsonObject> mine = new ArrayList<>();
                synchronized (store) {
                    for (JsonObject report : store.where("reports", "accountId", accountId)) {
                        mine.add(0, reportOut(report));
                    }
                }
                JsonArray page = new JsonArray();
                for (int i = (currentPage - 1) * pageSize; i < Math.min(mine.size(), currentPage * pageSize); i++) {
                    page.add(mine.get(i));
                }
                return page;
            }
        });
        router.add("GET", "/api/m/lotus/selectReportById", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long accountId = call.requireSession().accountId;
                synchronized (store) {
                    JsonObject report = store.first("reports", "id", call.required("id", "举报ID"));
                    if (report == null || AccountApi.text(report, "accountId").isEmpty()
                            || Long.parseLong(AccountApi.text(report, "accountId")) != accountId) {
                        throw new ApiError("30002", "举报不存在");
                    }
                    return reportOut(report);
                }
            }
        });
        router.add("POST", "/api/m/lotus/white/submitContent", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                String content = call.required("content", "回复内容");
                synchronized (store) {
                    JsonObject report = store.first("reports", "id", call.required("reportId", "举报ID"));
                    if (report == null) {
                        throw new ApiError("30002", "举报不存在");
                    }
                    JsonObject comment = new JsonObject();
                    comment.addProperty("reportId", AccountApi.text(report, "id"));
                    comment.addProperty("content", content);
                    comment.addProperty("type", "2");
                    comment.addProperty("replyTime", now());
                    comment.addProperty("isAnonymous", !report.has("accountId"));
                    if (!report.has("reportCommentList")) {
                        report.add("reportCommentList", new JsonArray());
                    }
                    report.getAsJsonArray("reportCommentList").add(comment);
                }
                return null;
            }
        });
    }

    private void registerExams(Router router) {
        router.add("GET", "/api/m/lotus/examinationContent", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                call.requireSession();
                return exam("id", call.required("id", "试卷ID"));
            }
        });
        router.add("GET", "/api/m/lotus/examinationOnLine", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                call.requireSession();
                return exam("kind", "online");
            }
        });
        router.add("GET", "/api/m/lotus/examinationOffLine", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                call.requireSession();
                return exam("kind", "offline");
            }
        });
        router.add("POST", "/api/m/lotus/examinationSubmit", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return submitExam(call);
            }
        });
        router.add("GET", "/api/m/lotus/examList", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long accountId = call.requireSession().accountId;
                long partnerId = call.requirePartner();
                int pageSize = Math.max(1, call.intParam("pageSize", 10));
                int currentPage = Math.max(1, call.intParam("currentPage", 1));
                List<JsonObject> mine = new ArrayList<>();
                synchronized (store) {
                    for (JsonObject record : store.where("examRecords", "accountId", accountId)) {
                        if (record.get("partnerId").getAsLong() == partnerId) {
                            mine.add(0, record.deepCopy());
                        }
                    }
                }
                JsonArray page = new JsonArray();
                for (int i = (currentPage - 1) * pageSize; i < Math.min(mine.size(), currentPage * pageSize); i++) {
                    page.add(mine.get(i));
                }
                return page;
            }
        });
    }

    private void registerScanExams(Router router) {
        router.add("GET", "/api/m/lotus/cooperationExamList", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                call.requireSession();
                String partnerId = call.required("partnerId", "伙伴ID");
                // the company's approved visits, under their cooperations
                java.util.Map<String, JsonArray> byCooperation = new java.util.LinkedHashMap<>();
                synchronized (store) {
                    for (JsonObject visit : store.where("visits", "partnerId", partnerId)) {
                        if (!"1".equals(AccountApi.text(visit, "auditStatus"))) {
                            continue;
                        }
                        String name = AccountApi.text(visit, "cooperationName");
                        if (!byCooperation.containsKey(name)) {
                            byCooperation.put(name, new JsonArray());
                        }
                        JsonObject item = new JsonObject();
                        item.add("id", visit.get("id"));
                        item.addProperty("visitAddress", AccountApi.text(visit, "visitAddress"));
                        item.addProperty("visitSession", AccountApi.text(visit, "visitSession"));
                        byCooperation.get(name).add(item);
                    }
                }
                JsonArray cooperations = new JsonArray();
                for (java.util.Map.Entry<String, JsonArray> entry : byCooperation.entrySet()) {
                    JsonObject cooperation = new JsonObject();
                    cooperation.addProperty("cooperationName", entry.getKey());
                    cooperation.add("visitList", entry.getValue());
                    cooperations.add(cooperation);
                }
                JsonObject result = new JsonObject();
                result.add("cooperationList", cooperations);
                return result;
            }
        });
        router.add("GET", "/api/m/lotus/isScore", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long accountId = call.requireSession().accountId;
                String teacherId = call.required("teacherId", "讲师ID");
                String visitId = call.required("visitId", "预约ID");
                // "1": the teacher is rated already, the exam follows; "2": the teacher is to be rated first
                synchronized (store) {
                    for (JsonObject scored : store.where("teacherScores", "visitId", visitId)) {
                        if (teacherId.equals(AccountApi.text(scored, "teacherId")) && scored.get("accountId").getAsLong() == accountId) {
                            return "1";
                        }
                    }
                }
                return "2";
            }
        });
        router.add("POST", "/api/m/lotus/teacherScore", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                JsonObject scored = new JsonObject();
                scored.addProperty("accountId", call.requireSession().accountId);
                for (String field : new String[]{"teacherId", "teacherName", "teacherAddress", "visitId"}) {
                    scored.addProperty(field, call.required(field, "讲师信息"));
                }
                scored.addProperty("score", call.intParam("score", 0));
                synchronized (store) {
                    store.list("teacherScores").add(scored);
                }
                return null;
            }
        });
    }

    private void registerVisits(Router router) {
        router.add("GET", "/api/m/lotus/visitList", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                int pageSize = Math.max(1, call.intParam("pageSize", 10));
                int currentPage = Math.max(1, call.intParam("currentPage", 1));
                List<JsonObject> visits = new ArrayList<>();
                synchronized (store) {
                    for (JsonObject visit : store.where("visits", "partnerId", partnerId)) {
                        visits.add(0, visit.deepCopy());
                    }
                }
                JsonArray page = new JsonArray();
                for (int i = (currentPage - 1) * pageSize; i < Math.min(visits.size(), currentPage * pageSize); i++) {
                    page.add(visits.get(i));
                }
                return page;
            }
        });
        router.add("GET", "/api/m/lotus/visitSession", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                call.requireSession();
                synchronized (store) {
                    return store.list("visitSessions").deepCopy();
                }
            }
        });
        router.add("GET", "/api/m/lotus/visitContent", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                long partnerId = call.requirePartner();
                synchronized (store) {
                    JsonObject visit = store.first("visits", "id", call.required("visitId", "预约ID"));
                    if (visit == null || visit.get("partnerId").getAsLong() != partnerId) {
                        throw new ApiError("30005", "预约不存在");
                    }
                    JsonObject out = visit.deepCopy();
                    out.addProperty("partnerName", AccountApi.text(store.first("partners", "id", partnerId), "name"));
                    return out;
                }
            }
        });
        router.add("POST", "/api/m/lotus/visitSubmit", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return submitVisit(call);
            }
        });
    }

    /** Stores a visit request of the session's company, waiting for its audit (auditStatus 0). */
    private String submitVisit(Call call) throws ApiError {
        long accountId = call.requireSession().accountId;
        long partnerId = call.requirePartner();
        String cooperationId = call.required("cooperationId", "预约项目");
        String date = call.required("visitDate", "预约日期");
        String session = call.required("visitSession", "预约场次");
        String[] visitors = call.required("partnerUsersName", "来访人员").split(",");
        String squirrelId = call.required("squirrelUsersId", "橡果对接人");
        long visitDate;
        try {
            visitDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
        } catch (java.text.ParseException e) {
            throw new ApiError("10001", "预约日期格式错误");
        }
        synchronized (store) {
            JsonObject cooperation = store.first("cooperations", "id", cooperationId);
            if (cooperation == null || cooperation.get("partnerId").getAsLong() != partnerId) {
                throw new ApiError("30006", "合作项目不存在");
            }
            JsonArray squirrels = new JsonArray();
            for (JsonElement element : cooperation.getAsJsonArray("squirrelUserList")) {
                if (squirrelId.equals(AccountApi.text(element.getAsJsonObject(), "id"))) {
                    squirrels.add(element.deepCopy());
                }
            }
            if (squirrels.size() == 0) {
                throw new ApiError("30006", "橡果对接人不存在");
            }
            JsonArray partnerUsers = new JsonArray();
            for (String name : visitors) {
                JsonObject user = new JsonObject();
                user.addProperty("name", name);
                partnerUsers.add(user);
            }
            JsonObject visit = new JsonObject();
            visit.addProperty("id", store.nextId("visits"));
            visit.addProperty("partnerId", partnerId);
            visit.addProperty("cooperationName", AccountApi.text(cooperation, "name"));
            visit.addProperty("visitAddress", "");
            visit.addProperty("visitSession", session);
            visit.addProperty("visitDate", visitDate);
            visit.addProperty("visitNotes", AccountApi.text(call.body, "visitNotes"));
            visit.addProperty("auditStatus", "0");
            visit.addProperty("auditReason", "");
            visit.addProperty("initiatorUserName", AccountApi.text(store.first("accounts", "id", accountId), "name"));
            visit.addProperty("gmtCreate", now());
            visit.add("partnerUserList", partnerUsers);
            visit.add("squirrelUserList", squirrels);
            store.list("visits").add(visit);
        }
        return "预约成功";
    }

    private JsonObject exam(String field, String value) throws ApiError {
        synchronized (store) {
            JsonObject exam = store.first("exams", field, value);
            if (exam == null) {
                throw new ApiError("30003", "暂无试卷");
            }
            JsonObject out = exam.deepCopy();
            out.remove("kind");
            return out;
        }
    }

    /**
     * Records the score of the session's account for its company; 100 in the first training's
     * exam completes the company's first training.
     */
    private String submitExam(Call call) throws ApiError {
        long accountId = call.requireSession().accountId;
        long partnerId = call.requirePartner();
        String examId = call.required("examinationId", "试卷ID");
        int score = call.intParam("score", -1);
        if (score < 0 || score > 100) {
            throw new ApiError("10001", "分数错误");
        }
        synchronized (store) {
            JsonObject exam = store.first("exams", "id", examId);
            if (exam == null) {
                throw new ApiError("30003", "暂无试卷");
            }
            JsonObject record = new JsonObject();
            record.addProperty("accountId", accountId);
            record.addProperty("partnerId", partnerId);
            record.addProperty("examinationId", examId);
            record.addProperty("examinationTitle", AccountApi.text(exam, "title"));
            record.addProperty("visitId", call.intParam("visitId", 0));
            record.addProperty("teacherId", call.intParam("teacherId", 0));
            JsonObject visit = store.first("visits", "id", call.intParam("visitId", 0));
            record.addProperty("visitSession", visit == null ? "" : AccountApi.text(visit, "visitSession"));
            record.addProperty("score", score);
            record.addProperty("gmtCreate", System.currentTimeMillis());
            store.list("examRecords").add(record);
            if (score == 100 && "online".equals(AccountApi.text(exam, "kind"))) {
                store.first("partners", "id", partnerId).addProperty("lotusStatus", 1);
            }
        }
        return "提交成功";
    }

    /**
     * Stores a report: anonymous (accountId 0) with a new query code, or named after the session's
     * account. The stored report is the answer.
     */
    private JsonObject submitReport(Call call, long accountId) throws ApiError {
        JsonObject report = new JsonObject();
        for (String field : new String[]{"reportCategoryId", "reportCategoryName", "reportDepartment", "reportDepartmentId", "reportObject", "reportTitle", "reportContent"}) {
            report.addProperty(field, call.required(field, "举报内容"));
        }
        report.addProperty("reportAttachment", AccountApi.text(call.body, "reportAttachment"));
        synchronized (store) {
            long id = store.nextId("reports");
            report.addProperty("id", String.valueOf(id));
            report.addProperty("queryCode", String.format("JB%06d", 100000 + id * 7919 % 900000));
            report.addProperty("reportTime", now());
            report.addProperty("caseStatus", "0");
            report.add("reportCommentList", new JsonArray());
            if (accountId != 0) {
                JsonObject account = store.first("accounts", "id", accountId);
                report.addProperty("accountId", accountId);
                report.addProperty("reportType", "实名");
                report.addProperty("reportPerson", AccountApi.text(account, "name"));
                report.addProperty("reportPersonPhone", AccountApi.text(account, "mobile"));
            } else {
                report.addProperty("reportType", "匿名");
            }
            store.list("reports").add(report);
            return reportOut(report);
        }
    }

    private static JsonObject reportOut(JsonObject report) {
        JsonObject out = report.deepCopy();
        out.remove("accountId");
        return out;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The sub-categories whose parent is the category. */
    private JsonArray sonCategories(String category) {
        JsonArray result = new JsonArray();
        synchronized (store) {
            for (JsonObject son : store.where("newsCategories", "parent", category)) {
                result.add(son.deepCopy());
            }
        }
        return result;
    }
}
