/*
 * Checks the home screen reached through HomeSteps.loginTo against the test backend, which is
 * started once per class and reset before each test, with every screen closed after each. One test
 * reads the notice dialog, the push alias and tags, then taps each tab label and uses assertShows
 * to check which fragment is visible and which texts show. The other dismisses the notice,
 * restarts the app to see it stays hidden, then deletes the stored MyPartnerEntity rows and checks
 * that the next start's home screen hands over to login with a toast.
 */
package com.zallato.partner.home;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.zallato.partner.home.data.DataIndexFragment;
import com.zallato.partner.home.deliver.DeliverIndexFragment;
import com.zallato.partner.home.mine.MineFragment;
import com.zallato.partner.home.order.OrderFragment;
import com.zallato.partner.icac.partner.entity.MyPartnerEntity;
import com.zallato.partner.login.LoadingActivity;
import com.zallato.partner.login.LoginActivity;
import com.zallato.partner.pub.db.DbManagerProvider;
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
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The home screen after login: its notice, the push identity it sets, and its four tabs, each
 * showing its fragment with the stand-in's data; the notice only once; no stored company: logout.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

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
    public void homeShowsNoticePushIdentityAndEachTab() {
        HomeActivity home = HomeSteps.loginTo("上海味美食品有限公司");

        assertTrue(Steps.dialogTexts().toString(), Steps.dialogTexts().contains("重要通知"));
        // The push tags are set asynchronously, so the combined tag is waited for before the alias
        // and the other tags are read.
        Ui.waitFor(() -> JPushInterface.getTags(home).contains("101_admin"));
        assertEquals("1", JPushInterface.getAlias(home));
        Set<String> tags = JPushInterface.getTags(home);
        // Both partner ids of the login's two companies, 101 and 102, and the role appear as
        // separate tags beside the combined one.
        assertTrue(tags.toString(), tags.contains("101") && tags.contains("102") && tags.contains("admin"));

        // the first tab shows at once: this month's figures and the products with orders to take
        assertShows(home, OrderFragment.class, "待接单", "批量接单");
        // Tapping a tab label switches the visible fragment; assertShows settles first, so each
        // check sees the new tab's data loaded.
        Ui.tap(home, "发货");
        assertShows(home, DeliverIndexFragment.class, "上海仓", "杭州仓", "可预约单数");
        Ui.tap(home, "数据");
        assertShows(home, DataIndexFragment.class, "资讯", "产品数据");
        Ui.tap(home, "我的");
        assertShows(home, MineFragment.class, "上海味美食品有限公司", "合作供应商");
        Ui.tap(home, "接单");
        // Returning to the first tab checks the order fragment is shown again after the other
        // three.
        assertShows(home, OrderFragment.class, "批量接单");
    }

    @Test
    public void noticeShowsOnceAndNoStoredCompanyLogsOut() throws Exception {
        HomeSteps.loginTo("上海味美食品有限公司");
        HomeSteps.tapInDialog("我知道了");

        // the next start goes home again, without the notice
        HomeSteps.start(LoadingActivity.class);
        // With a login stored, the loading screen goes straight to HomeActivity, skipping login.
        HomeSteps.follow(HomeActivity.class);
        HomeSteps.settle();
        assertFalse(Steps.dialogTexts().toString(), Steps.dialogTexts().contains("重要通知"));

        // the stored companies gone: the next start's home logs out
        DbManagerProvider.getDbManager().deleteAll(MyPartnerEntity.class);
        HomeSteps.start(LoadingActivity.class);
        HomeActivity home = HomeSteps.follow(HomeActivity.class);
        // Home starts LoginActivity right after being shown, so the next started intent is login
        // and home is already finishing.
        Activity login = HomeSteps.follow();
        assertTrue(login instanceof LoginActivity);
        assertTrue(home.isFinishing());
        Steps.waitForToast("登录信息失效，请重新登录");
    }

    /** The visible fragment is of the class, and the screen shows the texts. */
    private static void assertShows(HomeActivity home, Class<? extends Fragment> type, String... texts) {
        HomeSteps.settle();
        // Several tab fragments can be attached at once; only a visible one counts, and if more
        // than one is visible the last in the manager's list wins. When none is visible shown
        // stays null, the instance check fails and the message reads null.
        Fragment shown = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                shown = fragment;
            }
        }
        assertTrue(String.valueOf(shown), type.isInstance(shown));
        List<String> screen = Ui.texts(home);
        for (String text : texts) {
            assertTrue(text + " not in " + screen, screen.contains(text));
        }
    }
}
