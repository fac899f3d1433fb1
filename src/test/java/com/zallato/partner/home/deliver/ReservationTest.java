/*
 * Tests the reservation half of the partner app's delivery tab against the seeded test backend,
 * starting each test from the delivery tab. warehouse opens a warehouse's reservation list, which
 * has four pages: to reserve, reports to upload, to audit and failed. Each test moves through
 * those pages and the create, upload, bill and history screens. Each test reads the backend's
 * records through DeliverSteps.records to check what the screens sent. Some tests also edit those
 * records before the screens ask for them, to set up expired papers or used-up orders. The private
 * helpers find rows, row texts and the create screen's number fields.
 */
package com.zallato.partner.home.deliver;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zallato.partner.R;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.home.HomeSteps;
import com.zallato.partner.home.deliver.history.HistoryReportActivity;
import com.zallato.partner.home.deliver.history.HistoryReportSKUActivity;
import com.zallato.partner.home.deliver.reservation.ReservationListActivity;
import com.zallato.partner.home.deliver.reservation.create.CreateReservationActivity;
import com.zallato.partner.home.deliver.reservation.createsuccess.SubscribeSuccessActivity;
import com.zallato.partner.home.deliver.reservation.reportbill.ReportBillActivity;
import com.zallato.partner.home.deliver.reservation.uploadreport.UploadReportActivity;
import com.zallato.partner.home.deliver.reservation.warehouse.SelectWarehouseActivity;
import com.zallato.partner.home.mine.account.CompanySteps;
import com.zallato.partner.home.mine.quality.certificate.ZZZZActivity;
import com.zallato.partner.home.mine.quality.jcbg.JCBGProductListActivity;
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
import java.time.temporal.ChronoUnit;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The reservation side of the 发货 tab, from the app's start: the warehouses' workload, a
 * warehouse's reservations by status, a reservation made (single, batch, re-subscribed), its
 * reports uploaded, its bill and cancellation, a product's historical reports. A tall screen lays
 * out every row of a list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ReservationTest {

    /**
     * Starts the shared backend once for the class.
     */
    @BeforeClass
    public static void backend() throws IOException {
        Backend.start();
    }

    /**
     * Reseeds the backend before each test, since several tests create, cancel or edit
     * reservations.
     */
    @Before
    public void reset() throws IOException {
        Backend.reset();
    }

    /**
     * Closes the activities the test opened, through the home screen's steps.
     */
    @After
    public void close() {
        HomeSteps.closeAll();
    }

    /** Opens the warehouse's reservations from the 发货 tab. */
    private static ReservationListActivity warehouse(HomeActivity home, String name) {
        Ui.tap(home, name);
        ReservationListActivity list = HomeSteps.follow(ReservationListActivity.class);
        // Waits for the label of the first page's rows, so the caller gets a list that already
        // shows its reservable orders.
        Steps.waitForTexts(DeliverSteps.page(list, 0), "待预约数：");
        return list;
    }

    @Test
    public void warehouseWorkloadAndReservationsByStatus() {
        HomeActivity home = DeliverSteps.deliverTab();
        // 上海仓: orders CG2026120004 (52 left) and CG2026110005 (40 left) to reserve; two
        // reports to upload (2, 5), one to audit (4); 杭州仓: one to audit (6)
        List<String> screen = Ui.texts(home);
        // Cuts the ten texts that start at the warehouse name out of the whole screen, so the
        // other warehouses' cards don't matter. Worked example: 2 orders have pieces left, and 52
        // + 40 = 92 pieces in all; there are 2 reports to upload and 1 to audit.
        assertEquals(screen.toString(), screen.subList(screen.indexOf("上海仓"), screen.indexOf("上海仓") + 10).toString(),
                "[上海仓, 中转, 2, 可预约单数, 92, 可预约总件数, 2, 待上传报告, 1, 待审核]");
        // The badge on the to-reserve tab counts 2 for this warehouse's reservable orders.
        assertEquals("2", ((android.widget.TextView) home.findViewById(R.id.txt_dyy_tab_num)).getText().toString());

        ReservationListActivity list = warehouse(home, "上海仓");
        assertEquals("[盐焗腰果, 仓库：, 上海仓, 到货日期：, 2026-12-12 00:00:00, 待预约数：, 52, 预约, 香辣牛肉干, 仓库：, 上海仓, 到货日期：, 2026-11-20 00:00:00, 待预约数：, 40, 预约]",
                Ui.texts(DeliverSteps.page(list, 0)).toString());
        // The batch button is shown on the first page but not on the failed page, as the last
        // assertion of this test checks.
        assertTrue(Ui.texts(list).contains("批量预约"));
        Ui.tap(list, "待报告上传");
        assertEquals("[香辣牛肉干, 2026-12-09 00:00:00, 上传, 盐焗腰果, 2026-12-08 00:00:00, 重新上传]", rows(DeliverSteps.page(list, 1)));
        assertTrue(Ui.texts(list).contains("历史报告"));
        Ui.tap(list, "待审核");
        Steps.waitForTexts(DeliverSteps.page(list, 2), "待报告审核");
        // The audit page also lists a reservation whose status text reads 报告待上传, next to the one
        // waiting for audit.
        assertTrue(Ui.texts(DeliverSteps.page(list, 2)).containsAll(java.util.Arrays.asList("YY202612100002", "报告待上传", "YY202612110004")));
        Ui.tap(list, "预约失败");
        Steps.waitForTexts(DeliverSteps.page(list, 3), "重新预约");
        List<String> failed = Ui.texts(DeliverSteps.page(list, 3));
        // The failed page shows each failed reservation with the pieces still reservable, 48 for
        // one of them, and a 重新预约 button.
        assertTrue(failed.toString(), failed.containsAll(java.util.Arrays.asList("YY202612100003", "报告未通过", "YY202612080005", "剩余可预约：", "48")));
        assertFalse(Ui.texts(list).contains("批量预约"));
    }

    @Test
    public void expiredReportAndLicenceOpenTheirQualityScreens() throws IOException {
        // Gives the partner's first quality report an expiry date that has already passed; the
        // test relies on that edit reaching what the backend serves when the tab loads.
        DeliverSteps.records("qualityReports", "partnerId", 101).get(0).addProperty("expiry", "2026-01-31");
        // Does the same to the partner's licence, so both reminder dialogs appear at once.
        DeliverSteps.records("partners", "id", 101).get(0).addProperty("xxxLicenceExpiry", "2026-02-28");
        DeliverSteps.deliverTab();
        Ui.waitFor(() -> HomeSteps.dialogTexts().containsAll(java.util.Arrays.asList("报告过期提醒", "证照过期提醒")));
        // Clears the activities started so far, so nextStarted returns the one opened by the
        // dialog's button.
        CompanySteps.drainStarted();
        // The first update tap opens the licence screen and leaves its dialog up. The cancel then
        // closes that licence reminder, and the next update tap belongs to the report reminder,
        // which opens the report product list.
        HomeSteps.tapInDialog("立即更新");
        assertEquals(ZZZZActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());
        HomeSteps.tapInDialog("取消");
        assertFalse(HomeSteps.dialogTexts().contains("证照过期提醒"));
        HomeSteps.tapInDialog("立即更新");
        assertEquals(JCBGProductListActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());
    }

    /** The product names, production dates and buttons of the report list's rows. */
    private static String rows(View page) {
        // The label appears only once the rows are bound, so this wait keeps the list from being
        // read while it is still empty.
        Steps.waitForTexts(page, "生产日期：");
        List<String> texts = Ui.texts(page);
        // removeAll drops every copy of the three repeated labels and values. Each row then reads
        // as its product name, production date and button text.
        texts.removeAll(java.util.Arrays.asList("仓库：", "上海仓", "生产日期："));
        return texts.toString();
    }

    @Test
    public void batchReservationIsCheckedSubmittedAndListed() throws IOException {
        HomeActivity home = DeliverSteps.deliverTab();
        ReservationListActivity list = warehouse(home, "上海仓");
        View pending = cashewsAndJerkyPicked(list);
        DeliverSteps.tapIn(pending, "确认预约");
        CreateReservationActivity create = HomeSteps.follow(CreateReservationActivity.class);
        // Each product of the batch shows its reservable pieces and its pieces per box: 40 at 20
        // per box for the jerky and 52 at 24 per box for the cashews.
        Ui.waitFor(() -> Ui.texts(create).contains("40   （20件/箱）"));
        assertTrue(Ui.texts(create).contains("52   （24件/箱）"));

        // the warehouse first
        Ui.tap(create, "提交预约");
        HomeSteps.waitForToast("请先选择到货仓库");
        Ui.tap(create, "请选择");
        SelectWarehouseActivity warehouses = HomeSteps.follow(SelectWarehouseActivity.class);
        Ui.waitFor(() -> Ui.texts(warehouses).contains("南京仓"));
        Ui.tap(warehouses, "上海仓");
        // Hands the chosen warehouse back to the create screen as the activity result it waits
        // for.
        DeliverSteps.returnResult(warehouses, create);
        assertTrue(Ui.texts(create).contains("上海仓"));

        // one product's number left empty: the screen refuses; then 2 boxes of 24 and 40 pieces
        List<EditText> numbers = numberFields(create);
        // 48 cashews at 24 per box make 2 boxes; the jerky field is still empty, so the screen
        // refuses the submit.
        numbers.get(0).setText("48");
        Ui.tap(create, "提交预约");
        HomeSteps.waitForToast("预约信息填写不完整");
        numbers.get(1).setText("40");
        // Picks the afternoon arrival slot, which the cashews record carries below as its arrival
        // date range.
        Ui.tap(create, "下午");
        Ui.tap(create, "提交预约");
        HomeSteps.follow(SubscribeSuccessActivity.class);

        // Counts the records with status 2: the two made here at indexes 1 and 2, after one that
        // already had that status.
        List<JsonObject> created = DeliverSteps.records("promissories", "promissoryStatus", "2");
        assertEquals(3, created.size());
        JsonObject cashews = created.get(1);
        JsonObject jerky = created.get(2);
        // Worked example: 48 pieces / 24 per box = 2 boxes, in warehouse 1 in the afternoon slot;
        // the jerky's 40 / 20 = 2 boxes.
        assertEquals("CG2026120004 48 2 1 下午", cashews.get("purchaseDetailCode").getAsString() + " " + cashews.get("promissoryNum").getAsString()
                + " " + cashews.get("promissoryBoxNum").getAsString() + " " + cashews.get("warehouseId").getAsString()
                + " " + cashews.get("promissoryOriginalArrivalDateRange").getAsString());
        assertEquals("CG2026110005 40 2", jerky.get("purchaseDetailCode").getAsString() + " " + jerky.get("promissoryNum").getAsString()
                + " " + jerky.get("promissoryBoxNum").getAsString());
        // Both products of one batch submit share a single arrival code.
        assertEquals(cashews.get("promissoryArrivalGoodsCode"), jerky.get("promissoryArrivalGoodsCode"));

        // the lists follow: the jerky order has nothing left, the cashews 4; both wait for reports
        Steps.waitForTexts(DeliverSteps.page(list, 0), "4");
        assertFalse(Ui.texts(DeliverSteps.page(list, 0)).contains("香辣牛肉干"));
        Ui.tap(list, "待报告上传");
        // The new reservations take their production date from the backend record, so the expected
        // rows are built from it rather than written in.
        String produced = cashews.get("promissoryProductionDate").getAsString();
        // The two new reservations are listed after the two seeded rows, cashews first and then
        // jerky, each waiting for an upload.
        String expected = "[香辣牛肉干, 2026-12-09 00:00:00, 上传, 盐焗腰果, 2026-12-08 00:00:00, 重新上传, 盐焗腰果, " + produced
                + ", 上传, 香辣牛肉干, " + produced + ", 上传]";
        View reports = DeliverSteps.page(list, 1);
        try {
            // Waits until the rows match; if they never do, the error is replaced with one that
            // shows what the page held.
            Ui.waitFor(() -> expected.equals(rows(reports)));
        } catch (AssertionError e) {
            throw new AssertionError("expected " + expected + " but showed " + Ui.texts(reports), e);
        }
    }

    @Test
    public void productWhoseOrderWasReservedMeanwhileLeavesTheOthersListed() throws IOException {
        HomeActivity home = DeliverSteps.deliverTab();
        ReservationListActivity list = warehouse(home, "上海仓");
        View pending = cashewsAndJerkyPicked(list);
        // the cashews order has nothing left by the time the screen asks for it
        synchronized (Backend.start().getStore()) {
            // Sets the cashews order's remaining pieces to 0 after the products were picked but
            // before the create screen loads them.
            DeliverSteps.records("purchaseOrders", "id", 4).get(0).addProperty("purchaseNumTotal", "0");
        }
        DeliverSteps.tapIn(pending, "确认预约");
        CreateReservationActivity create = HomeSteps.follow(CreateReservationActivity.class);
        // The create screen still opens and lists the jerky with its 40 pieces, even though the
        // cashews order is used up.
        Ui.waitFor(() -> Ui.texts(create).contains("40   （20件/箱）"));
    }

    /** The pending page of a batch reservation with the cashews and the jerky picked. */
    private static View cashewsAndJerkyPicked(ReservationListActivity list) {
        // Batch mode makes the pending page's rows selectable; tapping the product names picks
        // both orders.
        Ui.tap(list, "批量预约");
        View pending = DeliverSteps.page(list, 0);
        DeliverSteps.tapIn(pending, "盐焗腰果");
        DeliverSteps.tapIn(pending, "香辣牛肉干");
        return pending;
    }

    /** The reservation number fields of the create screen's products, in their order. */
    private static List<EditText> numberFields(Activity create) {
        List<EditText> fields = new java.util.ArrayList<>();
        // Searches the product list and every view inside it, so fields nested at any depth are
        // found.
        collect(create.findViewById(R.id.rv_list), fields);
        return fields;
    }

    private static void collect(View view, List<EditText> fields) {
        // Adds a view to the list when its id matches, and looks inside a group otherwise.
        // Children are visited depth first in layout order, so the fields keep the order of the
        // product rows.
        if (view.getId() == R.id.txt_reservation_total) {
            fields.add((EditText) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), fields);
            }
        }
    }

    @Test
    public void reportsAreUploadedAndTheRowMovesOn() throws IOException {
        HomeActivity home = DeliverSteps.deliverTab();
        ReservationListActivity list = warehouse(home, "上海仓");
        Ui.tap(list, "待报告上传");
        // Waits for the upload page's rows before tapping. The first row's 上传 button belongs to
        // the jerky; the other seeded row has 重新上传.
        rows(DeliverSteps.page(list, 1));
        DeliverSteps.tapIn(DeliverSteps.page(list, 1), "上传");
        UploadReportActivity upload = HomeSteps.follow(UploadReportActivity.class);
        Ui.waitFor(() -> Ui.texts(upload).contains("2026-12-09 00:00:00"));

        Ui.tap(upload, "确定上传");
        // Uploading without any picture is refused with a toast.
        HomeSteps.waitForToast("请选择报告上传");
        // Opens the picker of the production report's first slot; pickPicture then answers it with
        // a blue picture saved as production.png.
        upload.findViewById(R.id.rv_product_list).findViewById(R.id.iv_item).performClick();
        DeliverSteps.pickPicture("production.png", Color.BLUE);
        // Opens the leave report's slot, which gets a green picture saved as leave.png; both
        // reports are picked before the upload succeeds.
        upload.findViewById(R.id.rv_leave_list).findViewById(R.id.iv_item).performClick();
        DeliverSteps.pickPicture("leave.png", Color.GREEN);
        Ui.tap(upload, "确定上传");
        Ui.waitFor(() -> HomeSteps.dialogTexts().contains("报告上传成功"));
        HomeSteps.tapInDialog("确定");
        // Confirming the success dialog finishes the upload screen.
        assertTrue(upload.isFinishing());

        JsonObject promissory = DeliverSteps.records("promissories", "id", 2).get(0);
        // The uploaded reservation moves to status 4, and both report URLs end with the file names
        // that were picked.
        assertEquals("4", promissory.get("promissoryStatus").getAsString());
        assertTrue(promissory.get("promissoryProductionReportUrl").getAsString().endsWith("production.png"));
        assertTrue(promissory.get("promissoryLeaveReportUrl").getAsString().endsWith("leave.png"));
        // the row leaves the upload list and waits for the audit
        Ui.waitFor(() -> !Ui.texts(DeliverSteps.page(list, 1)).contains("2026-12-09 00:00:00"));
        Ui.tap(list, "待审核");
        // On the audit page, the reservation code must come directly before the 待报告审核 status text,
        // which shows that the code's own row carries that status.
        Ui.waitFor(() -> Ui.texts(DeliverSteps.page(list, 2)).indexOf("YY202612100002") + 1 == Ui.texts(DeliverSteps.page(list, 2)).indexOf("待报告审核"));
    }

    @Test
    public void billShowsAndCancelMovesToFailedThenReSubscribe() throws IOException {
        HomeActivity home = DeliverSteps.deliverTab();
        ReservationListActivity list = warehouse(home, "上海仓");
        Ui.tap(list, "待审核");
        Steps.waitForTexts(DeliverSteps.page(list, 2), "YY202612110004");
        DeliverSteps.tapIn(DeliverSteps.page(list, 2), "YY202612110004");
        ReportBillActivity bill = HomeSteps.follow(ReportBillActivity.class);
        List<String> shown = Ui.texts(bill);
        // The bill shows the reservation, its order, price and count, the date with its slot, the
        // warehouse and the cancel button.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("预约单", "YY202612110004", "CG2026110005", "12.50", "30", "1.5",
                "2026-12-22  上午", "上海仓", "取消预约")));

        Ui.tap(bill, "取消预约");
        HomeSteps.tapInDialog("确定");
        HomeSteps.waitForToast("取消成功");
        assertTrue(bill.isFinishing());
        // Cancelling puts reservation 4 into status 8, which the failed page lists.
        assertEquals("8", DeliverSteps.records("promissories", "id", 4).get(0).get("promissoryStatus").getAsString());
        Ui.tap(list, "预约失败");
        Steps.waitForTexts(DeliverSteps.page(list, 3), "YY202612110004");
        // its 30 pieces can be reserved again: 40 + 30 left of the order
        Steps.waitForTexts(DeliverSteps.page(list, 0), "70");

        // re-subscribed: the cancelled reservation's place is taken under its code
        View failed = DeliverSteps.page(list, 3);
        List<String> texts = Ui.texts(failed);
        View row = Ui.find(failed, "YY202612110004");
        // Climbs from the code's text view up through its parents until it reaches the view that
        // also holds this row's re-subscribe button.
        while (Ui.texts(row).indexOf("重新预约") < 0) {
            row = (View) row.getParent();
        }
        DeliverSteps.tapIn(row, "重新预约");
        CreateReservationActivity create = HomeSteps.follow(CreateReservationActivity.class);
        Steps.waitForTexts(create.getWindow().getDecorView(), "70   （20件/箱）");
        // The create screen starts with the cancelled reservation's 30 pieces filled in, out of
        // the 70 that can be reserved.
        assertEquals(texts.toString(), "30", numberFields(create).get(0).getText().toString());
        numberFields(create).get(0).setText("60");
        Ui.tap(create, "请选择");
        SelectWarehouseActivity warehouses = HomeSteps.follow(SelectWarehouseActivity.class);
        Ui.waitFor(() -> Ui.texts(warehouses).contains("杭州仓"));
        Ui.tap(warehouses, "杭州仓");
        DeliverSteps.returnResult(warehouses, create);
        Ui.tap(create, "提交预约");
        HomeSteps.follow(SubscribeSuccessActivity.class);
        // After re-subscribing, exactly one record carries the cancelled reservation's code. It is
        // back in status 2 with the new 60 pieces and the warehouse code WH02, so the old record
        // was replaced rather than copied.
        List<JsonObject> again = DeliverSteps.records("promissories", "promissoryArrivalGoodsCode", "YY202612110004");
        assertEquals(1, again.size());
        assertEquals("2 60 WH02", again.get(0).get("promissoryStatus").getAsString() + " " + again.get(0).get("promissoryNum").getAsString()
                + " " + again.get(0).get("warehouseCode").getAsString());
    }

    @Test
    public void historicalReportsOfAProductByMonth() throws IOException {
        // the reports of this month: the seeded ones moved on to it
        Backend.moveToToday(Backend.start().getStore(), "promissories", ChronoUnit.MONTHS, "promissoryProductionDate", "promissoryUploadDate");
        // Works out what two seeded dates become after the same month shift, so the test can look
        // for the texts the history should show.
        String third = Backend.asOfToday("2026-12-03", ChronoUnit.MONTHS);
        String tenth = Backend.asOfToday("2026-12-10", ChronoUnit.MONTHS);
        HomeActivity home = DeliverSteps.deliverTab();
        ReservationListActivity list = warehouse(home, "上海仓");
        Ui.tap(list, "待报告上传");
        Ui.tap(list, "历史报告");
        HistoryReportSKUActivity skus = HomeSteps.follow(HistoryReportSKUActivity.class);
        Ui.waitFor(() -> Ui.texts(skus).contains("盐焗腰果"));
        // Searching 牛肉 narrows the product list so that the cashews row disappears.
        Ui.type(skus, "输入商品名称或条码", "牛肉");
        Ui.tap(skus, "搜索");
        Ui.waitFor(() -> !Ui.texts(skus).contains("盐焗腰果"));
        Ui.tap(skus, "香辣牛肉干");
        HistoryReportActivity history = HomeSteps.follow(HistoryReportActivity.class);
        Ui.waitFor(() -> Ui.texts(history).contains(third));
        assertTrue(Ui.texts(history).contains(tenth));
        // A report dated in the month before, shifted the same way, falls in another month and is
        // not listed.
        assertFalse(Ui.texts(history).contains(Backend.asOfToday("2026-11-10", ChronoUnit.MONTHS)));
        Ui.tap(history, tenth);
        ReportBillActivity report = HomeSteps.follow(ReportBillActivity.class);
        // A history row opens the bill screen showing the report details with its production
        // report and leave report.
        assertTrue(Ui.texts(report).toString(), Ui.texts(report).containsAll(java.util.Arrays.asList("报告详情", "生产报告", "出厂报告")));
    }
}
