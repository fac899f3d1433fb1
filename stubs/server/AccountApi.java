// Part of the backend stand-in (see StubServer): accounts, login, registration, SMS codes.
// data.json "accounts": id, loginId, mobile, password (none for an account made by adding staff:
// it logs in by SMS), email, name, disabled (true: its sessions are refused with 20000);
// "smsCodes": mobile, purpose (login, register, reset), code: the last code sent, one per mobile
// and purpose, used up by the request it was sent for.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Iterator;

public class AccountApi {

    static final String PURPOSE_LOGIN = "login";
    static final String PURPOSE_REGISTER = "register";
    static final String PURPOSE_RESET = "reset";

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Store store;
    private final Sessions sessions;

    AccountApi(Store store, Sessions sessions) {
        this.store = store;
        this.sessions = sessions;
    }

    void register(Router router) {
        router.add("GET", "/api/m/login/sms", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                String mobile = call.required("mobile", "手机号");
                if (accountByMobile(mobile) == null) {
                    throw new ApiError("10008", "该手机号未注册");
                }
                sendCode(mobile, PURPOSE_LOGIN);
                return null;
            }
        });
        router.add("POST", "/api/m/partner/mobile/login", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                String mobile = call.required("mobile", "手机号");
                String sms = call.required("sms", "验证码");
                JsonObject account;
                synchronized (store) {
                    account = accountByMobile(mobile);
                    if (account == null) {
                        throw new ApiError("10008", "该手机号未注册");
                    }
                    useCode(mobile, PURPOSE_LOGIN, sms);
                }
                return login(account);
            }
        });
        router.add("POST", "/api/m/partner/password/login", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                String loginId = call.required("loginId", "用户名");
                String password = call.required("password", "密码");
                JsonObject account;
                synchronized (store) {
                    account = store.first("accounts", "loginId", loginId);
                    if (account == null) {
                        account = accountByMobile(loginId);
                    }
                    if (account == null || !account.has("password") || account.get("password").isJsonNull()
                            || !account.get("password").getAsString().equals(password)) {
                        throw new ApiError("10003", "用户名或密码错误");
                    }
                }
                return login(account);
            }
        });
        router.add("GET", "/api/m/register/sms", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                sendCode(call.required("mobile", "手机号"), PURPOSE_REGISTER);
                return null;
            }
        });
        router.add("POST", "/api/m/register/partner", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return registerAccount(call);
            }
        });
        router.add("GET", "/api/m/reset/password/sms", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                String mobile = call.required("mobile", "手机号");
                if (accountByMobile(mobile) == null) {
                    throw new ApiError("10008", "该手机号未注册");
                }
                sendCode(mobile, PURPOSE_RESET);
                return null;
            }
        });
        router.add("POST", "/api/m/reset/password", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                String mobile = call.required("mobile", "手机号");
                String sms = call.required("sms", "验证码");
                String password = call.required("password", "密码");
                long accountId;
                synchronized (store) {
                    JsonObject account = accountByMobile(mobile);
                    if (account == null) {
                        throw new ApiError("10008", "该手机号未注册");
                    }
                    useCode(mobile, PURPOSE_RESET, sms);
                    account.addProperty("password", password);
                    accountId = account.get("id").getAsLong();
                }
                // the old password's sessions end with it
                sessions.endAll(accountId);
                return null;
            }
        });
        // the agreement page the login screen links to (cms), served like a stored file
        router.addUnsigned("GET", "/agreement/partner.html", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return storedFile("/agreement/partner.html");
            }
        });
    }

    /**
     * A new account for a mobile that has none, after its registration code; it is logged in at
     * once (the app goes on to create its company).
     */
    private Response registerAccount(Call call) throws ApiError {
        String mobile = call.required("mobile", "手机号");
        String sms = call.required("sms", "验证码");
        String password = call.required("password", "密码");
        String inviter = call.param("inviter");
        JsonObject account;
        synchronized (store) {
            useCode(mobile, PURPOSE_REGISTER, sms);
            if (accountByMobile(mobile) != null || store.first("accounts", "loginId", mobile) != null) {
                throw new ApiError("10002", "该账户已存在");
            }
            account = new JsonObject();
            account.addProperty("id", store.nextId("accounts"));
            account.addProperty("loginId", mobile);
            account.addProperty("mobile", mobile);
            account.addProperty("password", password);
            account.addProperty("email", "");
            account.addProperty("name", "");
            account.addProperty("inviter", inviter == null ? "" : inviter);
            store.list("accounts").add(account);
        }
        Sessions.Session session = sessions.create(account.get("id").getAsLong());
        return Response.ok(String.valueOf(session.accountId), null).cookie(Sessions.cookie(session));
    }

    /** A new session for the account: the login result, with the session cookie. */
    private Response login(JsonObject account) throws ApiError {
        if (account.has("disabled") && account.get("disabled").getAsBoolean()) {
            throw new ApiError("10009", "账号已停用");
        }
        Sessions.Session session = sessions.create(account.get("id").getAsLong());
        JsonObject result = new JsonObject();
        result.addProperty("accountId", account.get("id").getAsString());
        result.addProperty("mobile", text(account, "mobile"));
        result.addProperty("email", text(account, "email"));
        return Response.ok(result, null).cookie(Sessions.cookie(session));
    }

    /** A new 6-digit code for the mobile and purpose, replacing the one sent before. */
    private void sendCode(String mobile, String purpose) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        synchronized (store) {
            JsonObject sms = findCode(mobile, purpose);
            if (sms == null) {
                sms = new JsonObject();
                sms.addProperty("mobile", mobile);
                sms.addProperty("purpose", purpose);
                store.list("smsCodes").add(sms);
            }
            sms.addProperty("code", code);
        }
        // the stand-in's SMS gateway: the code goes to the server's output
        System.out.println("SMS to " + mobile + " (" + purpose + "): " + code);
    }

    /** Checks the code against the last one sent for the mobile and purpose, and uses it up. */
    private void useCode(String mobile, String purpose, String code) throws ApiError {
        synchronized (store) {
            JsonObject sms = findCode(mobile, purpose);
            if (sms == null || !sms.get("code").getAsString().equals(code)) {
                throw new ApiError("10005", "验证码错误");
            }
            Iterator<JsonElement> it = store.list("smsCodes").iterator();
            while (it.hasNext()) {
                if (it.next() == sms) {
                    it.remove();
                }
            }
        }
    }

    private JsonObject findCode(String mobile, String purpose) {
        for (JsonObject sms : store.where("smsCodes", "mobile", mobile)) {
            if (purpose.equals(sms.get("purpose").getAsString())) {
                return sms;
            }
        }
        return null;
    }

    /** A file seeded in data.json "files" (path, contentType, text). */
    private Response storedFile(String path) throws ApiError {
        synchronized (store) {
            JsonObject file = store.first("files", "path", path);
            if (file == null) {
                throw new ApiError(404, "404", "");
            }
            return Response.bytes(file.get("text").getAsString().getBytes(StandardCharsets.UTF_8),
                    file.get("contentType").getAsString());
        }
    }

    private JsonObject accountByMobile(String mobile) {
        return store.first("accounts", "mobile", mobile);
    }

    /**
     * The account of the request's session; a session whose account is gone or disabled gives
     * errCode 20000 (the app logs out).
     */
    static JsonObject sessionAccount(Call call, Store store) throws ApiError {
        Sessions.Session session = call.requireSession();
        JsonObject account = store.first("accounts", "id", session.accountId);
        if (account == null || (account.has("disabled") && account.get("disabled").getAsBoolean())) {
            throw new ApiError("20000", "登录已失效，请重新登录");
        }
        return account;
    }

    static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
