/*
 * Walks the complaint rectification screens under Robolectric. The path runs from the quality
 * screen to a product list, then to a product's complaints, then to the answer screen or the
 * read-only detail, and the test checks what the submit wrote to the store. A second test starts
 * the app from a push link through the loading screen and follows the chain of screens the link
 * leads to, down to the complaint it names. Each test starts from Backend.reset and ends with
 * Steps.closeAll.
 */
package com.zallato.partner.home.mine.quality;

import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.zallato.partner.R;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.home.mine.account.CompanySteps;
import com.zallato.partner.home.mine.quality.kszg.KSZGDetailActivity;
import com.zallato.partner.home.mine.quality.kszg.KSZGDetailEditActivity;
import com.zallato.partner.home.mine.quality.kszg.KSZGIssueListActivity;
import com.zallato.partner.home.mine.quality.kszg.KSZGProductListActivity;
import com.zallato.partner.login.LoadingActivity;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Steps;
import com.zallato.partner.testing.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Arrays;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Quality management, part 2: customer complaints (客诉整改) of 上海味美, by product, answered with
 * a feedback and photos, from the quality screen and from a push.
 */
@RunWith(RobolectricTestRunner.class)
public class ComplaintTest {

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
    public void complaintIsAnsweredWithFeedbackAndPhotos() throws IOException {
        QualityManageActivity quality = QualitySteps.open();
        Ui.tap(quality, "客诉整改");
        KSZGProductListActivity products = Steps.follow(KSZGProductListActivity.class);
        Ui.waitFor(() -> Ui.texts(products).contains("盐焗腰果"));
        // Compares from the first product's name to the end of the screen, so texts above the list
        // do not matter. Each product shows its barcode and then three counts, in this order.
        assertEquals(Arrays.asList("香辣牛肉干", "商品条码：", "6923450600011", "待解决：2", "待验证：1", "已整改：0", "盐焗腰果", "商品条码：",
                "6923450600028", "待解决：0", "待验证：0", "已整改：1"), Ui.texts(products).subList(Ui.texts(products).indexOf("香辣牛肉干"),
                Ui.texts(products).size()));
        // Part of a barcode is enough: searching it leaves only the product whose barcode contains
        // it.
        Ui.type(products, "请输入商品条码", "600011");
        Ui.tap(products, "搜索");
        Ui.waitFor(() -> !Ui.texts(products).contains("盐焗腰果"));

        Ui.tap(products, "香辣牛肉干");
        KSZGIssueListActivity complaints = Steps.follow(KSZGIssueListActivity.class);
        // The complaint list opens on the tab of complaints to resolve, which also lists a refused
        // one.
        Ui.waitFor(() -> Ui.texts(complaints).contains("包装内发现塑料碎片"));
        assertTrue(Ui.texts(complaints).toString(), Ui.texts(complaints).containsAll(Arrays.asList("待解决", "客诉日期：2026-12-03",
                "截止日期：2026-12-31", "口感偏硬，疑似过期", "审核不通过")));
        Ui.tap(complaints, "包装内发现塑料碎片");
        KSZGDetailEditActivity answer = Steps.follow(KSZGDetailEditActivity.class);
        // Submitting without feedback is refused with a toast, and the screen stays open.
        Ui.tap(answer, "提交");
        Steps.waitForToast("请填写整改反馈");
        Ui.type(answer, "请填写整改反馈", "增加异物筛查工序，包装线加装金属探测");
        QualitySteps.uploadPhoto(answer, R.id.upa_zg_file, "screening.png");
        Ui.tap(answer, "提交");
        Steps.waitForToast("成功");
        // After the success toast the answer screen must go away.
        Steps.closes(answer);
        // both lists reload: one left to resolve, two to verify
        Ui.waitFor(() -> !Ui.texts(complaints).contains("包装内发现塑料碎片"));
        // The product counted one complaint to verify before; the answer moves this complaint
        // there, which makes two.
        Ui.waitFor(() -> Ui.texts(products).contains("待验证：2"));
        // Read after both lists have reloaded, so the submit has reached the store.
        JsonObject answered = store.first("complaints", "id", 1);
        assertEquals(2, answered.get("rectificationStatus").getAsInt());
        // The photo is kept as a URL that ends with the uploaded file name.
        assertTrue(answered.get("rectificationAccessory").getAsString().endsWith("screening.png"));

        // Switches the list to the tab to verify, where the answered complaint now shows.
        Ui.tap(complaints, "待验证");
        Ui.waitFor(() -> Ui.texts(complaints).contains("包装内发现塑料碎片"));
        Ui.tap(complaints, "包装内发现塑料碎片");
        KSZGDetailActivity shown = Steps.follow(KSZGDetailActivity.class);
        assertTrue(Ui.texts(shown).toString(), Ui.texts(shown).containsAll(Arrays.asList("审核中", "增加异物筛查工序，包装线加装金属探测")));
        // On this tab the detail is read only and has no submit button.
        assertFalse(Ui.texts(shown).toString(), Ui.texts(shown).contains("提交"));
    }

    @Test
    public void pushOpensTheComplaintItNamesOnItsTab() {
        CompanySteps.loginAndChoose(CompanySteps.WEIMEI);
        // Clears the activities started by the login, so each follow below takes one that the push
        // started.
        Steps.drainStarted();

        // 63: a complaint refused, on the tab to resolve
        startFromPush("zallato://partner/push?msgType=63&partnerId=101&productGuid=G-101-1&id=2");
        // The push opens three screens in turn: the product list, the complaint list, and the
        // complaint named by the link's id. Each follow takes the next one started.
        Steps.follow(KSZGProductListActivity.class);
        Steps.follow(KSZGIssueListActivity.class);
        // A refused complaint opens in the edit screen, with the refusal reason and its date.
        KSZGDetailEditActivity refused = Steps.follow(KSZGDetailEditActivity.class);
        assertTrue(Ui.texts(refused).toString(), Ui.texts(refused).containsAll(Arrays.asList("口感偏硬，疑似过期", "审核不通过",
                "未附工艺调整记录", "2026-11-28")));

        // 62: a complaint closed, on its own tab
        startFromPush("zallato://partner/push?msgType=62&partnerId=101&productGuid=G-101-2&id=4");
        Steps.follow(KSZGProductListActivity.class);
        KSZGIssueListActivity closed = Steps.follow(KSZGIssueListActivity.class);
        // A closed complaint opens read only, and its list sits on the closed tab.
        KSZGDetailActivity detail = Steps.follow(KSZGDetailActivity.class);
        assertTrue(Ui.texts(detail).toString(), Ui.texts(detail).containsAll(Arrays.asList("盐分过高", "调整盐焗配方", "通过", "2026-09-20")));
        assertTrue(Ui.texts(closed).toString(), Ui.texts(closed).contains("已结单"));
    }

    /** The app started by a push with this link: the splash, then home, which hands the link on. */
    private static void startFromPush(String link) {
        // The link travels as the data of the intent that builds the loading screen.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class).setData(Uri.parse(link));
        // setup runs the loading screen through its lifecycle, so that it goes on to start home.
        Robolectric.buildActivity(LoadingActivity.class, push).setup();
        // Builds home from the intent the loading screen started. The follows after this depend on
        // home having been created.
        Steps.follow(HomeActivity.class);
    }
}
