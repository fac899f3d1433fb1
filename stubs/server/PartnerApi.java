// Part of the backend stand-in (see StubServer): partner companies (plan), their staff, their
// contact and their intended products, and the dictionaries the company forms read.
// data.json "partners": id plus the company record the app reads as pdcPartnerDTO (code, name,
// typeCode, typeCodeName, levelCode, sourceCode, lotusStatusCode, contact*, businessLicence*...),
// and purchasePartner, lotusStatus (lotusStatusDTO.status); "staff": partnerId, accountId,
// loginId (the mobile), name, email, identityCard, adminFlag (0 administrator), financeFlag
// (0 finance), tsignFlag (1 the seal keeper, one per company); "partnerProducts": partnerId,
// industryCode (a productDict category id), industryName, productName, taste; "companyTypes":
// code, name; "productDict": category and taste lists of {id, value}.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

/**
 * Routes on one company first tie the session's account to it through membership(), which returns
 * its staff row or refuses; member changes also need that row's adminFlag to be 0, and all store
 * access runs under the store lock. partnerInfo answers a copy of the record without the
 * NOT_IN_RECORD fields, with "/files/" paths turned into URLs and the products attached. New
 * records get ids from store.nextId; a company's creator becomes administrator (adminFlag 0) and
 * added members do not (1). A seal request clears tsignFlag across the company before setting it
 * on one member, so the company keeps a single keeper.
 */
public class PartnerApi {

    /** pdcPartnerDTO leaves these out: they travel beside it. */
    private static final String[] NOT_IN_RECORD = {"id", "purchasePartner", "lotusStatus"};

    /** Record fields holding file URLs. */
    private static final String[] FILE_FIELDS = {"businessLicenceUrl", "xxxProductionLicenceUrl",
            "xxxBusinessLicenceUrl", "taxpayerAuthUrl", "openLicenceUrl", "foreignBusinessLicenceUrl",
            "inOutCustomsLicenceUrl", "foreignInvestmentLicenceUrl"};

    private final Store store;

    PartnerApi(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.add("GET", "/api/m/pdc/partner/list", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return partnerList(call);
            }
        });
        router.add("POST", "/api/m/change/partner", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                JsonObject account = AccountApi.sessionAccount(call, store);
                long partnerId = parseId(call.required("partnerId", "伙伴ID"));
                synchronized (store) {
                    membership(account, partnerId);
                }
                call.session.partnerId = partnerId;
                return null;
            }
        });
        router.add("GET", "/api/m/partner/info", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return partnerInfo(call);
            }
        });
        router.add("GET", "/api/m/register/partner/types", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                synchronized (store) {
                    return store.list("companyTypes").deepCopy();
                }
            }
        });
        router.add("POST", "/api/m/pdc/partner/submit", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return submitPartner(call);
            }
        });
        router.add("POST", "/api/m/pdc/partner/add/contact", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return addContact(call);
            }
        });
        router.add("GET", "/api/m/main/data/dict/list", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                synchronized (store) {
                    return store.object("productDict").deepCopy();
                }
            }
        });
        router.add("POST", "/api/m/pdc/product/submit", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return submitProducts(call);
            }
        });
        router.add("GET", "/api/m/relUser/query", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return sealKeeper(call);
            }
        });
        router.add("GET", "/api/m/partner/staff/list", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return staffList(call);
            }
        });
        router.add("POST", "/api/m/partner/add/staff", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return addStaff(call);
            }
        });
        router.add("POST", "/api/m/partner/update/staff", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return updateStaff(call);
            }
        });
        router.add("POST", "/api/m/partner/del/staff", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return deleteStaff(call);
            }
        });
    }

    /** The companies the logged-in account is staff of (MyPartnerEntity). */
    private JsonArray partnerList(Call call) throws ApiError {
        JsonObject account = AccountApi.sessionAccount(call, store);
        JsonArray result = new JsonArray();
        synchronized (store) {
            for (JsonObject staff : store.where("staff", "accountId", account.get("id").getAsLong())) {
                JsonObject partner = store.first("partners", "id", staff.get("partnerId").getAsLong());
                if (partner == null) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("partnerId", partner.get("id").getAsLong());
                item.addProperty("partnerName", AccountApi.text(partner, "name"));
                item.addProperty("partnerCode", AccountApi.text(partner, "code"));
                item.addProperty("typeCodeName", AccountApi.text(partner, "typeCodeName"));
                item.addProperty("adminFlag", staff.get("adminFlag").getAsInt());
                item.addProperty("financeFlag", staff.get("financeFlag").getAsInt());
                result.add(item);
            }
        }
        return result;
    }

    /** The current company (MyPartnerInfoEntity): the caller's flags in it and its record. */
    private JsonObject partnerInfo(Call call) throws ApiError {
        JsonObject account = AccountApi.sessionAccount(call, store);
        long partnerId = call.requirePartner();
        synchronized (store) {
            JsonObject staff = membership(account, partnerId);
            JsonObject partner = partner(partnerId);
            JsonObject record = partner.deepCopy();
            for (String field : NOT_IN_RECORD) {
                record.remove(field);
            }
            // seeded files are kept as paths of this server; the app gets their URLs
            for (String field : FILE_FIELDS) {
                String path = AccountApi.text(record, field);
                if (path.startsWith("/files/")) {
                    record.addProperty(field, FileApi.absolute(call, path));
                }
            }
            JsonArray products = new JsonArray();
            for (JsonObject product : store.where("partnerProducts", "partnerId", partnerId)) {
                products.add(product.deepCopy());
            }
            record.add("pdcPartnerProductDTOS", products);
            JsonObject info = new JsonObject();
            info.addProperty("partnerId", partnerId);
            info.addProperty("partnerName", AccountApi.text(partner, "name"));
            info.addProperty("partnerCode", AccountApi.text(partner, "code"));
            info.addProperty("adminFlag", staff.get("adminFlag").getAsString());
            info.addProperty("financeFlag", staff.get("financeFlag").getAsInt());
            info.add("contactPhone", partner.has("contactPhone") ? partner.get("contactPhone") : JsonNull.INSTANCE);
            info.addProperty("productSize", products.size());
            info.addProperty("purchasePartner", partner.has("purchasePartner") ? partner.get("purchasePartner").getAsInt() : 0);
            info.add("pdcPartnerDTO", record);
            JsonObject lotus = new JsonObject();
            lotus.addProperty("status", partner.has("lotusStatus") ? partner.get("lotusStatus").getAsInt() : 0);
            info.add("lotusStatusDTO", lotus);
            return info;
        }
    }

    /**
     * Stores a new company with the caller as its administrator and answers its id; it starts as
     * a potential supplier (level 1) without contact or products.
     */
    private String submitPartner(Call call) throws ApiError {
        JsonObject account = AccountApi.sessionAccount(call, store);
        String name = call.required("name", "企业名称");
        String typeCode = call.required("typeCode", "伙伴类型");
        String licenceNo = call.required("businessLicenceNo", "统一社会信用编码");
        String licenceUrl = call.param("businessLicenceUrl");
        synchronized (store) {
            JsonObject type = store.first("companyTypes", "code", typeCode);
            if (type == null) {
                throw new ApiError("10010", "伙伴类型不存在");
            }
            if (store.first("partners", "businessLicenceNo", licenceNo) != null) {
                throw new ApiError("10011", "该企业已注册");
            }
            long id = store.nextId("partners");
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            JsonObject partner = new JsonObject();
            partner.addProperty("id", id);
            partner.addProperty("code", String.format("P%06d", id));
            partner.addProperty("name", name);
            partner.addProperty("typeCode", typeCode);
            partner.addProperty("typeCodeName", type.get("name").getAsString());
            partner.addProperty("businessLicenceNo", licenceNo);
            partner.add("businessLicenceUrl", licenceUrl == null ? JsonNull.INSTANCE : new JsonPrimitive(licenceUrl));
            partner.addProperty("levelCode", "1");
            partner.addProperty("sourceCode", "1");
            partner.addProperty("lotusStatusCode", "1");
            partner.addProperty("lotusTypeCode", "1");
            partner.addProperty("status", 1);
            partner.addProperty("creator", account.get("id").getAsString());
            partner.addProperty("gmtCreate", now);
            partner.addProperty("gmtModified", now);
            partner.addProperty("purchasePartner", 0);
            partner.addProperty("lotusStatus", 0);
            store.list("partners").add(partner);
            JsonObject staff = new JsonObject();
            staff.addProperty("id", store.nextId("staff"));
            staff.addProperty("partnerId", id);
            staff.addProperty("accountId", account.get("id").getAsLong());
            staff.addProperty("loginId", AccountApi.text(account, "mobile"));
            staff.addProperty("name", AccountApi.text(account, "name"));
            staff.addProperty("email", AccountApi.text(account, "email"));
            staff.addProperty("adminFlag", 0);
            staff.addProperty("financeFlag", 0);
            staff.addProperty("tsignFlag", 0);
            store.list("staff").add(staff);
            return String.valueOf(id);
        }
    }

    /** Sets the current company's contact. */
    private Object addContact(Call call) throws ApiError {
        JsonObject account = AccountApi.sessionAccount(call, store);
        long partnerId = call.requirePartner();
        String name = call.required("contactName", "姓名");
        String phone = call.required("contactPhone", "手机号");
        String mail = call.required("contactMail", "邮箱");
        String post = call.param("contactPost");
        synchronized (store) {
            membership(account, partnerId);
            JsonObject partner = partner(partnerId);
            partner.addProperty("contactName", name);
            partner.addProperty("contactPhone", phone);
            partner.addProperty("contactPost", post == null ? "" : post);
            partner.addProperty("contactMail", mail);
        }
        return null;
    }

    /**
     * Stores the current company's intended products (list of {industryCode: a category id,
     * productName, taste}), each checked against the dictionary.
     */
    private Object submitProducts(Call call) throws ApiError {
        JsonObject account = AccountApi.sessionAccount(call, store);
        long partnerId = call.requirePartner();
        JsonElement listElement = call.body.get("list");
        if (listElement == null || !listElement.isJsonArray() || listElement.getAsJsonArray().size() == 0) {
            throw new ApiError("10001", "产品不能为空");
        }
        synchronized (store) {
            membership(account, partnerId);
            JsonObject dict = store.object("productDict");
            JsonArray added = new JsonArray();
            for (JsonElement element : listElement.getAsJsonArray()) {
                JsonObject item = element.getAsJsonObject();
                String categoryId = AccountApi.text(item, "industryCode");
                String productName = AccountApi.text(item, "productName").trim();
                String taste = AccountApi.text(item, "taste");
                JsonObject category = find(dict.getAsJsonArray("category"), "id", categoryId);
                if (category == null) {
                    throw new ApiError("10012", "产品类别不存在");
                }
                if (productName.isEmpty()) {
                    throw new ApiError("10001", "产品名称不能为空");
                }
                if (find(dict.getAsJsonArray("taste"), "value", taste) == null) {
                    throw new ApiError("10013", "口味不存在");
                }
                JsonObject product = new JsonObject();
                product.addProperty("partnerId", partnerId);
                product.addProperty("partnerName", AccountApi.text(partner(partnerId), "name"));
                product.addProperty("industryCode", categoryId);
                product.addProperty("industryName", category.get("value").getAsString());
                product.addProperty("productName", productName);
                product.addProperty("taste", taste);
                product.addProperty("status", 1);
                added.add(product);
            }
            for (JsonElement product : added) {
                product.getAsJsonObject().addProperty("id", store.nextId("partnerProducts"));
                store.list("partnerProducts").add(product);
            }
        }
        return null;
    }

    /**
     * The seal keeper of the company named (MemberInfoEntity: loginId, tsignFlag), or null when it
     * has none.
     */
    private Object sealKeeper(Call call) throws ApiError {
        JsonObject account = AccountApi.sessionAccount(call, store);
        long partnerId = parseId(call.required("partnerId", "伙伴ID"));
        synchronized (store) {
            membership(account, partnerId);
            for (JsonObject staff : store.where("staff", "partnerId", partnerId)) {
                if (staff.get("tsignFlag").getAsInt() == 1) {
                    JsonObject member = new JsonObject();
                    member.addProperty("loginId", AccountApi.text(staff, "loginId"));
                    member.addProperty("tsignFlag", 1);
                    return member;
                }
            }
        }
        return null;
    }

    /** The current company's staff (CorpoContactRst). */
    private JsonArray staffList(Call call) throws ApiError {
        JsonObject account = AccountApi.sessionAccount(call, store);
        long partnerId = call.requirePartner();
        JsonArray result = new JsonArray();
        synchronized (store) {
            membership(account, partnerId);
            for (JsonObject staff : store.where("staff", "partnerId", partnerId)) {
                result.add(contact(staff));
            }
        }
        return result;
    }

    /**
     * Adds a member to the current company, with an account for the mobile when it has none (it
     * logs in by SMS). A member asking to keep the seal (tsignFlag 1, with identity card) takes it
     * over from the one before.
     */
    private Object addStaff(Call call) throws ApiError {
        JsonObject account = AccountApi.sessionAccount(call, store);
        long partnerId = call.requirePartner();
        String mobile = call.required("loginId", "手机号");
        String name = call.required("name", "姓名");
        int financeFlag = call.intParam("financeFlag", 1);
        boolean sealKeeper = "1".equals(call.param("tsignFlag"));
        String identityCard = call.param("identityCard");
        if (sealKeeper && (identityCard == null || identityCard.trim().isEmpty())) {
            throw new ApiError("10001", "证件号不能为空");
        }
        synchronized (store) {
            requireAdmin(membership(account, partnerId));
            if (staffOf(partnerId, mobile) != null) {
                throw new ApiError("10007", "该成员已存在");
            }
            JsonObject member = store.first("accounts", "mobile", mobile);
            if (member == null) {
                member = new JsonObject();
                member.addProperty("id", store.nextId("accounts"));
                member.addProperty("loginId", mobile);
                member.addProperty("mobile", mobile);
                member.addProperty("email", nonNull(call.param("email")));
                member.addProperty("name", name);
                store.list("accounts").add(member);
            }
            if (sealKeeper) {
                dropSealKeeper(partnerId);
            }
            JsonObject staff = new JsonObject();
            staff.addProperty("id", store.nextId("staff"));
            staff.addProperty("partnerId", partnerId);
            staff.addProperty("accountId", member.get("id").getAsLong());
            staff.addProperty("loginId", mobile);
            staff.addProperty("name", name);
            staff.addProperty("email", nonNull(call.param("email")));
            staff.addProperty("identityCard", sealKeeper ? identityCard.trim() : "");
            staff.addProperty("adminFlag", 1);
            staff.addProperty("financeFlag", financeFlag);
            staff.addProperty("tsignFlag", sealKeeper ? 1 : 0);
            store.list("staff").add(staff);
        }
        return null;
    }

    /** Changes a member of the current company (found by loginId): name, email, role, seal. */
    private Object updateStaff(Call call) throws ApiError {
        JsonObject account = AccountApi.sessionAccount(call, store);
        long partnerId = call.requirePartner();
        String loginId = call.required("loginId", "手机号");
        String name = call.required("name", "姓名");
        boolean sealKeeper = "1".equals(call.param("tsignFlag"));
        String identityCard = call.param("identityCard");
        if (sealKeeper && (identityCard == null || identityCard.trim().isEmpty())) {
            throw new ApiError("10001", "证件号不能为空");
        }
        synchronized (store) {
            requireAdmin(membership(account, partnerId));
            JsonObject staff = staffOf(partnerId, loginId);
            if (staff == null) {
                throw new ApiError("10014", "成员不存在");
            }
            staff.addProperty("name", name);
            staff.addProperty("email", nonNull(call.param("email")));
            staff.addProperty("financeFlag", call.intParam("financeFlag", staff.get("financeFlag").getAsInt()));
            if (sealKeeper) {
                dropSealKeeper(partnerId);
                staff.addProperty("tsignFlag", 1);
                staff.addProperty("identityCard", identityCard.trim());
            }
        }
        return null;
    }

    /** Removes a member (staffId: its loginId) from the current company; answers the count. */
    private Object deleteStaff(Call call) throws ApiError {
        JsonObject account = AccountApi.sessionAccount(call, store);
        long partnerId = call.requirePartner();
        String loginId = call.required("staffId", "成员");
        synchronized (store) {
            requireAdmin(membership(account, partnerId));
            JsonObject staff = staffOf(partnerId, loginId);
            if (staff == null) {
                throw new ApiError("10014", "成员不存在");
            }
            if (staff.get("adminFlag").getAsInt() == 0) {
                throw new ApiError("10015", "管理员不可删除");
            }
            if (staff.get("tsignFlag").getAsInt() == 1) {
                throw new ApiError("10016", "印章管理员不可删除");
            }
            Iterator<JsonElement> it = store.list("staff").iterator();
            while (it.hasNext()) {
                if (it.next() == staff) {
                    it.remove();
                }
            }
        }
        return 1;
    }

    private static JsonObject contact(JsonObject staff) {
        JsonObject contact = new JsonObject();
        contact.addProperty("partnerId", staff.get("partnerId").getAsLong());
        contact.addProperty("loginId", AccountApi.text(staff, "loginId"));
        contact.addProperty("name", AccountApi.text(staff, "name"));
        contact.addProperty("email", AccountApi.text(staff, "email"));
        contact.addProperty("identityCard", AccountApi.text(staff, "identityCard"));
        contact.addProperty("adminFlag", staff.get("adminFlag").getAsInt());
        contact.addProperty("financeFlag", staff.get("financeFlag").getAsInt());
        contact.addProperty("tsignFlag", staff.get("tsignFlag").getAsInt());
        return contact;
    }

    /** The account's staff record in the company; not being staff of it is refused. */
    private JsonObject membership(JsonObject account, long partnerId) throws ApiError {
        for (JsonObject staff : store.where("staff", "accountId", account.get("id").getAsLong())) {
            if (staff.get("partnerId").getAsLong() == partnerId) {
                return staff;
            }
        }
        throw new ApiError("10006", "您不是该企业的成员");
    }

    private static void requireAdmin(JsonObject staff) throws ApiError {
        if (staff.get("adminFlag").getAsInt() != 0) {
            throw new ApiError("10017", "仅管理员可管理成员");
        }
    }

    private JsonObject partner(long partnerId) throws ApiError {
        JsonObject partner = store.first("partners", "id", partnerId);
        if (partner == null) {
            throw new ApiError("10006", "企业不存在");
        }
        return partner;
    }

    private JsonObject staffOf(long partnerId, String loginId) {
        for (JsonObject staff : store.where("staff", "partnerId", partnerId)) {
            if (loginId.equals(AccountApi.text(staff, "loginId"))) {
                return staff;
            }
        }
        return null;
    }

    private void dropSealKeeper(long partnerId) {
        for (JsonObject staff : store.where("staff", "partnerId", partnerId)) {
            staff.addProperty("tsignFlag", 0);
        }
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        if (list == null) {
            return null;
        }
        for (JsonElement element : list) {
            JsonObject item = element.getAsJsonObject();
            if (value.equals(AccountApi.text(item, field))) {
                return item;
            }
        }
        return null;
    }

    private static long parseId(String text) throws ApiError {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw new ApiError("10006", "企业不存在");
        }
    }

    private static String nonNull(String text) {
        return text == null ? "" : text.trim();
    }
}
