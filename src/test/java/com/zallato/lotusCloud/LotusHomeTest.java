/*
 * Robolectric test that logs into the lotus home and checks both tabs. It confirms that the news
 * tab shows its search field, declines the first-training prompt, and checks that the Mine tab
 * shows the company and the account's phone number.
 */
package com.zallato.lotusCloud;

import com.zallato.lotusCloud.module.HomeActivity;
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

import static org.junit.Assert.assertTrue;

/**
 * The anti-corruption cloud's home (route /lotus/home) for a company whose source code is 3: its
 * news tab and its Mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class LotusHomeTest {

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
    public void loginOpensLotusHomeWithNewsAndMineTabs() throws Exception {
        HomeActivity home = LotusSteps.loginToLotusHome();

        Steps.waitForTexts(home, "搜索资讯");
        LotusSteps.waitForDialog("您还未完成首轮廉洁培训,是否前往完成？");
        // Cancelling the prompt keeps the home in front so the Mine tab can be tapped.
        LotusSteps.tapInDialog("取消");
        Ui.tap(home, "我的");
        Steps.waitForTexts(home, "宁波清风食品有限公司");
        assertTrue(Ui.texts(home).toString(), Ui.texts(home).contains("13800000004"));
    }
}
