/*
 * Runs Robolectric tests of settlement applications against a local backend. `openUnsettled` opens
 * the settlement screen and checks the unsettled deliveries. One test applies for a single
 * delivery from its detail with two invoices, and one selects deliveries in the list for a single
 * invoice. Both fill invoice rows found through the application's `RecyclerView` and check the
 * toasts of each validation rule, then the records in the `Store`. The class runs on a 2000dp-high
 * screen so that more list rows are laid out, since `row` only finds laid-out rows.
 */
package com.zallato.partner.home.mine.settlement;

import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import java.util.Arrays;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Settlement applications: the company's inbound deliveries not settled yet, one applied for from
 * its detail with several invoices, or several chosen together with one invoice; the screen's rules
 * (one tax rate, an 8-character invoice number, invoices totalling the settlement less the
 * one-time discount).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SettlementApplyTest {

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
    public void appliesForOneDeliveryWithTwoInvoices() {
        SettlementManageActivity settlement = openUnsettled();
        // Tab 0 of the pager lists the deliveries not settled yet.
        RKDListFragment unsettled = (RKDListFragment) settlement.pagerAdapter.getFragments().get(0);
        Steps.tapIn(unsettled.getView(), "RK2026120001");
        RKDInfoDetailActivity detail = Steps.follow(RKDInfoDetailActivity.class);
        Ui.waitFor(() -> Ui.texts(detail).containsAll(Arrays.asList("RK2026120001", "CG2026110001", "香辣牛肉干", "100", "上海仓")));

        Ui.tap(detail, "申请结算");
        SettlementApplyActivity apply = Steps.follow(SettlementApplyActivity.class);
        // 1250.00 less the product's one-time discount of 50.00
        Ui.waitFor(() -> "1200".contentEquals(apply.tvTotalAmount.getText()) && "50.00".contentEquals(apply.tvOnceDiscountAmount.getText()));
        Ui.tap(apply, "+ 新增发票");
        // Adding an invoice creates the row at position 2, after the delivery at 0 and the first
        // invoice at 1.
        Ui.waitFor(() -> row(apply, 2) != null);
        invoice(row(apply, 1), "12345678", "700.00");
        // An invoice number of 7 digits is rejected first, before the amounts are compared.
        invoice(row(apply, 2), "8765432", "550.00");
        Ui.tap(apply, "提交申请");
        Steps.waitForToast("发票号码必须是8位");
        invoice(row(apply, 2), "87654321", "550.00");
        Ui.tap(apply, "提交申请");
        // With a valid number, 700.00 + 550.00 = 1250.00 differs from the 1200 to settle, so the
        // totals rule fires.
        Steps.waitForToast("总结算金额，必须等于发票总金额");
        // 700.00 + 500.00 = 1200.00 matches the amount to settle.
        invoice(row(apply, 2), "87654321", "500.00");
        Ui.tap(apply, "提交申请");
        Steps.waitForToast("申请成功");

        synchronized (store) {
            // Record 5 is the settlement created by this application: its invoice amount is the
            // 1200.00 total, and it has two detail entries.
            JsonObject bill = store.first("settlements", "id", 5);
            assertEquals(1, bill.get("settlementStatus").getAsInt());
            assertEquals("1200.00", bill.get("invoiceAmount").getAsString());
            assertEquals(2, bill.getAsJsonArray("partnerSettlementDetailDTOList").size());
            // The applied delivery now has `settleStatus` 1, and discount 6 has status 4.
            assertEquals(1, store.first("inbounds", "id", 1).get("settleStatus").getAsInt());
            assertEquals(4, store.first("discounts", "id", 6).get("status").getAsInt());
        }
        Steps.returnResult(detail, apply);
        Steps.returnResult(settlement, detail);
        // The unsettled counter drops from 3 to 2, and the applied delivery leaves the list.
        Ui.waitFor(() -> "2".contentEquals(settlement.tvNumWJS.getText()));
        assertTrue(!Ui.texts(unsettled.getView()).contains("RK2026120001"));
    }

    @Test
    public void choosesDeliveriesOfOneTaxRateForOneInvoice() {
        SettlementManageActivity settlement = openUnsettled();
        RKDListFragment unsettled = (RKDListFragment) settlement.pagerAdapter.getFragments().get(0);
        // Turns on selection, where tapping rows adds them to the settlement.
        Ui.tap(settlement, "选择结算");
        Steps.tapIn(unsettled.getView(), "RK2026120001");
        Steps.tapIn(unsettled.getView(), "RK2026120003");
        // The third delivery's tax rate is 9% and differs from the first one's, so adding it is
        // refused; the second, at 13%, is accepted.
        Steps.waitForToast("请选择相同税率的单子进行结算");
        Steps.tapIn(unsettled.getView(), "RK2026120002");
        // The selected total is shown, for example 1250.00 + 1000.00 = 2250.00.
        Ui.waitFor(() -> Ui.texts(unsettled.getView()).contains("2250.00元"));

        Ui.tap(settlement, "开始结算");
        SettlementApplyActivity apply = Steps.follow(SettlementApplyActivity.class);
        // The amount to settle is the selected total less the one-time discount, for example
        // 2250.00 − 50.00 = 2200.
        Ui.waitFor(() -> "2200".contentEquals(apply.tvTotalAmount.getText()));
        // The two deliveries take positions 0 and 1, so the single invoice row is at position 2.
        invoice(row(apply, 2), "20261214", "2200.00");
        Ui.tap(apply, "提交申请");
        Steps.waitForToast("申请成功");
        synchronized (store) {
            JsonObject bill = store.first("settlements", "id", 5);
            assertEquals("2200.00", bill.get("invoiceAmount").getAsString());
            // Only the selected deliveries are settled; delivery 3, which was refused, keeps
            // `settleStatus` 0.
            assertEquals(1, store.first("inbounds", "id", 2).get("settleStatus").getAsInt());
            assertEquals(0, store.first("inbounds", "id", 3).get("settleStatus").getAsInt());
        }
        Steps.returnResult(settlement, apply);
        Ui.waitFor(() -> "1".contentEquals(settlement.tvNumWJS.getText()));
    }

    private SettlementManageActivity openUnsettled() {
        SettlementManageActivity settlement = ManageSteps.open("结算管理", SettlementManageActivity.class);
        // The screen is ready once the unsettled counter reads 3.
        Ui.waitFor(() -> "3".contentEquals(settlement.tvNumWJS.getText()));
        List<String> rows = Ui.texts(settlement.pagerAdapter.getFragments().get(0).getView());
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("RK2026120003", "盐焗腰果", "人民币", "9%", "900.00", "RK2026120002", "香辣牛肉干", "13%", "1000.00")));
        return settlement;
    }

    /** The row of the application's list (the deliveries, then the invoices), when laid out. */
    private static View row(SettlementApplyActivity apply, int position) {
        // `findViewHolderForAdapterPosition` returns null for a row that is not laid out, so
        // callers wait until the row is non-null.
        RecyclerView.ViewHolder holder = apply.grSettlementAndReceiptList.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static void invoice(View row, String number, String amount) {
        ManageSteps.typeIn(row, "请输入8位发票号码", number);
        ManageSteps.typeIn(row, "请输入发票金额", amount);
    }
}
