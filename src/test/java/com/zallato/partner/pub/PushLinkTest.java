/*
 * Each test logs in, picks the seeded company CompanySteps.WEIMEI and discards the screens started
 * along the way. It then relaunches the app through LoadingActivity with a push link as the intent
 * data. startFromPush follows the splash into HomeActivity, and the next Ui.followTo shows what
 * home starts after that. Home starts the screen for the link's msgType when the link's partnerId
 * is the chosen company's, and AccountManageActivity otherwise.
 */
package com.zallato.partner.pub;

import android.content.Intent;
import android.net.Uri;

import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.home.mine.account.AccountManageActivity;
import com.zallato.partner.home.mine.account.CompanySteps;
import com.zallato.partner.home.mine.quality.certificate.ZZZZActivity;
import com.zallato.partner.login.LoadingActivity;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Ui;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Opening a push link: the app starts with the link as its data, goes home, and home hands the
 * link to PushRouter when it is for the current company, or opens the company chooser when not.
 */
@RunWith(RobolectricTestRunner.class)
public class PushLinkTest {

    @BeforeClass
    public static void backend() throws IOException {
        Backend.start();
    }

    @Before
    public void reset() throws IOException {
        Backend.reset();
        CompanySteps.loginAndChoose(CompanySteps.WEIMEI);
        // Without this drain, the screens the login started would be the first ones that followTo
        // sees.
        CompanySteps.drainStarted();
    }

    /** The app started by a push with this link (the splash, then home with the link). */
    private static HomeActivity startFromPush(String link) {
        // The link goes in as the data of an intent for LoadingActivity, which is the screen the
        // app starts from.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class).setData(Uri.parse(link));
        Robolectric.buildActivity(LoadingActivity.class, push).setup();
        // The splash must lead to HomeActivity, or followTo fails here before any routing is
        // checked.
        return Ui.followTo(HomeActivity.class);
    }

    @Test
    public void thisCompanysLinkOpensTheScreenItsTypeNames() {
        startFromPush("zallato://partner/push?msgType=12&partnerId=101&msgId=PN202405200001");

        ZZZZActivity certificates = Ui.followTo(ZZZZActivity.class);
        assertTrue(Ui.texts(certificates).toString(), Ui.texts(certificates).contains("资质证照"));
    }

    @Test
    public void anotherCompanysLinkOpensTheChooserOnce() {
        HomeActivity home = startFromPush("zallato://partner/push?msgType=12&partnerId=102");

        AccountManageActivity chooser = Ui.followTo(AccountManageActivity.class);
        // The chooser fills in after its request answers, so the test waits for the other seeded
        // company's name to show.
        Ui.waitFor(() -> Ui.texts(chooser).contains(CompanySteps.TIANXIN));
        assertTrue(Ui.texts(chooser).contains("切换企业"));

        // back home, the link was used up
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        // Pausing and resuming home runs onResume again, and null here shows that home does not
        // route the same link a second time.
        assertNull(Ui.nextStarted());
    }
}
