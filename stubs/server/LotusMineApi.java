// Part of the backend stand-in (see StubServer): the anti-corruption cloud's side of a company
// (lotus Mine): its ICAC files, the letters to read and the signed picture sent back for audit.
// data/lotusmine.json "icacFiles": partnerId, lotusOriginalFile1..4 (the letters), lotusFileImage,
// lotusFileAuditReason, the seeded ones' paths served from "icacFileContents" (see FileApi); the audit
// status is the partner's lotusStatusCode ("1" to send, "2" to send back, "3" in audit, "4"
// refused, "5" approved).
package server;

import com.google.gson.JsonObject;

/**
 * The GET copies the letters and the image of the partner's icacFiles record, turning paths that
 * start with "/" into URLs, and adds the status and reason. The POST refuses when there is no
 * record or the status is "3" or "5"; otherwise it stores the image, clears the reason and sets
 * the status to "3".
 */
public class LotusMineApi {

    private static final String IN_AUDIT = "3";

    private final Store store;

    LotusMineApi(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.add("GET", "/api/m/lotus/findLotusFile", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return icacFile(call);
            }
        });
        router.add("POST", "/api/m/lotus/partnerLotusFile", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return submitIcacFile(call);
            }
        });
    }

    /** The company's files (ICACFileRst), the letters as URLs; null before any letter is sent. */
    private JsonObject icacFile(Call call) throws ApiError {
        long partnerId = HomeApi.companyAsked(call, "partnerId");
        synchronized (store) {
            JsonObject file = store.first("icacFiles", "partnerId", partnerId);
            if (file == null) {
                return null;
            }
            JsonObject result = new JsonObject();
            for (String field : new String[]{"lotusOriginalFile1", "lotusOriginalFile2", "lotusOriginalFile3",
                    "lotusOriginalFile4", "lotusFileImage"}) {
                String path = AccountApi.text(file, field);
                result.addProperty(field, path.startsWith("/") ? FileApi.absolute(call, path) : path);
            }
            result.addProperty("lotusFileAuditStatus", AccountApi.text(store.first("partners", "id", partnerId), "lotusStatusCode"));
            result.addProperty("lotusFileAuditReason", AccountApi.text(file, "lotusFileAuditReason"));
            return result;
        }
    }

    /** Stores the picture of the signed letter; the files go to audit. */
    private Object submitIcacFile(Call call) throws ApiError {
        long partnerId = HomeApi.companyAsked(call, "partnerId");
        String image = call.required("lotusFileImage", "廉洁文件");
        synchronized (store) {
            JsonObject file = store.first("icacFiles", "partnerId", partnerId);
            JsonObject partner = store.first("partners", "id", partnerId);
            String status = AccountApi.text(partner, "lotusStatusCode");
            if (file == null || IN_AUDIT.equals(status) || "5".equals(status)) {
                throw new ApiError("30001", file == null ? "廉洁文件尚未发送" : "廉洁文件已提交，无需重复提交");
            }
            file.addProperty("lotusFileImage", image);
            file.addProperty("lotusFileAuditReason", "");
            partner.addProperty("lotusStatusCode", IN_AUDIT);
        }
        return null;
    }
}
