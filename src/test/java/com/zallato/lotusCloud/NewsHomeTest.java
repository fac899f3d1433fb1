/*
 * Checks, under Robolectric against a local backend, that the news home shows the same sections
 * both in the lotus home and in the partner data tab. Each test logs in and waits for one late
 * title before reading the screen's texts. It then checks each section header together with one
 * item title from that section. The backend is started once for the class and reset before each
 * test, and every screen is closed after it.
 */
package com.zallato.lotusCloud;

import com.zallato.lotusCloud.module.HomeActivity;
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
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The news home in both copies: the lotus home's news (banner, highlights, videos, shortcuts)
 * and the partner data tab's first page.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsHomeTest {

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
    public void lotusHomeShowsHighlightsVideosAndShortcuts() throws Exception {
        HomeActivity home = LotusSteps.loginToLotusHome();
        // Texts are read only after this title shows, so the snapshot taken next includes the
        // loaded sections; each header is paired with one of its own items.
        Steps.waitForTexts(home, "廉洁案例警示");
        List<String> texts = Ui.texts(home);
        assertTrue(texts.toString(), texts.contains("精选资讯") && texts.contains("廉洁合作倡议书"));
        assertTrue(texts.toString(), texts.contains("精选视频") && texts.contains("供应商行为规范"));
        assertTrue(texts.toString(), texts.contains("伙伴必读") && texts.contains("廉洁举报"));
    }

    @Test
    public void partnerDataTabShowsNewsHome() {
        com.zallato.partner.home.HomeActivity home = CompanySteps.loginAndChoose(CompanySteps.WEIMEI);
        // The news home is reached here through the partner home's data tab, not through a screen
        // of its own.
        Ui.tap(home, "数据");
        Steps.waitForTexts(home, "精选资讯");
        // The first page already holds the shortcuts, checked all at once with containsAll; the
        // rest of the sections are checked only after scrolling.
        assertTrue(Ui.texts(home).toString(), Ui.texts(home).containsAll(java.util.Arrays.asList("伙伴必读", "制度文件", "廉洁举报")));
        // Scrolls from the highlights header to the end so that the lower items, such as the
        // videos, can appear before they are checked.
        LotusSteps.scrollToEnd(home, "精选资讯");
        Steps.waitForTexts(home, "廉洁案例警示");
        List<String> texts = Ui.texts(home);
        assertTrue(texts.toString(), texts.contains("廉洁合作倡议书") && texts.contains("精选视频") && texts.contains("供应商行为规范"));
    }
}
