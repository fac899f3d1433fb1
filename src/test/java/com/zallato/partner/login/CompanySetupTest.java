/*
 * Runs the company setup flow after login against the backend. One account has no company and
 * fills in company info with a licence photo; a company without a contact fills in a contact; a
 * company without products enters products. A restart then lands on home or resumes entry. Before
 * each test the backend is reset and the app is made a fresh install, so earlier preferences
 * cannot steer the start screen. The helpers edit the store under its lock to strip company 103,
 * the company the test account logs into, of its contact or products.
 */
package com.zallato.partner.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Steps;
import com.zallato.partner.testing.Ui;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Setting up the company after login: the company itself, its contact, its intended products;
 * and where the next start of the app goes with the company complete or not.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanySetupTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        Backend.reset();
        LoginSteps.freshInstall();
    }

    private static Store store() throws Exception {
        return Backend.start().getStore();
    }

    /** The stand-in's company 103 (李四's) without its contact. */
    private static void dropContactOf103() throws Exception {
        // Removing name, phone and mail together sends company 103's login to contact entry
        // instead of further along.
        synchronized (store()) {
            JsonObject partner = store().first("partners", "id", 103);
            partner.remove("contactName");
            partner.remove("contactPhone");
            partner.remove("contactMail");
        }
    }

    /** The stand-in's company 103 without intended products. */
    private static void dropProductsOf103() throws Exception {
        // The iterator's remove deletes every product row of 103 in place while the list is being
        // walked.
        synchronized (store()) {
            Iterator<JsonElement> it = store().list("partnerProducts").iterator();
            while (it.hasNext()) {
                if (it.next().getAsJsonObject().get("partnerId").getAsLong() == 103) {
                    it.remove();
                }
            }
        }
    }

    /**
     * With no products, login stops at InputProductActivity. Both the product test and the
     * incomplete-restart test start from here.
     */
    private static InputProductActivity loginToProductEntry() throws Exception {
        dropProductsOf103();
        LoginSteps.passwordLogin(LoginSteps.startAtLogin(), "lisi", "Ls654321");
        return Ui.followTo(InputProductActivity.class);
    }

    @Test
    public void accountWithoutCompanyCreatesOneWithLicence() throws Exception {
        // Account 20 has no staff row, so after login the app shows a custom toast and opens
        // company info.
        JsonObject account = new JsonObject();
        account.addProperty("id", 20);
        account.addProperty("loginId", "wuxia");
        account.addProperty("mobile", "13900000020");
        account.addProperty("password", "Wx123456");
        synchronized (store()) {
            store().list("accounts").add(account);
        }
        LoginSteps.passwordLogin(LoginSteps.startAtLogin(), "wuxia", "Wx123456");
        Steps.waitForCustomToast("请先添加企业");
        InputCompanyInfoActivity company = Ui.followTo(InputCompanyInfoActivity.class);

        LoginSteps.fillCompany(company, "合肥香脆食品有限公司", "91340100MA2HF4D05K", "贸易商");
        // The upload tap starts an ACTION_GET_CONTENT intent. In place of a picker, a 40×30 blue
        // PNG is written to the app's files and handed to RxGalleryFinal as the picked file.
        Ui.tap(company, "点击上传营业执照照片（选填）");
        Intent gallery = Ui.nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "licence.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        FileOutputStream out = new FileOutputStream(photo);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        RxGalleryFinal.deliverPickedFiles(Collections.singletonList(photo.getAbsolutePath()));
        Ui.tap(company, "下一步");

        // After "下一步", the store holds the new company with the chosen type, and the licence
        // fetched back has the same length as the written file. A staff row links the company to
        // account 20, and the session keeps its id with the binding flag set.
        InputContactActivity contact = Ui.followTo(InputContactActivity.class);
        assertTrue(Ui.texts(contact).toString(), Ui.texts(contact).contains("联系人信息"));
        JsonObject created = store().first("partners", "name", "合肥香脆食品有限公司");
        assertEquals("贸易商", created.get("typeCodeName").getAsString());
        assertEquals(photo.length(), LoginSteps.fetchBytes(created.get("businessLicenceUrl").getAsString()).length);
        JsonObject staff = store().first("staff", "partnerId", created.get("id").getAsLong());
        assertEquals(20, staff.get("accountId").getAsLong());
        assertEquals(created.get("id").getAsString(), PreferenceUtil.getInstance().getPartnerId());
        assertTrue(PreferenceUtil.getInstance().hasCompanyBinded());
    }

    @Test
    public void companyWithoutContactGetsOneThenProductEntry() throws Exception {
        dropContactOf103();
        LoginSteps.passwordLogin(LoginSteps.startAtLogin(), "lisi", "Ls654321");
        InputContactActivity contact = Ui.followTo(InputContactActivity.class);

        // The contact form refuses to save without an email and accepts it once one is typed.
        // Product entry then opens, and the store holds the phone, mail and post.
        Ui.tap(contact, "请选择职务");
        Steps.pick("非财务人员");
        Ui.type(contact, "请输入姓名", "李四");
        Ui.type(contact, "请输入手机号", "13800000002");
        Ui.tap(contact, "下一步");
        Steps.waitForCustomToast("邮箱不能为空");
        Ui.type(contact, "请输入邮箱", "lisi@xianguo.example");
        Ui.tap(contact, "下一步");
        Steps.waitForCustomToast("联系人保存成功");

        Ui.followTo(InputProductActivity.class);
        JsonObject partner = store().first("partners", "id", 103);
        assertEquals("13800000002", partner.get("contactPhone").getAsString());
        assertEquals("lisi@xianguo.example", partner.get("contactMail").getAsString());
        assertEquals("非财务人员", partner.get("contactPost").getAsString());
    }

    @Test
    public void intendedProductsCompleteTheCompanyAndOpenHome() throws Exception {
        // Entering one product completes the company and opens home. The store then holds exactly
        // that one product row for 103, with its name, industry and taste.
        LoginSteps.enterProduct(loginToProductEntry(), "坚果炒货", "碧根果", "咸味");

        Ui.followTo(HomeActivity.class);
        assertTrue(PreferenceUtil.getInstance().hasCompanyCompleted());
        List<JsonObject> products = store().where("partnerProducts", "partnerId", 103);
        assertEquals(1, products.size());
        assertEquals("碧根果", products.get(0).get("productName").getAsString());
        assertEquals("坚果炒货", products.get(0).get("industryName").getAsString());
        assertEquals("咸味", products.get(0).get("taste").getAsString());
    }

    @Test
    public void nextStartWithTheCompanyCompleteGoesStraightHome() throws Exception {
        // With the company complete, restarting the app goes straight to HomeActivity with the
        // Mine tab.
        LoginSteps.passwordLogin(LoginSteps.startAtLogin(), "lisi", "Ls654321");
        Ui.followTo(HomeActivity.class);

        LoginSteps.restart();
        HomeActivity home = Ui.followTo(HomeActivity.class);
        assertTrue(Ui.texts(home).toString(), Ui.texts(home).contains("我的"));
    }

    @Test
    public void nextStartWithTheCompanyIncompleteLoadsItAndResumesEntry() throws Exception {
        // With products still missing, a restart reopens product entry with GO_HOME_FLAG 1, and
        // the company name is loaded back into the session.
        loginToProductEntry();
        assertFalse(PreferenceUtil.getInstance().hasCompanyCompleted());

        LoginSteps.restart();
        InputProductActivity product = Ui.followTo(InputProductActivity.class);
        assertEquals(1, product.getIntent().getIntExtra("GO_HOME_FLAG", 0));
        assertEquals("杭州鲜果坚果有限公司", PreferenceUtil.getInstance().getCompanyName());
    }
}
