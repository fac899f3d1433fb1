/*
 * Tests the news detail screens of both apps by driving them from the login screen through
 * Robolectric against a local test backend. The backend starts once per class and its data is
 * reset before each test, so edits made by one test never reach the next. The two text-article
 * tests, one for each app, share loadPage. loadPage finishes the WebView's page by hand and
 * returns the script the screen sends to it. The article's body is checked in that script, and its
 * title, pictures and exam button are checked in the native views.
 */
package com.zallato.lotusCloud;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.zallato.lotusCloud.module.HomeActivity;
import com.zallato.lotusCloud.module.exam.ExamActivity;
import com.zallato.lotusCloud.module.news.detail.NewsDetailActivity;
import com.zallato.lotusCloud.module.news.news_list.NewsListActivity;
import com.zallato.lotusCloud.module.news.read.PartnerReadActivity;
import com.zallato.partner.home.mine.account.CompanySteps;
import com.zallato.partner.icac.news.detail.AntiCorruptionNewsDetailActivity;
import com.zallato.partner.icac.news.other.SystemAndFileActivity;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Steps;
import com.zallato.partner.testing.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A news article opened from the lists (L/newsContent): text in the WebView's asset page with the
 * exam button at its end, pictures, video; in the lotus copy and the partner's.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

    /**
     * Starts the backend once for the whole class; later calls to Backend.start elsewhere in these
     * tests reuse it to reach its store.
     */
    @BeforeClass
    public static void backend() throws IOException {
        Backend.start();
    }

    /**
     * Puts the backend's data back to its seeded state before every test, so each test sees the
     * same lists and records.
     */
    @Before
    public void reset() throws IOException {
        Backend.reset();
    }

    /**
     * Closes every activity the test opened, so none is left over for the next test.
     */
    @After
    public void close() {
        Steps.closeAll();
    }

    /** The article page loads in the WebView (the host renders no pages) and its script runs. */
    static String loadPage(Activity detail) {
        WebView web = (WebView) detail.findViewById(com.zallato.lotusCloud.R.id.wv_news_content);
        ShadowWebView page = shadowOf(web);
        // The screen must have asked for the bundled asset page; the article is pushed into it
        // later by script rather than loaded as its own URL.
        assertEquals("file:///android_asset/html/news.html", page.getLastLoadedUrl());
        // Robolectric's WebView renders nothing and never finishes a page by itself, so the
        // screen's own client is told the page finished; that is the call the screen waits on
        // before it sends the article.
        page.getWebViewClient().onPageFinished(web, page.getLastLoadedUrl());
        // The screen evaluates script with a result callback; the wait lasts until that callback
        // exists, which shows the screen has reacted to the finished page.
        Ui.waitFor(() -> page.getLastEvaluatedJavascriptCallback() != null);
        // Answers the pending script with the string "null", as a page whose script returns
        // nothing would, so the screen can go on.
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        // Advances the looper clock by 200 ms so that work the screen posts with a delay runs
        // before the script is read.
        Ui.advance(Duration.ofMillis(200));
        // Returns the last script the screen evaluated; callers look in it for the setNewsData
        // call that carries the article's HTML.
        return page.getLastEvaluatedJavascript();
    }

    @Test
    public void lotusTextArticleEndsWithItsExam() throws Exception {
        HomeActivity home = LotusSteps.loginToLotusHome();
        Steps.waitForTexts(home, "伙伴必读");
        // Clears the activities started so far, so that the follow below finds the one opened by
        // this tap.
        Steps.drainStarted();
        Ui.tap(home, "伙伴必读");
        PartnerReadActivity read = Steps.follow(PartnerReadActivity.class);
        Steps.waitForTexts(read, "廉洁承诺");
        Ui.tap(read, "廉洁承诺");
        NewsListActivity list = Steps.follow(NewsListActivity.class);
        Steps.waitForTexts(list, "廉洁承诺书范本");
        Ui.tap(list, "廉洁承诺书范本");
        NewsDetailActivity detail = Steps.follow(NewsDetailActivity.class);

        String script = loadPage(detail);
        // The article body reaches the page as one string argument to setNewsData, so the
        // assertion matches that exact call.
        assertTrue(script, script.contains("setNewsData('<p>伙伴签署的承诺书</p>')"));
        Steps.waitForTexts(detail, "廉洁承诺书范本");
        Ui.tap(detail, "开始答题");
        // The exam screen is not followed; only the intent the button fires is read, with its
        // target class and its examId extra, which is "1" for this article.
        Intent exam = Steps.nextIntent();
        assertEquals(ExamActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("1", exam.getStringExtra("examId"));
    }

    @Test
    public void lotusPicturesAndVideo() throws Exception {
        HomeActivity home = LotusSteps.loginToLotusHome();
        Steps.waitForTexts(home, "廉洁案例警示");
        Steps.drainStarted();
        Ui.tap(home, "廉洁案例警示");
        // This home entry opens a detail screen directly, without going through a list first.
        NewsDetailActivity video = Steps.follow(NewsDetailActivity.class);
        Steps.waitForTexts(video, "廉洁办");
        assertTrue(Ui.texts(video).contains("廉洁案例警示"));

        // Taps on the home screen again, which is still in the test's hands while the video detail
        // is open.
        Ui.tap(home, "伙伴必读");
        PartnerReadActivity read = Steps.follow(PartnerReadActivity.class);
        Steps.waitForTexts(read, "合作须知");
        Ui.tap(read, "合作须知");
        NewsListActivity list = Steps.follow(NewsListActivity.class);
        Steps.waitForTexts(list, "合作准入流程");
        Ui.tap(list, "合作准入流程");
        NewsDetailActivity pictures = Steps.follow(NewsDetailActivity.class);
        // The pager caption "1 / 2" shows that the article has two pictures, with the first one
        // showing.
        Steps.waitForTexts(pictures, "1 / 2");
        assertTrue(Ui.texts(pictures).toString(), Ui.texts(pictures).contains("准入流程图"));
    }

    @Test
    public void partnerTextArticle() {
        com.zallato.partner.home.HomeActivity home = CompanySteps.loginAndChoose(CompanySteps.WEIMEI);
        Ui.tap(home, "数据");
        Steps.waitForTexts(home, "精选资讯");
        // Scrolls the section to its end so the article further down is laid out and can be
        // tapped.
        LotusSteps.scrollToEnd(home, "精选资讯");
        Steps.waitForTexts(home, "廉洁合作倡议书");
        Steps.drainStarted();
        Ui.tap(home, "廉洁合作倡议书");
        AntiCorruptionNewsDetailActivity detail = Steps.follow(AntiCorruptionNewsDetailActivity.class);
        String script = loadPage(detail);
        // The quotes of the HTML attribute arrive escaped as \' inside the script's single-quoted
        // literal; the Java string holds the backslash as \\.
        assertTrue(script, script.contains("setNewsData('<p class=\\'lead\\'>携手共建阳光合作环境。</p>')"));
        Steps.waitForTexts(detail, "廉洁合作倡议书");
    }

    @Test
    public void partnerPdfArticleShowsTheFileTheServerHolds() {
        com.zallato.partner.home.HomeActivity home = CompanySteps.loginAndChoose(CompanySteps.WEIMEI);
        Ui.tap(home, "数据");
        Steps.waitForTexts(home, "制度文件");
        Steps.drainStarted();
        Ui.tap(home, "制度文件");
        SystemAndFileActivity files = Steps.follow(SystemAndFileActivity.class);
        Steps.waitForTexts(files, "供应商廉洁管理制度");
        Ui.tap(files, "供应商廉洁管理制度");
        AntiCorruptionNewsDetailActivity detail = Steps.follow(AntiCorruptionNewsDetailActivity.class);
        com.github.barteksc.pdfviewer.PDFView pdf = (com.github.barteksc.pdfviewer.PDFView) detail.findViewById(com.zallato.partner.R.id.pdfView);
        // The PDF opens asynchronously, so the wait lasts until the viewer has parsed the
        // backend's file and reports its 3 pages.
        Ui.waitFor(() -> pdf.getPageCount() == 3);
    }
}
