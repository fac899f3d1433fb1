/*
 * Drives registration and password reset through their screens, reading each SMS code from the
 * backend's store once it appears there. A new mobile registers and then runs company, contact and
 * product entry through to home. An existing mobile is sent back to the login screen through the
 * activity result, which the test hands over itself. A reset password must replace the old one at
 * the next login.
 */
package com.zallato.partner.login;

import android.app.Dialog;
import android.view.View;

import com.google.gson.JsonObject;
import com.zallato.partner.R;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Steps;
import com.zallato.partner.testing.Ui;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registering a new partner account and resetting a forgotten password, each with the SMS code
 * the stand-in sent.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        Backend.reset();
        LoginSteps.freshInstall();
    }

    /**
     * Fills everything but the repeated password, so each caller decides whether the mismatch
     * check fires.
     */
    private static RegisterActivity fillRegistration(LoginActivity login, String mobile) throws Exception {
        Ui.tap(login, "新伙伴注册");
        RegisterActivity register = Ui.followTo(RegisterActivity.class);
        Ui.type(register, "请输入手机号", mobile);
        Ui.tap(register, "获取验证码");
        // The code appears in the store only after the request is handled, so the test polls until
        // it exists.
        Ui.waitFor(() -> LoginSteps.smsCode(mobile, "register") != null);
        Ui.type(register, "请输入验证码", LoginSteps.smsCode(mobile, "register"));
        Ui.type(register, "请设置登录密码", "Hf123456");
        return register;
    }

    @Test
    public void newAccountSetsUpItsCompanyAndStaysHome() throws Exception {
        RegisterActivity register = fillRegistration(LoginSteps.startAtLogin(), "13900000009");
        // The repeat field is still empty here, so the first click must show the mismatch toast.
        register.findViewById(R.id.reg_btn).performClick();
        Steps.waitForCustomToast("两次输入的密码必须一致");

        Ui.type(register, "请再次输入密码", "Hf123456");
        register.findViewById(R.id.reg_btn).performClick();
        Steps.waitForCustomToast("注册成功");

        InputCompanyInfoActivity company = Ui.followTo(InputCompanyInfoActivity.class);
        // The account row keeps the password as entered, so the comparison is on plain text.
        JsonObject account = Backend.start().getStore().first("accounts", "mobile", "13900000009");
        assertEquals("Hf123456", account.get("password").getAsString());
        LoginSteps.fillCompany(company, "合肥香脆食品有限公司", "91340100MA2HF4D05K", "贸易商");
        Ui.tap(company, "下一步");

        InputContactActivity contact = Ui.followTo(InputContactActivity.class);
        Ui.type(contact, "请输入姓名", "吴侠");
        Ui.type(contact, "请输入手机号", "13900000009");
        Ui.type(contact, "请输入邮箱", "wuxia@xiangcui.example");
        Ui.tap(contact, "下一步");
        LoginSteps.enterProduct(Ui.followTo(InputProductActivity.class), "坚果炒货", "碧根果", "咸味");

        // home keeps the new company: it stays open and Mine names it
        HomeActivity home = Ui.followTo(HomeActivity.class);
        Ui.tap(home, "我的");
        Steps.waitForTexts(home, "合肥香脆食品有限公司");
        // The home screen must still be open after showing the new company.
        assertFalse(home.isFinishing());
    }

    @Test
    public void existingAccountReturnsToSmsLoginWithTheMobile() throws Exception {
        LoginActivity login = LoginSteps.startAtLogin();
        RegisterActivity register = fillRegistration(login, "13800000001");
        // The request started for a result is read before the registration finishes, so its intent
        // can be handed back to the login screen below; Robolectric does not pass results between
        // activities by itself.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        Ui.type(register, "请再次输入密码", "Hf123456");
        register.findViewById(R.id.reg_btn).performClick();

        Ui.waitFor(() -> LoginSteps.dialogTexts().contains("去登录"));
        // The message holds a line break, so it is matched as one text with the newline.
        assertTrue(LoginSteps.dialogTexts().toString(), LoginSteps.dialogTexts().contains("该账户已存在\n请直接登录"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View goToLogin = Ui.find(dialog.getWindow().getDecorView(), "去登录");
        goToLogin.performClick();
        Ui.waitFor(register::isFinishing);
        // Hands the register screen's result code and data to the login screen as if it had
        // returned, which switches it to SMS login with the mobile filled in.
        shadowOf(login).receiveResult(request.intent, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());

        List<String> shown = Ui.texts(login);
        assertTrue(shown.toString(), shown.contains("13800000001") && shown.contains("请输入验证码") && shown.contains("账号密码登录"));
    }

    @Test
    public void resetPasswordReplacesTheOldOne() throws Exception {
        LoginActivity login = LoginSteps.startAtLogin();
        Ui.tap(login, "忘记密码");
        ForgetPwdActivity forget = Ui.followTo(ForgetPwdActivity.class);
        Ui.type(forget, "请输入手机号", "13800000002");
        Ui.tap(forget, "获取验证码");
        Ui.waitFor(() -> LoginSteps.smsCode("13800000002", "reset") != null);
        Ui.type(forget, "请输入验证码", LoginSteps.smsCode("13800000002", "reset"));
        Ui.type(forget, "请输入新密码", "Ls999999");
        Ui.type(forget, "请再次输入新密码", "Ls999999");
        Ui.tap(forget, "确认修改");
        // Confirming opens a dialog; the success toast shows only after its button is clicked.
        Ui.waitFor(() -> LoginSteps.dialogTexts().contains("坚持要改"));
        Ui.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "坚持要改").performClick();
        Steps.waitForCustomToast("密码重置成功，请牢记您的密码");
        assertTrue(forget.isFinishing());

        // The old password must now fail and the new one succeed.
        LoginSteps.passwordLogin(login, "lisi", "Ls654321");
        Steps.waitForCustomToast("用户名或密码错误");
        LoginSteps.passwordLogin(login, "lisi", "Ls999999");
        Ui.followTo(HomeActivity.class);
    }
}
