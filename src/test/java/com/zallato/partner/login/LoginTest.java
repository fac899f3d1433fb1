/*
 * Covers the login screen from a cold start: password login with a wrong and then the right
 * password, SMS login with its resend countdown, an account with two companies going through the
 * chooser, and the two agreement links. After each login the tests check where the app went and
 * what it stored: the partner table, PreferenceUtil's company fields and the company info object
 * kept as JSON under SP_COMPANY_INFO. One login screen is reused across attempts, so a failed
 * attempt must leave it usable for the next.
 */
package com.zallato.partner.login;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.zallato.api_lotus.entity.MyPartnerInfoEntity;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.partner.R;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.home.mine.account.AccountManageActivity;
import com.zallato.partner.home.mine.compact.ContractBrowserActivity;
import com.zallato.partner.icac.partner.entity.MyPartnerEntity;
import com.zallato.partner.pdf.PdfActivity;
import com.zallato.partner.pub.db.DbManagerProvider;
import com.zallato.partner.pub.util.ApiUrls;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Steps;
import com.zallato.partner.testing.Ui;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in from the app's start, by password and by SMS code, and where the company count
 * leads; the agreement links of the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        Backend.reset();
        LoginSteps.freshInstall();
    }

    @Test
    public void passwordLoginWithOneCompanyOpensHome() throws Exception {
        LoginActivity login = LoginSteps.startAtLogin();
        LoginSteps.passwordLogin(login, "lisi", "wrong-pass");
        // The failed attempt must only show the toast and keep the same screen, which the next
        // call reuses.
        Steps.waitForCustomToast("用户名或密码错误");

        LoginSteps.passwordLogin(login, "lisi", "Ls654321");
        HomeActivity home = Ui.followTo(HomeActivity.class);

        assertTrue(Ui.texts(home).toString(), Ui.texts(home).contains("我的"));
        // This account has one company, so the table holds exactly it, and its id and name go into
        // preferences.
        List<MyPartnerEntity> stored = DbManagerProvider.getDbManager().findAll(MyPartnerEntity.class);
        assertEquals(1, stored.size());
        assertEquals("杭州鲜果坚果有限公司", stored.get(0).getPartnerName());
        assertEquals("103", PreferenceUtil.getInstance().getPartnerId());
        assertEquals("杭州鲜果坚果有限公司", PreferenceUtil.getInstance().getCompanyName());
        assertTrue(PreferenceUtil.getInstance().hasCompanyCompleted());
        MyPartnerInfoEntity info = PreferenceUtil.getInstance().getObject("SP_COMPANY_INFO", MyPartnerInfoEntity.class);
        assertEquals("储备供应商", info.getPdcPartnerDTO().getLevelCodeContent());
        assertEquals("待回传廉洁文件", info.getPdcPartnerDTO().getLotusStatus());
        assertEquals(1, info.getProductSize());
        // The licence URL must be served by the backend; "BM" is how a BMP file's bytes begin.
        assertTrue(LoginSteps.fetch(info.getPdcPartnerDTO().getBusinessLicenceUrl()).startsWith("BM"));
    }

    @Test
    public void smsLoginChecksTheCodeSent() throws Exception {
        LoginActivity login = LoginSteps.startAtLogin();
        Ui.tap(login, "手机验证码登录");
        Ui.type(login, "请输入手机号", "13800000002");
        Ui.tap(login, "获取验证码");
        Steps.waitForCustomToast("验证码已发送");
        TextView send = login.findViewById(R.id.login_tv_send);
        // The send button stays disabled during the countdown; 61 simulated seconds are enough for
        // it to end and the label to change.
        assertFalse(send.isEnabled());
        Ui.advance(Duration.ofSeconds(61));
        assertTrue(send.isEnabled());
        assertEquals("重发验证码", send.getText().toString());
        String code = LoginSteps.smsCode("13800000002", "login");

        // The wrong code is whichever of two values differs from the real one, so the check fails
        // whatever code was sent.
        Ui.type(login, "请输入验证码", code.equals("123456") ? "654321" : "123456");
        Ui.tap(login, "登录");
        Steps.waitForCustomToast("验证码错误");
        Ui.type(login, "请输入验证码", code);
        Ui.tap(login, "登录");

        Ui.followTo(HomeActivity.class);
        assertEquals("13800000002", PreferenceUtil.getInstance().getString("pk_login_mobile", ""));
        // After the successful login the backend no longer holds a login code for the mobile.
        assertEquals(null, LoginSteps.smsCode("13800000002", "login"));
    }

    @Test
    public void moreThanOneCompanyOpensTheChooserAndThePickIsBound() throws Exception {
        LoginActivity login = LoginSteps.startAtLogin();
        LoginSteps.passwordLogin(login, "zhangsan", "Zs123456");

        final AccountManageActivity chooser = Ui.followTo(AccountManageActivity.class);
        // The list fills after a request, so the last name is awaited before checking every entry.
        Ui.waitFor(() -> Ui.texts(chooser).contains("苏州甜心烘焙有限公司"));
        assertTrue(Ui.texts(chooser).toString(), Ui.texts(chooser).containsAll(
                Arrays.asList("选择企业", "上海味美食品有限公司", "P000101", "苏州甜心烘焙有限公司", "P000102")));
        assertEquals(2, DbManagerProvider.getDbManager().findAll(MyPartnerEntity.class).size());

        Ui.tap(chooser, "苏州甜心烘焙有限公司");
        Ui.followTo(HomeActivity.class);
        assertEquals("苏州甜心烘焙有限公司", PreferenceUtil.getInstance().getCompanyName());
    }

    @Test
    public void agreementLinksOpenTheServedPdfAndPolicyPage() throws Exception {
        LoginActivity login = LoginSteps.startAtLogin();
        TextView links = login.findViewById(R.id.login_tv_instructions);
        // The instructions text carries clickable spans: the first opens the PDF agreement and the
        // second the privacy page.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.getText().length(), ClickableSpan.class);

        spans[0].onClick(links);
        PdfActivity pdf = Ui.followTo(PdfActivity.class);
        final PDFView pages = pdf.findViewById(R.id.view_pdf);
        // PDF pages load asynchronously, so the count is awaited before the exact check of 2.
        Ui.waitFor(() -> pages.getPageCount() > 0);
        assertEquals(2, pages.getPageCount());
        assertTrue(Ui.texts(pdf).toString(), Ui.texts(pdf).contains("服务协议/质量协议"));

        spans[1].onClick(links);
        ContractBrowserActivity policy = Ui.followTo(ContractBrowserActivity.class);
        assertTrue(Ui.texts(policy).toString(), Ui.texts(policy).contains("隐私政策"));
        WebView web = policy.findViewById(R.id.webview);
        // The WebView must load the agreement URL itself, and that same URL must serve the policy
        // page.
        assertEquals(ApiUrls.getAgreementUrl(), shadowOf(web).getLastLoadedUrl());
        assertTrue(LoginSteps.fetch(ApiUrls.getAgreementUrl()).contains("<h1>隐私政策</h1>"));
    }
}
