/*
 * Checks the admission progress screen for a partner, for a product and for a final audit. The
 * partner's progress opens from the Mine grid and the product's from a type 10 push message; for
 * the final audit a record is added to the store first. Each test checks the screen's exact texts
 * in order: a step title followed by its status. It then taps the steps and checks the screen or
 * intent each starts, or that nothing starts for passed audits. The backend starts once for the
 * class and its store is taken again after each reset.
 */
package com.zallato.partner.home.mine.partners;

import android.content.Intent;

import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.home.mine.account.CompanySteps;
import com.google.gson.JsonObject;
import com.zallato.lotusCloud.module.file.ICACFileActivity;
import com.zallato.partner.home.mine.partners.admissiontrain.AdmissionTrainActivity;
import com.zallato.partner.home.mine.product.scpay.CheckFactoryPayInfoActivity;
import com.zallato.partner.home.mine.product.standard.StandardConfirmActivity;
import com.zallato.partner.home.mine.quality.scgl.FKZGActivity;
import com.zallato.partner.pub.util.PushRouter;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Steps;
import com.zallato.partner.testing.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;

import org.json.JSONObject;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The progress of a new partner's admission (Mine grid) and of a product's (its notification):
 * each step's status, the screen each opens, the final audit's result.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerAdmissionTest {

    /**
     * The store of the backend as last reset; the last test adds to it only while synchronized on
     * it.
     */
    private Store store;

    @BeforeClass
    public static void backend() throws IOException {
        // Started once for the class; each test afterwards only resets it.
        Backend.start();
    }

    @Before
    public void reset() throws IOException {
        // Taken from the reset backend before each test, so the audit added in the last test
        // belongs to that run alone.
        store = Backend.reset().getStore();
    }

    @After
    public void close() {
        Steps.closeAll();
    }

    @Test
    public void progressShowsEachStepAndOpensItsScreen() {
        HomeActivity home = AdmissionSteps.mineOf(CompanySteps.TIANXIN);
        Ui.tap(home, "新伙伴准入");
        PartnerProgressActivity progress = Steps.follow(PartnerProgressActivity.class);
        Steps.waitForTexts(progress, "待培训");
        // The exact list fixes the order of the steps, each title followed by its status, with
        // nothing else on the screen.
        assertEquals(Arrays.asList("新伙伴准入", "廉政文件", "审核中", "审厂付款", "待确认", "审厂反馈", "待整改", "入场培训", "待培训"),
                Ui.texts(progress));

        // the training was refused: its opinion goes with it
        Ui.tap(progress, "入场培训");
        AdmissionTrainActivity training = Steps.follow(AdmissionTrainActivity.class);
        // The screen gets the refusal and its opinion as one tipMsg extra.
        assertEquals("审核不通过，审核意见：培训视频未看完", training.getIntent().getStringExtra("tipMsg"));
        Ui.tap(progress, "审厂付款");
        Intent pay = Steps.nextIntent();
        assertEquals(CheckFactoryPayInfoActivity.class.getName(), pay.getComponent().getClassName());
        // The default passed is true, so the assertion holds only if the extra is set to false
        // explicitly, meaning the pay screen opens for editing.
        assertFalse(pay.getBooleanExtra("isViewMode", true));
        Ui.tap(progress, "审厂反馈");
        FKZGActivity findings = Steps.follow(FKZGActivity.class);
        // The findings screen opens on its list of findings, the first numbered 1.
        Steps.waitForTexts(findings, "新供应商/产品审核", "1 原料库温湿度记录缺失");
        Ui.tap(progress, "廉政文件");
        // The integrity documents screen is only started here, so only its intent's class is
        // checked.
        assertEquals(ICACFileActivity.class.getName(), Steps.nextIntent().getComponent().getClassName());
    }

    @Test
    public void productProgressShowsItsAuditsAndStandardToConfirm() throws Exception {
        HomeActivity home = AdmissionSteps.mineOf(CompanySteps.WEIMEI);
        // the notification of a product's admission
        PushRouter.dispatchMsg(home, new JSONObject("{\"msgType\":\"10\",\"productGuid\":\"G-101-1\",\"productStatus\":2}"));
        PartnerProgressActivity progress = Steps.follow(PartnerProgressActivity.class);
        Steps.waitForTexts(progress, "待确认");
        // A product's progress has no integrity file or training steps and ends with the prompt
        // about a new standard.
        assertEquals(Arrays.asList("产品准入", "审厂付款", "通过", "审厂反馈", "通过", "标准确认", "待确认",
                "有新的标准需要确认，请及时确认！"), Ui.texts(progress));
        // passed audits open nothing
        Ui.tap(progress, "审厂付款");
        Ui.tap(progress, "审厂反馈");
        // Neither tap on a passed step started anything.
        assertNull(Ui.nextStarted());
        Ui.tap(progress, "标准确认");
        Intent standard = Steps.nextIntent();
        assertEquals(StandardConfirmActivity.class.getName(), standard.getComponent().getClassName());
        // As with the pay screen, the default true means the standard screen is opened for
        // confirming, and it gets the product's guid.
        assertFalse(standard.getBooleanExtra("isViewMode", true));
        assertEquals("G-101-1", standard.getStringExtra("productGuid"));
    }

    @Test
    public void finalAuditShowsItsResult() {
        // A final audit record for partner 102: auditResult 0 with its opinion must show as 终审不通过
        // together with that opinion.
        JsonObject audit = new JsonObject();
        audit.addProperty("partnerId", 102);
        audit.addProperty("productGuid", "");
        audit.addProperty("auditResult", 0);
        audit.addProperty("auditOpinion", "资质材料不全");
        synchronized (store) {
            // Added before the screens open, so the progress loads it on its first request.
            store.list("admissionAudits").add(audit);
        }
        HomeActivity home = AdmissionSteps.mineOf(CompanySteps.TIANXIN);
        Ui.tap(home, "新伙伴准入");
        PartnerProgressActivity progress = Steps.follow(PartnerProgressActivity.class);
        Steps.waitForTexts(progress, "终审不通过");
        assertTrue(Ui.texts(progress).contains("资质材料不全"));

    }
}
