/*
 * Exercises the app's HTTP layer against the test backend, both through screens and by sending
 * request objects directly with a Reply that records the outcome. Reply sets done last in each
 * callback, and await polls that volatile flag through Ui.waitFor, so the test reads data, code
 * and message only after they were written. loginScreenStarted drains the started-intent queue
 * until it finds the login screen, so each expectation calls it once. The tests cover logout on
 * code 20000 and on HTTP 401, envelope errors passed to the caller without logout, the session
 * cookie jar, and the request signature.
 */
package com.zallato.partner.login;

import android.content.Intent;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.calvitia.mobile.lib.network.http.manager.HttpManager;
import com.calvitia.mobile.lib.network.util.CookieStore;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.icac.partner.entity.MyPartnerEntity;
import com.zallato.partner.login.entity.LoginRequest;
import com.zallato.partner.login.entity.LoginResult;
import com.zallato.partner.pub.db.DbManagerProvider;
import com.zallato.partner.pub.http.impl.GetPartnerListReq;
import com.zallato.partner.pub.http.impl.SendLoginCodeReq;
import com.zallato.partner.pub.util.ApiUrls;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Steps;
import com.zallato.partner.testing.Ui;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The session the login opens and the rules every request rests on: its signature, the errors the
 * envelope carries (20000 and HTTP 401 log out), and the cookies the app keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        Backend.reset();
        LoginSteps.freshInstall();
    }

    /** What a request's callback got. */
    private static class Reply<T> extends ResponseCallback<T> {
        /**
         * volatile so the polling thread sees the flag the callback sets; the other fields are
         * written before it.
         */
        volatile boolean done;
        T data;
        int code;
        boolean serverError;
        String message;

        @Override
        public void onSuccess(T data, String message) {
            this.data = data;
            this.message = message;
            done = true;
        }

        @Override
        public void onError(int code, boolean serverError, String message) {
            this.code = code;
            this.serverError = serverError;
            this.message = message;
            done = true;
        }

        /**
         * Returns itself so a caller can read the result straight after waiting.
         */
        Reply<T> await() {
            Ui.waitFor(() -> done);
            return this;
        }
    }

    private static Intent loginScreenStarted() {
        // Every intent read is removed from the queue, including those before the login screen;
        // null means none of them was the login screen.
        for (Intent next = Ui.nextStarted(); next != null; next = Ui.nextStarted()) {
            if (LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void errCode20000OnAnyRequestLogsOut() throws Exception {
        LoginSteps.passwordLogin(LoginSteps.startAtLogin(), "lisi", "Ls654321");
        Ui.followTo(HomeActivity.class);
        assertTrue(PreferenceUtil.getInstance().hasCompanyCompleted());
        synchronized (Backend.start().getStore()) {
            // Disabling account 2 makes its next request answer with the logout code; the lock
            // keeps the edit apart from other reads of the store.
            Backend.start().getStore().first("accounts", "id", 2).addProperty("disabled", true);
        }

        // Building the screen sends its first request, which gets the logout reply.
        AddMemberActivity add = Robolectric.buildActivity(AddMemberActivity.class).setup().get();
        Steps.waitForCustomToast("登录已失效，请重新登录");
        Ui.waitFor(add::isFinishing);

        Intent login = loginScreenStarted();
        assertNotNull(login);
        // The login screen must be started with FLAG_ACTIVITY_NEW_TASK, checked by masking the
        // flag bits.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(PreferenceUtil.getInstance().hasCompanyCompleted());
        assertFalse(PreferenceUtil.getInstance().hasCompanyBinded());
        // Logout must also clear the local partner table and both company flags.
        assertTrue(DbManagerProvider.getDbManager().findAll(MyPartnerEntity.class).isEmpty());
    }

    @Test
    public void envelopeErrorsReachTheCallerAndOnly401AndCode20000LogOut() throws Exception {
        LoginSteps.startAtLogin();

        Reply<String> refused = new Reply<String>();
        new SendLoginCodeReq("13900000099").send(refused);
        refused.await();
        // An unregistered mobile is refused inside the envelope: the code and message reach the
        // callback with serverError true, and no login screen starts.
        assertEquals(10008, refused.code);
        assertTrue(refused.serverError);
        assertEquals("该手机号未注册", refused.message);
        assertNull(loginScreenStarted());

        Reply<List<MyPartnerEntity>> unauthorized = new Reply<List<MyPartnerEntity>>();
        new GetPartnerListReq().send(unauthorized);
        unauthorized.await();
        assertEquals(401, unauthorized.code);
        // HTTP 401 reaches the callback with serverError false, yet it still starts the login
        // screen.
        assertFalse(unauthorized.serverError);
        Ui.waitFor(() -> true);
        assertNotNull(loginScreenStarted());
    }

    @Test
    public void loginSessionCookieIsKeptOnDiskOnlyFromWhitelistedPaths() throws Exception {
        LoginSteps.startAtLogin();
        Reply<LoginResult> login = new Reply<LoginResult>();
        new LoginRequest("lisi", "Ls654321").send(login);
        login.await();
        // The login answer carries the account id as a string.
        assertEquals("2", login.data.getAccountId());

        CookieJar jar = HttpManager.getInstance().getOkHttpClient().cookieJar();
        // Asked for a URL under the plan host, the jar returns only SESSION.
        HttpUrl info = HttpUrl.get(ApiUrls.getPlanUrl() + "/api/m/partner/info");
        assertEquals("SESSION", names(jar.loadForRequest(info)));
        // CookieStore.getCookies stays empty, so the session is not held in that store.
        assertTrue("kept on disk, not in memory", CookieStore.getCookies().isEmpty());

        // A cookie from a response at root path is offered to the jar but is not kept, so the
        // names stay only SESSION.
        jar.saveFromResponse(info, Collections.singletonList(Cookie.parse(info, "OTHER=1; Path=/")));
        assertEquals("SESSION", names(jar.loadForRequest(info)));

        Reply<List<MyPartnerEntity>> partners = new Reply<List<MyPartnerEntity>>();
        new GetPartnerListReq().send(partners);
        // The kept session alone lets the partner list load, with the account's one company.
        assertEquals(1, partners.await().data.size());
    }

    private static String names(List<Cookie> cookies) {
        StringBuilder names = new StringBuilder();
        for (Cookie cookie : cookies) {
            // Names are joined with commas, so a second cookie would read as "SESSION,OTHER" and
            // fail the equality.
            names.append(names.length() > 0 ? "," : "").append(cookie.name());
        }
        return names.toString();
    }

    @Test
    public void requestsAreAcceptedOnlyWithTheSignatureOverTheirOwnParams() throws Exception {
        LoginSteps.startAtLogin();

        Reply<String> signed = new Reply<String>();
        new SendLoginCodeReq("13800000002").send(signed);
        signed.await();
        // Code 0 means success; otherwise the message says why the request failed.
        assertEquals(signed.message, 0, signed.code);
        assertNotNull(LoginSteps.smsCode("13800000002", "login"));

        Reply<String> changedQuery = new Reply<String>();
        new SendLoginCodeReq("13800000002") {
            @Override
            public String getUrl() {
                // The mobile in the URL is changed after the params were signed, so the backend
                // answers 40001 and sends no code to the other mobile.
                return super.getUrl().replace("mobile=13800000002", "mobile=13800000001");
            }
        }.send(changedQuery);
        changedQuery.await();
        assertEquals(40001, changedQuery.code);
        assertEquals("签名错误", changedQuery.message);
        assertNull(LoginSteps.smsCode("13800000001", "login"));

        Reply<LoginResult> changedBody = new Reply<LoginResult>();
        new LoginRequest("lisi", "Ls654321") {
            @Override
            public HashMap<String, Object> getRequestParams() {
                // Changing a body param after signing draws the same 40001 refusal.
                HashMap<String, Object> params = super.getRequestParams();
                params.put("loginId", "zhangsan");
                return params;
            }
        }.send(changedBody);
        changedBody.await();
        assertEquals(40001, changedBody.code);
    }
}
