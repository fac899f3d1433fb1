/*
 * Checks where scanned codes and banner links lead. scan clicks the Mine tab's scan icon and hands
 * the code straight to the capture fragment. An ftp code gets an error toast, while a page on the
 * local backend opens TSWebUrlActivity, whose web container holds a platform WebView. The banner
 * test first points the stored home banner at that page, then logs in so the home loads the
 * changed ad.
 */
package com.zallato.lotusCloud;

import android.Manifest;
import android.app.Application;
import android.webkit.WebView;

import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.zallato.lotusCloud.module.news.detail.WebUrlActivity;
import com.zallato.lotusCloud.module.pub.TSWebUrlActivity;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.home.mine.account.CompanySteps;
import com.zallato.partner.icac.exam.ZxingActivity;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Steps;
import com.zallato.partner.testing.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A web page's code scanned from the partner Mine: the route /Web/WebUrlActivity opens it in the
 * X5 browser (handing on to the platform WebView); a code of another kind is refused. A news
 * banner linking to a page opens it in WebUrlActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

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

    private static ZxingActivity scan(HomeActivity home, String code) {
        Steps.drainStarted();
        home.findViewById(com.zallato.partner.R.id.iv_scan).performClick();
        ZxingActivity scanner = Steps.follow(ZxingActivity.class);
        // The capture fragment sits in the scanner's container; handleDecode is given the code
        // text with no bitmap.
        CaptureFragment camera = (CaptureFragment) scanner.getSupportFragmentManager().findFragmentById(com.zallato.partner.R.id.fl_my_container);
        camera.handleDecode(null, code);
        return scanner;
    }

    @Test
    public void scannedWebPageOpensInTheBrowser() throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = CompanySteps.loginAndChoose(CompanySteps.WEIMEI);
        CompanySteps.showMine(home);

        // A code with another scheme is refused with a toast and opens no browser.
        scan(home, "ftp://files.example/agreement/partner.html");
        Steps.waitForToast("该二维码数据解析错误");

        // The page sits on the backend's own host, so the scanned code is a URL that the backend
        // serves.
        String page = Backend.start().getHost() + "/agreement/partner.html";
        scan(home, page);
        TSWebUrlActivity browser = Steps.follow(TSWebUrlActivity.class);
        // The first child of the view_web container is the platform WebView. Its last loaded URL
        // shows that the scanned page was passed on to it.
        WebView platform = (WebView) ((android.view.ViewGroup) browser.findViewById(R.id.view_web)).getChildAt(0);
        assertEquals(page, shadowOf(platform).getLastLoadedUrl());
        // The browser's loading text must show as well.
        Steps.waitForTexts(browser, "加载中...");
    }

    @Test
    public void bannerLinkOpensItsPage() throws Exception {
        String page = Backend.start().getHost() + "/agreement/partner.html";
        server.Store store = Backend.start().getStore();
        // The banner ad is changed in the store before login, so the home reads the new link when
        // it loads its ads.
        synchronized (store) {
            store.first("ads", "position", "首页Banner").addProperty("url", page);
        }
        com.zallato.lotusCloud.module.HomeActivity home = LotusSteps.loginToLotusHome();
        Steps.drainStarted();
        android.view.ViewGroup banner = (android.view.ViewGroup) home.findViewById(R.id.banner);
        // The banner's first child becomes a ViewPager once the ads load. The wait also requires a
        // page inside it before the first page is clicked.
        Ui.waitFor(() -> banner.getChildAt(0) instanceof android.support.v4.view.ViewPager
                && ((android.view.ViewGroup) banner.getChildAt(0)).getChildCount() > 0);
        ((android.view.ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        WebUrlActivity web = Steps.follow(WebUrlActivity.class);
        // WebUrlActivity loads the link directly into its own view_web WebView.
        assertEquals(page, shadowOf((WebView) web.findViewById(R.id.view_web)).getLastLoadedUrl());
    }
}
