/*
 * Runs Robolectric tests of settlement bills by state and month. Before each test, `reset` moves
 * the decision days of three bills into this month and last month, so the month bar has bills to
 * show whatever day the tests run. The tests switch the pager to a tab, read its fragment through
 * the adapter, open a bill, and check its detail. The first test also checks the copied print link
 * against the local server's redirect.
 */
package com.zallato.partner.home.mine.settlement;

import android.content.ClipboardManager;
import android.content.Context;

import com.google.gson.JsonObject;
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
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Settlement bills: those in audit, the done and the refused ones of a month (chosen with the
 * month bar), a bill's detail and the short link of its print page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SettlementBillsTest {

    private Store store;

    @BeforeClass
    public static void backend() throws IOException {
        Backend.start();
    }

    @Before
    public void reset() throws IOException {
        store = Backend.reset().getStore();
        // bill 2 was paid and bill 3 refused this month, bill 1 paid last month
        Calendar month = Calendar.getInstance();
        // Each month is formatted as yyyy-MM and a day number is appended to it. Stepping back
        // from January also moves back the year, which `Calendar.add` handles.
        String thisMonth = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(month.getTime());
        month.add(Calendar.MONTH, -1);
        String lastMonth = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(month.getTime());
        // The changes are made while holding the store's lock, so each record is never seen half
        // changed.
        synchronized (store) {
            decided(2, thisMonth + "-03");
            decided(3, thisMonth + "-04");
            decided(1, lastMonth + "-20");
        }
    }

    @After
    public void close() {
        Steps.closeAll();
    }

    @Test
    public void tracksBillsByMonthAndCopiesThePrintLink() throws Exception {
        SettlementManageActivity settlement = ManageSteps.open("结算管理", SettlementManageActivity.class);
        // The tabs can be read only after the adapter holds all four fragments.
        Ui.waitFor(() -> settlement.pagerAdapter.getFragments().size() == 4);
        SettlementList2Fragment inAudit = tab(settlement, 1);
        Ui.waitFor(() -> Ui.texts(inAudit.getView()).containsAll(Arrays.asList("JS2026120004", "300.00", "邮寄时间：")));

        // The pager is switched to tab 2 before its fragment's list is awaited.
        settlement.vpSettlementFragments.setCurrentItem(2);
        SettlementList2Fragment done = tab(settlement, 2);
        Ui.waitFor(() -> Ui.texts(done.getView()).containsAll(Arrays.asList("JS2026120002", "720.00", "付款时间：")));
        // The bill decided last month does not appear under the current month.
        assertFalse(Ui.texts(done.getView()).contains("JS2026110001"));
        // the month before
        Steps.answered();
        // The month bar's back arrow shows the previous month: last month's bill appears and this
        // month's bill goes.
        done.ivDateLast.performClick();
        Ui.waitFor(() -> Ui.texts(done.getView()).contains("JS2026110001") && !Ui.texts(done.getView()).contains("JS2026120002"));

        Steps.tapIn(done.getView(), "JS2026110001");
        SettlementDetailFinishActivity bill = Steps.follow(SettlementDetailFinishActivity.class);
        // The pattern accepts any port of the local server and any word-character code after its
        // short-link path.
        Ui.waitFor(() -> bill.tvURL.getText().toString().matches("结算单：http://127\\.0\\.0\\.1:\\d+/s/\\w+"));
        List<String> shown = Ui.texts(bill);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("JS2026110001", "750.00", "20261101", "RK2026110004", "香辣牛肉干", "60")));
        Ui.tap(bill, "打印结算单");
        Steps.tapInDialog("复制链接");
        Steps.waitForToast("链接已复制");
        String link = ((ClipboardManager) bill.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
        // The copied text must equal the shown link without its label.
        assertEquals(bill.tvURL.getText().toString(), "结算单：" + link);
        HttpURLConnection opened = (HttpURLConnection) new URL(link).openConnection();
        // Redirects are not followed, so the response is the short link's own 302 and its
        // `Location` header can be compared with the print page address.
        opened.setInstanceFollowRedirects(false);
        assertEquals(302, opened.getResponseCode());
        assertEquals("https://h5.partner.example/deliveryPrint/payBillPrint.html?id=JS2026110001", opened.getHeaderField("Location"));
    }

    @Test
    public void aRefusedBillShowsTheAuditAdviceAndNoPrint() {
        SettlementManageActivity settlement = ManageSteps.open("结算管理", SettlementManageActivity.class);
        Ui.waitFor(() -> settlement.pagerAdapter.getFragments().size() == 4);
        settlement.vpSettlementFragments.setCurrentItem(3);
        SettlementList2Fragment refused = tab(settlement, 3);
        Ui.waitFor(() -> Ui.texts(refused.getView()).containsAll(Arrays.asList("JS2026120003", "审核时间：")));
        Steps.tapIn(refused.getView(), "JS2026120003");
        SettlementDetailFinishActivity bill = Steps.follow(SettlementDetailFinishActivity.class);
        Ui.waitFor(() -> Ui.texts(bill).containsAll(Arrays.asList("不通过", "发票号码与税局不符", "2026120X")));
        // A refused bill shows the audit reason and no print button.
        assertFalse(Ui.texts(bill).contains("打印结算单"));
    }

    /**
     * Sets the audit date of the settlement's first detail entry. It changes the payable date only
     * when one is already set, so an empty payable date stays empty. Callers hold the store's
     * lock.
     */
    private void decided(long id, String day) {
        JsonObject detail = store.first("settlements", "id", id).getAsJsonArray("partnerSettlementDetailDTOList").get(0).getAsJsonObject();
        detail.addProperty("auditDate", day);
        if (detail.get("payableDate").getAsString().length() > 0) {
            detail.addProperty("payableDate", day);
        }
    }

    /**
     * Casts the adapter's fragment at the position; only valid once the adapter holds four
     * fragments.
     */
    private static SettlementList2Fragment tab(SettlementManageActivity settlement, int position) {
        return (SettlementList2Fragment) settlement.pagerAdapter.getFragments().get(position);
    }
}
