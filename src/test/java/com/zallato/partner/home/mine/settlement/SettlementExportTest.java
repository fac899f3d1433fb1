/*
 * Drives the settlement statistics screen against the in-process backend. Before each test, the
 * seeded deliveries and bills are re-dated from the real clock, so the current month and the last
 * 30 days always hold the same records whatever day the test runs. The test then opens the screen
 * from settlement management and checks the month bar. It steps the month and the end date back
 * and forth, and finally mails the detail and reads the mail the backend recorded. Backend.start
 * must run once per class before reset can hand each test a freshly seeded store. Every access to
 * that store here is synchronized on it.
 */
package com.zallato.partner.home.mine.settlement;

import com.google.gson.JsonObject;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.ManageSteps;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Steps;
import com.zallato.partner.testing.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Settlement statistics: a month's unsettled deliveries, bills in audit and paid bills (the month
 * bar), the invoices and payments of the last 30 days, and the month's detail mailed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SettlementExportTest {

    /**
     * The store of the freshly reset backend, replaced before every test; the final assertions
     * read the recorded mail from it.
     */
    private Store store;

    @BeforeClass
    public static void backend() throws IOException {
        Backend.start();
    }

    @Before
    public void reset() throws IOException {
        // Reset reseeds the store, so the date edits below always start from the same records.
        store = Backend.reset().getStore();
        // today: deliveries 1 and 2 stored, bills 2 (paid), 3 (refused) and 4 (in audit) sent;
        // delivery 3 stored on the first of last month; bill 1 long ago
        Calendar day = Calendar.getInstance();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime());
        day.add(Calendar.MONTH, -1);
        // Setting day 1 after the month step puts delivery 3 in last month on any day.
        // Calendar.add keeps the date valid when last month is shorter, and day 1 then fixes it.
        day.set(Calendar.DAY_OF_MONTH, 1);
        String lastMonth = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime());
        // Edits are made under the store's lock, the same lock the assertions take when reading
        // the mail.
        synchronized (store) {
            store.first("inbounds", "id", 1).addProperty("storageDate", today + " 08:00:00");
            store.first("inbounds", "id", 2).addProperty("storageDate", today + " 08:00:00");
            store.first("inbounds", "id", 3).addProperty("storageDate", lastMonth + " 08:00:00");
            for (long id = 2; id <= 4; id++) {
                // One second past midnight keeps bills 2 to 4 inside today, so stepping the end
                // date back to yesterday drops all of them.
                store.first("settlements", "id", id).addProperty("gmtCreate", today + " 00:00:01");
            }
            // The payable date goes on the bill's first detail entry, the one bill() returns.
            bill(2).addProperty("payableDate", today);
            // Bill 1 keeps a fixed old creation and payable date, so it falls outside both this
            // month and the last 30 days.
            store.first("settlements", "id", 1).addProperty("gmtCreate", "2020-01-05 10:00:00");
            bill(1).addProperty("payableDate", "2020-01-20");
        }
    }

    @After
    public void close() {
        // Closes every activity the test opened, so none carries over into the next test.
        Steps.closeAll();
    }

    @Test
    public void showsTheMonthAndTheLast30DaysAndMailsTheDetail() {
        SettlementManageActivity settlement = ManageSteps.open("结算管理", SettlementManageActivity.class);
        Ui.tap(settlement, "结算统计");
        SettlementExportActivity export = Steps.follow(SettlementExportActivity.class);
        // The month bar's three groups are the unsettled deliveries (two, 2250), the bills in
        // audit (one, 300) and the paid bills (one, 720).
        Ui.waitFor(() -> "￥2250.00".contentEquals(export.tvAllAmount1.getText()) && "2".contentEquals(export.tvOrderNum1.getText())
                && "￥300.00".contentEquals(export.tvAllAmount2.getText()) && "1".contentEquals(export.tvOrderNum2.getText())
                && "￥720.00".contentEquals(export.tvAllAmount3.getText()) && "1".contentEquals(export.tvOrderNum3.getText()));
        // Invoices of the last 30 days come to 1020, which is 300 + 720 from the bills in audit
        // and paid. Payments come to 720, the paid bill alone.
        Ui.waitFor(() -> "￥ 1020.00".contentEquals(export.tvTotalInvoice.getText()) && "￥ 720.00".contentEquals(export.tvTotalPayment.getText()));

        Steps.answered();
        export.findViewById(R.id.iv_date_last).performClick();
        // Last month holds only delivery 3, worth 900, and no bills, since every bill was created
        // today or long ago.
        Ui.waitFor(() -> "￥900.00".contentEquals(export.tvAllAmount1.getText()) && "1".contentEquals(export.tvOrderNum1.getText())
                && "0".contentEquals(export.tvOrderNum2.getText()) && "0".contentEquals(export.tvOrderNum3.getText()));
        export.findViewById(R.id.iv_date_next).performClick();
        // Stepping forward returns to this month; the delivery count alone shows that the screen
        // reloaded.
        Ui.waitFor(() -> "2".contentEquals(export.tvOrderNum1.getText()));

        // up to yesterday: none of today's bills
        export.findViewById(R.id.iv_end_time_sub).performClick();
        Ui.waitFor(() -> "￥ 0.00".contentEquals(export.tvTotalInvoice.getText()) && "￥ 0.00".contentEquals(export.tvTotalPayment.getText()));
        // Stepping the end date forward again brings today's bills back into the totals.
        export.findViewById(R.id.iv_end_time_add).performClick();
        Ui.waitFor(() -> "￥ 1020.00".contentEquals(export.tvTotalInvoice.getText()));

        Ui.tap(export, "导出明细");
        // The export dialog names the month currently selected on the screen.
        Ui.waitFor(() -> Steps.dialogTexts().contains(export.tvDate.getText().toString()));
        ManageSteps.typeIn(dialog(), "请输入收件邮箱", "finance.weimei.example");
        Steps.tapInDialog("确定");
        // An address without an at sign is refused with a toast before anything is sent.
        Steps.waitForToast("请输入正确的邮箱地址");
        ManageSteps.typeIn(dialog(), "请输入收件邮箱", "finance@weimei.example");
        Steps.tapInDialog("确定");
        Steps.waitForToast("导出成功");
        synchronized (store) {
            // The backend records each sent mail in the mails collection, looked up here by
            // recipient.
            JsonObject mail = store.first("mails", "to", "finance@weimei.example");
            assertEquals("结算明细 " + export.tvDate.getText(), mail.get("subject").getAsString());
            String text = mail.get("text").getAsString();
            // The mail text carries the bill in audit with its amount and the same 30-day totals
            // the screen shows.
            assertTrue(text, text.contains("JS2026120004 300.00") && text.contains("发票总金额 1020.00 已付款总金额 720.00"));
        }
    }

    /**
     * The first entry of the bill's detail list, where the payable date is kept.
     */
    private JsonObject bill(long id) {
        return store.first("settlements", "id", id).getAsJsonArray("partnerSettlementDetailDTOList").get(0).getAsJsonObject();
    }

    /** The latest dialog shown. */
    private static android.view.View dialog() {
        // The decor view of Robolectric's most recently shown dialog, into which the email address
        // is typed.
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
