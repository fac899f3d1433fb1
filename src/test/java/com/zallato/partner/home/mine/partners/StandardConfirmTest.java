/*
 * Checks how a product's quality standards are confirmed, from the list and from the product's
 * progress. A type 45 message opens the standards list, whose awaiting standard is confirmed after
 * its PDF is shown and shared. The list then drops its prompt and link, and the Mine grid's
 * product badge goes from 2 to 1. A standard opened again after confirming only shows its
 * confirmation time. The second test confirms from the progress screen for two products and checks
 * both stored standards' partnerAppStatus. The backend starts once for the class and its store is
 * taken again after each reset.
 */
package com.zallato.partner.home.mine.partners;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zallato.partner.R;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.home.mine.account.CompanySteps;
import com.zallato.partner.home.mine.product.standard.StandardConfirmActivity;
import com.zallato.partner.home.mine.product.standard.StandardListActivity;
import com.zallato.partner.icac.news.detail.AntiCorruptionNewsDetailActivity;
import com.zallato.partner.pub.util.PushRouter;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Steps;
import com.zallato.partner.testing.Ui;

import org.json.JSONObject;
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
 * A product's quality standards (their notification): the one awaiting the partner opened, its
 * PDF shown and shared, confirmed; the list and the Mine badge follow.
 */
@RunWith(RobolectricTestRunner.class)
public class StandardConfirmTest {

    /**
     * The store of the backend as last reset; it is read only while synchronized on it.
     */
    private Store store;

    @BeforeClass
    public static void backend() throws IOException {
        // Started once for the class; each test afterwards only resets it.
        Backend.start();
    }

    @Before
    public void reset() throws IOException {
        // Taken from the reset backend before each test, so the badge starts from the seeded count
        // each time.
        store = Backend.reset().getStore();
    }

    @After
    public void close() {
        Steps.closeAll();
    }

    @Test
    public void standardAwaitingThePartnerIsConfirmedAndTheBadgeDrops() throws Exception {
        HomeActivity home = AdmissionSteps.mineOf(CompanySteps.WEIMEI);
        // The badge is waited for rather than read, as its number comes from a request that may
        // still be running.
        Ui.waitFor(() -> "2".equals(productBadge(home)));
        PushRouter.dispatchMsg(home, new JSONObject("{\"msgType\":\"45\",\"productGuid\":\"G-101-1\",\"productName\":\"香辣牛肉干\",\"productStatus\":2}"));
        StandardListActivity list = Steps.follow(StandardListActivity.class);
        // The older standard is the last row, so seeing it means the whole list has loaded.
        Steps.waitForTexts(list, "Q/WM 0001S-2025");
        // Newest first; only the awaiting standard has the 去确认 link, and the list opens with its
        // prompt.
        assertEquals(Arrays.asList("标准确认", "有新的标准待确认，请及时确认！", "香辣牛肉干", "标准号：", "Q/WM 0001S-2026", "启用时间：",
                "2026-12-20", "去确认 >", "香辣牛肉干", "标准号：", "Q/WM 0001S-2025", "启用时间：", "2025-06-01"), Ui.texts(list));
        Ui.tap(list, "去确认 >");
        StandardConfirmActivity confirm = Steps.follow(StandardConfirmActivity.class);
        // The link is filled after loading; its text, the PDF's address, is kept to compare with
        // what is shown and shared.
        Ui.waitFor(() -> AdmissionSteps.text(confirm, R.id.tvStandardLinked).endsWith("/files/quality/Q-WM-0001S-2026.pdf"));
        String pdf = AdmissionSteps.text(confirm, R.id.tvStandardLinked);
        assertTrue(Ui.texts(confirm).containsAll(Arrays.asList("标准已更新，请确认新标准！", "新标准启用时间：2026-12-20")));

        // the PDF: shown, then shared
        confirm.findViewById(R.id.ivStandardInfo).performClick();
        Steps.tapInDialog("PDF文件展示");
        Intent shown = Steps.nextIntent();
        assertEquals(AntiCorruptionNewsDetailActivity.class.getName(), shown.getComponent().getClassName());
        // The viewer gets the same address as the link, in its PDFUrl extra.
        assertEquals(pdf, shown.getStringExtra("PDFUrl"));
        confirm.findViewById(R.id.ivStandardInfo).performClick();
        Steps.tapInDialog("分享文件");
        // Sharing goes through a chooser, so the share intent is the one wrapped in its
        // EXTRA_INTENT.
        Intent shared = Steps.nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith(pdf));

        // Confirming shows the toast and closes the screen, returning to the list.
        Ui.tap(confirm, "确认标准");
        Steps.waitForCustomToast("标准确认成功");
        assertTrue(confirm.isFinishing());
        // awaiting use now
        Ui.waitFor(() -> !Ui.texts(list).contains("去确认 >"));
        // The prompt line went with the link, and the rows keep their order.
        assertEquals(Arrays.asList("标准确认", "香辣牛肉干", "标准号：", "Q/WM 0001S-2026", "启用时间：", "2026-12-20",
                "香辣牛肉干", "标准号：", "Q/WM 0001S-2025", "启用时间：", "2025-06-01"), Ui.texts(list));
        // One confirmed standard takes one off the badge.
        Ui.waitFor(() -> "1".equals(productBadge(home)));

        // opened again, it only shows, with the time it was confirmed
        Ui.tap(list, "Q/WM 0001S-2026");
        StandardConfirmActivity confirmed = Steps.follow(StandardConfirmActivity.class);
        // The line starts with the confirmation time, whose year begins with 20.
        Ui.waitFor(() -> AdmissionSteps.text(confirmed, R.id.tv_standard_confirm_time).startsWith("确认标准时间：20"));
        // A confirmed standard has no confirm button any more.
        assertFalse(Ui.texts(confirmed).contains("确认标准"));
    }

    @Test
    public void fromTheProductsProgressItsLatestStandardIsConfirmed() throws Exception {
        HomeActivity home = AdmissionSteps.mineOf(CompanySteps.WEIMEI);
        // a product in cooperation (status 2) confirms the standard itself
        confirmFromProgress(home, "G-101-2", 2, "Q-WM-0002S-2026.pdf");
        // one under admission sends the product's receipt
        confirmFromProgress(home, "G-101-1", 1, "Q-WM-0001S-2026.pdf");
        // Both standard records must end with partnerAppStatus 2 after the confirmation, whichever
        // product status it came from.
        synchronized (store) {
            for (long id : new long[]{1, 2}) {
                assertEquals(2, store.first("productStandards", "id", id).get("partnerAppStatus").getAsInt());
            }
        }
    }

    /**
     * Opens a product's progress from a type 10 message with the given guid and status, and
     * confirms its latest standard, named by its PDF. It waits for the confirm screen to close and
     * for the toast, then resumes the progress screen, whose standard step must read 已确认.
     */
    private static void confirmFromProgress(HomeActivity home, String product, int status, String pdf) throws Exception {
        PushRouter.dispatchMsg(home, new JSONObject("{\"msgType\":\"10\",\"productGuid\":\"" + product + "\",\"productStatus\":" + status + "}"));
        PartnerProgressActivity progress = Steps.follow(PartnerProgressActivity.class);
        Steps.waitForTexts(progress, "待确认");
        Ui.tap(progress, "标准确认");
        StandardConfirmActivity confirm = Steps.follow(StandardConfirmActivity.class);
        Ui.waitFor(() -> AdmissionSteps.text(confirm, R.id.tvStandardLinked).endsWith("/files/quality/" + pdf));
        Ui.tap(confirm, "确认标准");
        // The screen's closing is waited for before the toast, as the two happen in that order.
        Ui.waitFor(confirm::isFinishing);
        Steps.waitForCustomToast("标准确认成功");
        // Resuming reloads the progress screen, so the step's status changes without opening it
        // again.
        Steps.resume(progress);
        Steps.waitForTexts(progress, "已确认");
    }

    /** The Mine grid's 产品管理 badge: its number, or "" when hidden. */
    private static String productBadge(HomeActivity home) {
        // Starts at the view showing the label and climbs parents until one contains the badge
        // view; findViewById searches a view and all its children.
        View item = Ui.find(home.getWindow().getDecorView(), "产品管理");
        while (item.findViewById(R.id.txt_badge_corner) == null) {
            item = (View) item.getParent();
        }
        TextView badge = item.findViewById(R.id.txt_badge_corner);
        // isShown is false when the badge or any view above it is hidden, which is read as no
        // badge.
        return badge.isShown() ? badge.getText().toString() : "";
    }
}
