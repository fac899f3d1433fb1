/*
 * Robolectric test that drives the partner app from login to its visit screens. The backend starts
 * once per class, is reset before each test, and every screen is closed after each test. The
 * single test opens the visit list, submits an empty form to trigger validation, fills every
 * field, then checks the stored visit in the backend store and the new row in the list and its
 * detail screen.
 */
package com.zallato.lotusCloud;

import com.google.gson.JsonObject;
import com.zallato.lotusCloud.module.appointment.AppointmentActivity;
import com.zallato.lotusCloud.module.appointment.appointment_detail.AppointmentDetailActivity;
import com.zallato.lotusCloud.module.appointment.appointment_make.AppointmentMakeActivity;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.home.mine.account.CompanySteps;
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

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Visits from the partner Mine grid: the company's visits (L/visitList), a new one made with its
 * cooperation, date, session, visitors and contact (L/visitSubmit) and shown in the list, its
 * detail (L/visitContent).
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentTest {

    /**
     * The backend starts once for the whole class. reset before each test gives every test the
     * same starting data.
     */
    @BeforeClass
    public static void backend() throws IOException {
        Backend.start();
    }

    @Before
    public void reset() throws IOException {
        Backend.reset();
    }

    @After
    public void close() {
        Steps.closeAll();
    }

    @Test
    public void makeAVisitAndSeeItListedWithItsDetail() throws IOException {
        HomeActivity home = CompanySteps.loginAndChoose(CompanySteps.WEIMEI);
        CompanySteps.showMine(home);
        Steps.drainStarted();
        Ui.tap(home, "预约到访");
        AppointmentActivity list = Steps.follow(AppointmentActivity.class);
        Steps.waitForTexts(list, "2026-12-20 上午");
        // An existing visit is expected to show the under-review status text.
        assertTrue(Ui.texts(list).toString(), Ui.texts(list).contains("审核中"));

        Ui.tap(list, "发起预约");
        AppointmentMakeActivity make = Steps.follow(AppointmentMakeActivity.class);
        Steps.waitForTexts(make, "王五");
        // Submitting before any field is filled must be refused with the toast asking for a
        // project.
        Ui.tap(make, "提交预约");
        Steps.waitForToast("请选择预约项目");
        Ui.tap(make, "请选择预约项目");
        LotusSteps.pick("坚果礼盒代工");
        Ui.tap(make, "请选择预约日期");
        // The date and session dialogs are confirmed with whatever they preselect. The stored
        // session checked below is that default.
        LotusSteps.waitForDialog("确定");
        LotusSteps.tapInDialog("确定");
        Ui.tap(make, "请选择预约场次");
        LotusSteps.tapInDialog("确定");
        // Tapping the listed visitor's name selects them. The stored visit's first partnerUserList
        // entry must carry that name.
        Ui.tap(make, "王五");
        Ui.tap(make, "请选择对接人");
        LotusSteps.pick("陈品控");
        Ui.type(make, "请输入留言（选填）", "样品确认");
        Ui.tap(make, "提交预约");
        Steps.waitForToast("预约成功！");

        Store store = Backend.start().getStore();
        // The store is read while holding its lock, so other code that synchronizes on it cannot
        // change it during these checks.
        synchronized (store) {
            // The new visit is found by its note text, the only value typed into the form.
            JsonObject made = store.first("visits", "visitNotes", "样品确认");
            assertEquals("09:00-10:30", made.get("visitSession").getAsString());
            assertEquals("王五", made.getAsJsonArray("partnerUserList").get(0).getAsJsonObject().get("name").getAsString());
        }
        // The list activity opened earlier must show the new session without being reopened.
        Steps.waitForTexts(list, "09:00-10:30");
        Ui.tap(list, "09:00-10:30");
        AppointmentDetailActivity detail = Steps.follow(AppointmentDetailActivity.class);
        Steps.waitForTexts(detail, "陈品控");
        assertTrue(Ui.texts(detail).toString(), Ui.texts(detail).containsAll(java.util.Arrays.asList("坚果礼盒代工", "王五", "样品确认")));
    }
}
