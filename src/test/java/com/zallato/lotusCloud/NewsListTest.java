/*
 * Opens the news lists reached from each home and checks which items a list shows and which it
 * leaves out. In the lotus copy, the partner-reading screen leads to a sub-category list, and a
 * second list is then opened from the home. In the partner copy, the data tab leads to the system
 * files (with a tab switch), a culture list and the reading screen. Each Steps.follow takes the
 * screen started by the tap just before it, so taps and follows must stay paired and in order.
 */
package com.zallato.lotusCloud;

import android.app.Activity;

import com.zallato.lotusCloud.module.HomeActivity;
import com.zallato.lotusCloud.module.news.news_list.NewsListActivity;
import com.zallato.lotusCloud.module.news.read.PartnerReadActivity;
import com.zallato.partner.home.mine.account.CompanySteps;
import com.zallato.partner.icac.news.news_list.AntiCorruptionNewListActivity;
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

import java.io.IOException;

import static org.junit.Assert.assertFalse;

/**
 * The news lists the news homes open: the partner reading's sub-categories (L/sonCategory) and
 * the lists of one category, in the lotus copy and the partner's.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsListTest {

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
    public void lotusPartnerReadingAndCategoryLists() throws Exception {
        HomeActivity home = LotusSteps.loginToLotusHome();
        Steps.waitForTexts(home, "伙伴必读");
        // Called once the home has loaded and before the first tap whose screen is followed, so
        // that screens started during login are not taken for it.
        Steps.drainStarted();
        Ui.tap(home, "伙伴必读");
        PartnerReadActivity read = Steps.follow(PartnerReadActivity.class);
        Steps.waitForTexts(read, "廉洁承诺");
        Ui.tap(read, "合作须知");
        NewsListActivity list = Steps.follow(NewsListActivity.class);
        Steps.waitForTexts(list, "合作准入流程");
        // The promise template belongs to the other sub-category; its absence shows that the list
        // holds only the tapped sub-category.
        assertFalse(Ui.texts(list).contains("廉洁承诺书范本"));

        // The home is tapped again while the list is still open, so the second list is reached
        // without going back first.
        Ui.tap(home, "老爹干货");
        NewsListActivity tips = Steps.follow(NewsListActivity.class);
        Steps.waitForTexts(tips, "老爹讲合规");
        // Both the list's heading title and one of its items must appear.
        Steps.waitForTexts(tips, "对账的三条底线");
    }

    @Test
    public void partnerSystemFilesCultureAndReading() {
        com.zallato.partner.home.HomeActivity home = CompanySteps.loginAndChoose(CompanySteps.WEIMEI);
        Ui.tap(home, "数据");
        Steps.waitForTexts(home, "制度文件");
        Steps.drainStarted();
        Ui.tap(home, "制度文件");
        SystemAndFileActivity files = Steps.follow(SystemAndFileActivity.class);
        Steps.waitForTexts(files, "供应商廉洁管理制度");
        // Switching the tab keeps the same screen; the title awaited next comes from the other
        // tab's document list.
        Ui.tap(files, "红头文件");
        Steps.waitForTexts(files, "关于节日期间廉洁自律的通知");

        Ui.tap(home, "企业文化");
        AntiCorruptionNewListActivity culture = Steps.follow(AntiCorruptionNewListActivity.class);
        Steps.waitForTexts(culture, "阳光合作文化");
        // An item from another category must not appear, which shows that the culture list is
        // filtered by its category.
        assertFalse(Ui.texts(culture).contains("老爹讲合规"));

        Ui.tap(home, "伙伴必读");
        // The partner copy has its own reading activity, so it is named in full and held as a
        // plain Activity.
        Activity read = Steps.follow(com.zallato.partner.icac.news.read.PartnerReadActivity.class);
        Steps.waitForTexts(read, "合作须知");
        Ui.tap(read, "廉洁承诺");
        AntiCorruptionNewListActivity promises = Steps.follow(AntiCorruptionNewListActivity.class);
        // The promise list opened from the partner reading shows the template that the lotus
        // sub-category list left out.
        Steps.waitForTexts(promises, "廉洁承诺书范本");
    }
}
