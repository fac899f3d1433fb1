/*
 * Tests the 合同管理 screens against the local backend: supplementary agreements by product and
 * status, framework contracts with their detail pages and pictures, pushes that open a contract,
 * and paging of a long list. Signing runs outside the web view, which loads nothing in the test
 * host. sign() fetches the page over HTTP, follows its 签署 link and hands the final URL to the
 * screen's web client. The backend's store, taken at reset, is read under its lock to check stored
 * approval statuses, and is edited to add rows before a screen opens.
 */
package com.zallato.partner.home.mine.compact;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calvitia.lib.snt_image_browser.ImageBrowserActivity;
import com.google.gson.JsonObject;
import com.zallato.partner.R;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.home.mine.ManageSteps;
import com.zallato.partner.home.mine.account.CompanySteps;
import com.zallato.partner.home.mine.compact.frame.FrameCompactAdapter;
import com.zallato.partner.home.mine.compact.frame.FrameCompactFragment;
import com.zallato.partner.home.mine.compact.frame.compactdetail.CompactDetailActivity;
import com.zallato.partner.home.mine.compact.frame.tabitem.FrameCompactTabItemFragment;
import com.zallato.partner.home.mine.compact.protocol.ProtocolFragment;
import com.zallato.partner.home.mine.compact.protocol.protocoldetail.ProtocolDetailActivity;
import com.zallato.partner.home.mine.compact.protocol.tabitem.ProtocolTabItemFragment;
import com.zallato.partner.home.mine.product.ProductSteps;
import com.zallato.partner.pub.util.PushRouter;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Steps;
import com.zallato.partner.testing.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 合同管理: the supplementary agreements by product and by status, the framework contracts by
 * status, their details and pictures, and signing one on the signing page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CompactTest {

    /**
     * The reset backend's store, set before each test and locked around every use.
     */
    private Store store;

    @BeforeClass
    public static void backend() throws IOException {
        Backend.start();
    }

    @Before
    public void reset() throws IOException {
        store = Backend.reset().getStore();
        // Sticky EventBus events are cleared both before and after a test, so none left by another
        // test reaches a screen that registers later.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void close() {
        Steps.closeAll();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void supplementaryAgreementIsSignedOnItsPage() throws IOException {
        CompactIndexActivity compact = ManageSteps.open("合同管理", CompactIndexActivity.class);
        // Waits for the second product's row, which means the list grouped by product has loaded.
        ProductSteps.waitForText(compact, ProtocolTabItemFragment.class, "盐焗腰果 150g");
        List<String> shown = ProductSteps.page(compact, ProtocolTabItemFragment.class);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("香辣牛肉干 200g", "900/1500", "120/300")));
        // Agreements under a product stay hidden until its row is expanded, so BC-2024-0001 is not
        // listed yet.
        assertFalse(shown.toString(), shown.contains("BC-2024-0001"));

        // Climbs from the product's count to the nearest ancestor holding the iv_more button and
        // clicks it, expanding that product.
        View more = Ui.find(ProductSteps.shown(compact, ProtocolTabItemFragment.class).getView(), "900/1500");
        while (more.findViewById(R.id.iv_more) == null) {
            more = (View) more.getParent();
        }
        more.findViewById(R.id.iv_more).performClick();
        ProductSteps.waitForText(compact, ProtocolTabItemFragment.class, "BC-2024-0002");
        ProductSteps.tapIn(compact, ProtocolTabItemFragment.class, "BC-2024-0001");
        ProtocolDetailActivity running = Steps.follow(ProtocolDetailActivity.class);
        Steps.waitForTexts(running, "禾采供应链有限公司");
        assertTrue(Ui.texts(running).toString(), Ui.texts(running).containsAll(Arrays.asList("BC-2024-0001",
                "2024-01-01 00:00:00 ~ 2024-12-31 23:59:59", "到货到票付款", "香辣牛肉干 200g")));
        // The detail is closed by hand so the next steps act on the index again.
        running.finish();

        // the products filter: a name no agreement holds finds nothing, then one is picked
        ProductSteps.tapIn(compact, ProtocolTabItemFragment.class, "按产品筛选");
        EditText search = ShadowDialog.getLatestDialog().findViewById(R.id.et_search);
        // the dialog's own first search answered, so that it can't come after the typed one
        Steps.answered();
        search.setText("薯片");
        // A name that no agreement holds shows the dialog's empty view.
        Ui.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.v_empty).isShown());
        search.setText("腰果");
        Ui.waitFor(() -> Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("盐焗腰果 150g"));
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.common_recycler_view), "盐焗腰果 150g");
        // Picking the product filters the list to it: the other product's row leaves and the
        // picked one's count stays.
        Ui.waitFor(() -> !ProductSteps.page(compact, ProtocolTabItemFragment.class).contains("香辣牛肉干 200g"));
        assertTrue(ProductSteps.page(compact, ProtocolTabItemFragment.class).contains("120/300"));

        ProductSteps.tapIn(compact, ProtocolFragment.class, "待关闭");
        ProductSteps.waitForText(compact, ProtocolTabItemFragment.class, "BC-2024-0005");
        assertTrue(ProductSteps.page(compact, ProtocolTabItemFragment.class).contains("禾采供应链有限公司"));
        ProductSteps.tapIn(compact, ProtocolTabItemFragment.class, "BC-2024-0004");
        ProtocolDetailActivity closing = Steps.follow(ProtocolDetailActivity.class);
        Steps.waitForTexts(closing, "电子协议关闭待确认");
        closing.findViewById(R.id.iv_agreement_protocol).performClick();
        Intent letter = Steps.nextIntent();
        assertEquals(ImageBrowserActivity.class.getName(), letter.getComponent().getClassName());
        // The agreement picture opens the image browser with a URL ending in the closing letter's
        // file.
        assertTrue(letter.getStringExtra("url"), letter.getStringExtra("url").endsWith("/files/contract/close-4.bmp"));

        Ui.tap(closing, "电子协议关闭待确认");
        ContractBrowserActivity browser = Steps.follow(ContractBrowserActivity.class);
        sign(browser);
        // Signing closes both the browser and the detail, stores approveStatus 6 for agreement 4,
        // and afterwards the same signing page says the contract needs no signing.
        Ui.waitFor(() -> browser.isFinishing() && closing.isFinishing());
        synchronized (store) {
            assertEquals("6", store.first("orderContracts", "id", 4).get("approveStatus").getAsString());
        }
        assertEquals("该合同当前无需签署", pageText(get(signUrl(browser)).body));

        // Reopened from the list, the detail shows the closing as confirmed.
        ProductSteps.waitForText(compact, ProtocolTabItemFragment.class, "BC-2024-0004");
        ProductSteps.tapIn(compact, ProtocolTabItemFragment.class, "BC-2024-0004");
        ProtocolDetailActivity signed = Steps.follow(ProtocolDetailActivity.class);
        Steps.waitForTexts(signed, "电子协议关闭已确认");
    }

    @Test
    public void frameworkQualityAndIntegrityContractsAreSignedOnTheirPages() throws IOException {
        CompactIndexActivity compact = ManageSteps.open("合同管理", CompactIndexActivity.class);
        Ui.tap(compact, "框架合同");
        ProductSteps.waitForText(compact, FrameCompactTabItemFragment.class, "KJ-2024-0002");
        List<String> shown = ProductSteps.page(compact, FrameCompactTabItemFragment.class);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("KJ-2024-0001", "禾采供应链有限公司", "2024-01-01 ~ 2025-12-31", "待确认")));
        assertFalse(shown.toString(), shown.contains("KJ-2023-0003"));

        // one of three documents signed: the contract waits for the other two
        ProductSteps.tapIn(compact, FrameCompactTabItemFragment.class, "KJ-2024-0001");
        CompactDetailActivity three = Steps.follow(CompactDetailActivity.class);
        assertTrue(Ui.texts(three).toString(), Ui.texts(three).containsAll(Arrays.asList("待确认", "上海味美食品有限公司",
                "框架合同待确认", "质量协议书待确认", "廉政合作协议书待确认")));
        Ui.tap(three, "质量协议书待确认");
        ContractBrowserActivity quality = Steps.follow(ContractBrowserActivity.class);
        // The quality document signs at its own URL under the contract's id.
        assertTrue(signUrl(quality), signUrl(quality).endsWith("/esign/frame/1/quality"));
        sign(quality);
        Ui.waitFor(() -> quality.isFinishing() && three.isFinishing());
        assertEquals("该合同当前无需签署", pageText(get(signUrl(quality)).body));
        // Only the quality document is signed; the integrity one, at the same URL with incorrupt,
        // still asks to be signed.
        assertEquals("请确认合同内容后签署", pageText(get(signUrl(quality).replace("quality", "incorrupt")).body));

        // the one document of the other signed: it is done
        ProductSteps.tapIn(compact, FrameCompactTabItemFragment.class, "KJ-2024-0002");
        CompactDetailActivity one = Steps.follow(CompactDetailActivity.class);
        assertFalse(Ui.texts(one).toString(), Ui.texts(one).contains("质量协议书待确认"));
        Ui.tap(one, "框架合同待确认");
        sign(Steps.follow(ContractBrowserActivity.class));
        // With its one document signed, KJ-2024-0002 leaves this tab, while KJ-2024-0001, with two
        // documents unsigned, stays.
        Ui.waitFor(() -> !ProductSteps.page(compact, FrameCompactTabItemFragment.class).contains("KJ-2024-0002"));
        assertTrue(ProductSteps.page(compact, FrameCompactTabItemFragment.class).contains("KJ-2024-0001"));

        ProductSteps.tapIn(compact, FrameCompactFragment.class, "已完成");
        ProductSteps.waitForText(compact, FrameCompactTabItemFragment.class, "KJ-2024-0002");
        ProductSteps.tapIn(compact, FrameCompactTabItemFragment.class, "KJ-2023-0003");
        CompactDetailActivity scanned = Steps.follow(CompactDetailActivity.class);
        LinearLayout pictures = scanned.findViewById(R.id.ll_frame_contract_area);
        // The scanned contract has two pictures in its frame area and one in the quality area; the
        // second picture opens the browser on its -2 file.
        assertEquals(2, pictures.getChildCount());
        pictures.getChildAt(1).performClick();
        Intent picture = Steps.nextIntent();
        assertEquals(ImageBrowserActivity.class.getName(), picture.getComponent().getClassName());
        assertTrue(picture.getStringExtra("url"), picture.getStringExtra("url").endsWith("/files/contract/frame-4-2.bmp"));
        assertEquals(1, ((LinearLayout) scanned.findViewById(R.id.ll_quality_cooperation_area)).getChildCount());
    }

    @Test
    public void pushesOpenTheirContractOnceTheListHasLoaded() throws Exception {
        HomeActivity home = CompanySteps.loginAndChoose(CompanySteps.WEIMEI);
        Steps.drainStarted();
        // Type 58 with id 4 opens the index and then the agreement's detail, with status 2 in the
        // intent.
        PushRouter.dispatchMsg(home, new JSONObject("{\"msgType\":\"58\",\"id\":\"4\"}"));
        Steps.follow(CompactIndexActivity.class);
        Intent agreement = Steps.nextIntent();
        assertEquals(ProtocolDetailActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("4", agreement.getStringExtra("id"));
        assertEquals(2, agreement.getIntExtra("status", -1));

        // an agreement of a tab grouped by product opens too
        Steps.closeAll();
        // Type 66 with id 1 opens the detail of agreement 1 in the same way.
        PushRouter.dispatchMsg(home, new JSONObject("{\"msgType\":\"66\",\"id\":\"1\"}"));
        Steps.follow(CompactIndexActivity.class);
        Intent grouped = Steps.nextIntent();
        assertEquals(ProtocolDetailActivity.class.getName(), grouped.getComponent().getClassName());
        assertEquals("1", grouped.getStringExtra("id"));

        // back home; a framework contract to close: its tab opens, and its closing is signed
        Steps.closeAll();
        // Type 55 carries no id: it opens the index on the framework tab that lists contracts to
        // close, without KJ-2024-0001.
        PushRouter.dispatchMsg(home, new JSONObject("{\"msgType\":\"55\"}"));
        CompactIndexActivity frames = Steps.follow(CompactIndexActivity.class);
        ProductSteps.waitForText(frames, FrameCompactTabItemFragment.class, "KJ-2023-0007");
        assertFalse(ProductSteps.page(frames, FrameCompactTabItemFragment.class).contains("KJ-2024-0001"));
        ProductSteps.tapIn(frames, FrameCompactTabItemFragment.class, "KJ-2023-0007");
        CompactDetailActivity closing = Steps.follow(CompactDetailActivity.class);
        Ui.tap(closing, "关闭合同待确认");
        ContractBrowserActivity browser = Steps.follow(ContractBrowserActivity.class);
        // The closing is signed at the close URL of framework contract 3.
        assertTrue(signUrl(browser), signUrl(browser).endsWith("/esign/frame/3/close"));
        sign(browser);
        Ui.waitFor(closing::isFinishing);
        synchronized (store) {
            assertEquals("6", store.first("frameContracts", "id", 3).get("approveStatus").getAsString());
        }
        // the list takes the contract anew (its rows carry what the detail shows)
        Ui.waitFor(() -> "6".equals(((FrameCompactAdapter) ((RecyclerView) ProductSteps.shown(frames, FrameCompactTabItemFragment.class)
                .getView().findViewById(R.id.rv_list)).getAdapter()).getItems().get(0).getApproveStatus()));
        ProductSteps.tapIn(frames, FrameCompactTabItemFragment.class, "KJ-2023-0007");
        CompactDetailActivity signed = Steps.follow(CompactDetailActivity.class);
        assertTrue(Ui.texts(signed).toString(), Ui.texts(signed).contains("关闭合同已确认"));
    }

    @Test
    public void agreementsPageByFifteen() {
        synchronized (store) {
            for (int i = 0; i < 16; i++) {
                // Sixteen copies of closed agreement 6, ids 100 to 115 and bill numbers
                // BC-2022-0000 to BC-2022-0015, so the 已关闭 list needs a second page.
                JsonObject closed = store.first("orderContracts", "id", 6).deepCopy();
                closed.addProperty("id", 100 + i);
                closed.addProperty("orderContractBillNo", String.format("BC-2022-%04d", i));
                store.list("orderContracts").add(closed);
            }
        }
        CompactIndexActivity compact = ManageSteps.open("合同管理", CompactIndexActivity.class);
        ProductSteps.tapIn(compact, ProtocolFragment.class, "已关闭");
        ProductSteps.waitForText(compact, ProtocolTabItemFragment.class, "BC-2023-0009");
        RecyclerView list = ProductSteps.shown(compact, ProtocolTabItemFragment.class).getView().findViewById(R.id.rv_list);
        // The first load leaves 16 items in the adapter; scrolling to the last one loads the next
        // page, bringing the count to 17.
        assertEquals(16, list.getAdapter().getItemCount());
        list.scrollToPosition(15);
        Ui.waitFor(() -> list.getAdapter().getItemCount() == 17);
        // Scrolling to the new last item shows the last copy, BC-2022-0015.
        list.scrollToPosition(16);
        ProductSteps.waitForText(compact, ProtocolTabItemFragment.class, "BC-2022-0015");
    }

    /** Taps the row of a list showing the text. */
    static void clickRow(View list, String text) {
        View row = Ui.find(list, text);
        // Climbs to the first clickable ancestor of the text, the row that takes the click.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    static String signUrl(ContractBrowserActivity browser) {
        // The URL the screen last asked its web view to load, as Robolectric's shadow records it.
        return shadowOf((WebView) browser.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /**
     * What the user does on the signing page the screen loaded (the host's web view fetches
     * nothing, so the page is fetched here): taps its 签署 link; the page the signing goes on to
     * is handed to the screen's web client as the web view would.
     */
    static void sign(ContractBrowserActivity browser) throws IOException {
        String url = signUrl(browser);
        Page page = get(url);
        // The page must show the signing prompt in its first paragraph; the whole page is the
        // failure message.
        assertEquals(page.body, "请确认合同内容后签署", pageText(page.body));
        // The first href on the page is taken as the 签署 link and resolved against the page's own
        // URL, so relative links work.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page.body);
        assertTrue(link.find());
        // HttpURLConnection follows redirects, so done.url is where the signing ended, which must
        // contain esignsucceed.
        Page done = get(new URL(new URL(url), link.group(1)).toString());
        assertTrue(done.url, done.url.contains("esignsucceed"));
        WebView webView = browser.findViewById(R.id.webview);
        // The final URL goes to the screen's WebViewClient as a main-frame GET redirect without a
        // gesture, the call through which the screen learns that signing has ended.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(done.url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return true;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        });
    }

    static final class Page {
        String url;
        String body;
    }

    static Page get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // getInputStream sends the request and follows redirects; an error status throws
        // IOException.
        try (InputStream in = connection.getInputStream()) {
            Page page = new Page();
            page.body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Read after the body, getURL gives the URL reached after redirects.
            page.url = connection.getURL().toString();
            return page;
        }
    }

    static String pageText(String html) {
        // The text of the first <p> holding no nested tags, or "" when there is none.
        Matcher text = Pattern.compile("<p>([^<]*)</p>").matcher(html);
        return text.find() ? text.group(1) : "";
    }
}
