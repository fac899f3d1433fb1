/*
 * Robolectric tests of the partner screens the admission flows lead to. One test edits the stored
 * rectification before the screens load, so that they show it refused. Another launches the
 * product failure screen directly with different ids. The third resolves the integrity file's
 * share service through ARouter and checks the clipboard. The store is reset before each test and
 * every screen is closed after it.
 */
package com.zallato.partner.home.mine.partners;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.zallato.core.widget.share.ShareContent;
import com.zallato.core.widget.share.ShareService;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.home.mine.account.CompanySteps;
import com.zallato.partner.home.mine.partners.feedback.SCFeedbackRejectActivity;
import com.zallato.partner.home.mine.partners.share.PartnerShareService;
import com.zallato.partner.home.mine.product.SkuZRFailActivity;
import com.zallato.partner.home.mine.product.screport.CheckFactoryFeedbackActivity;
import com.zallato.partner.home.mine.quality.scgl.FKZGBeenStoppedItemActivity;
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

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The partner screens the admission flows open: refused findings and their new answer, a
 * product whose admission failed or closed, the integrity file's share service.
 */
@RunWith(RobolectricTestRunner.class)
public class AdmissionScreensTest {

    /**
     * Set by reset() before each test; changed only while holding its lock.
     */
    private Store store;

    @BeforeClass
    public static void backend() throws IOException {
        Backend.start();
    }

    @Before
    public void reset() throws IOException {
        store = Backend.reset().getStore();
    }

    @After
    public void close() {
        Steps.closeAll();
    }

    @Test
    public void refusedFindingsShowTheOpinionAndAreAnsweredAgain() {
        // The refusal is built with the fields the refused screen reads; its opinion text must
        // come back word for word below.
        JsonObject refusal = new JsonObject();
        refusal.addProperty("auditResult", 0);
        refusal.addProperty("auditOpinion", "整改措施不具体");
        // Editing the store before logging in means the progress screen loads the refused
        // rectification 601.
        synchronized (store) {
            JsonObject rectification = store.first("admissionRectifications", "id", 601);
            rectification.addProperty("status", 4);
            rectification.add("auditResult", refusal);
        }
        HomeActivity home = AdmissionSteps.mineOf(CompanySteps.TIANXIN);
        Ui.tap(home, "新伙伴准入");
        PartnerProgressActivity progress = Steps.follow(PartnerProgressActivity.class);
        Steps.waitForTexts(progress, "不通过");
        Ui.tap(progress, "审厂反馈");
        SCFeedbackRejectActivity refused = Steps.follow(SCFeedbackRejectActivity.class);
        // The screen shows the opinion after a fixed prefix.
        assertTrue(Ui.texts(refused).containsAll(Arrays.asList("审核不通过", "审核不通过，审核意见：整改措施不具体")));
        // Resubmitting opens the feedback screen, loaded with the original finding.
        Ui.tap(refused, "重新提交");
        CheckFactoryFeedbackActivity feedback = Steps.follow(CheckFactoryFeedbackActivity.class);
        Steps.waitForTexts(feedback, "问题1：原料库温湿度记录缺失");
    }

    @Test
    public void productWhoseCooperationClosedShowsWhyAndItsFindings() {
        HomeActivity home = AdmissionSteps.mineOf(CompanySteps.WEIMEI);
        // The screen is opened directly with id 5 and the product's details, which lands on the
        // closed-cooperation case.
        SkuZRFailActivity.launch(home, 5, "香辣牛肉干", "G-101-1", "SC10631011400101", "Q/WM 0001S-2026");
        SkuZRFailActivity closed = Steps.follow(SkuZRFailActivity.class);
        Steps.waitForTexts(closed, "年度审核被终止，该产品关闭合作！");
        assertTrue(Ui.texts(closed).containsAll(Arrays.asList("香辣牛肉干", "SC10631011400101", "Q/WM 0001S-2026", "关闭合作")));
        Ui.tap(closed, "查看下一步 >");
        // The next screen's intent is only inspected, not started; it carries id 602 as a long
        // extra.
        Intent findings = Steps.nextIntent();
        assertEquals(FKZGBeenStoppedItemActivity.class.getName(), findings.getComponent().getClassName());
        assertEquals(602L, findings.getLongExtra("id", 0));

        // With id 3 the same screen shows a failed admission, and that case has no next step.
        SkuZRFailActivity.launch(home, 3, "盐焗腰果", "G-101-2", "SC10631011400101", "Q/WM 0002S-2026");
        SkuZRFailActivity failed = Steps.follow(SkuZRFailActivity.class);
        Steps.waitForTexts(failed, "准入失败");
        assertFalse(Ui.texts(failed).contains("查看下一步 >"));
    }

    @Test
    public void integrityFileShareServiceCopiesTheLink() {
        HomeActivity home = AdmissionSteps.mineOf(CompanySteps.WEIMEI);
        // The ARouter path must resolve to the partner app's own share service.
        ShareService service = (ShareService) ARouter.getInstance().build("/ICACFileShare/Share").navigation(home);
        assertTrue(service instanceof PartnerShareService);
        ShareContent content = new ShareContent();
        content.setUrl("http://127.0.0.1/files/lotus/letter.pdf");
        service.share(content);
        // Choosing to copy from the share dialog puts the URL on the clipboard unchanged and shows
        // a custom toast.
        Steps.tapInDialog("复制链接");
        Steps.waitForCustomToast("链接已复制");
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1/files/lotus/letter.pdf", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
