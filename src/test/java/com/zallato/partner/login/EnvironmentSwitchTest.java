/*
 * Checks what picking a server environment does: the choice is stored, the login and company flags
 * are cleared, the API URLs switch to the dev paths, open screens finish and a relaunch is
 * scheduled through AlarmManager. tapExiting installs a SecurityManager only for the tap, so the
 * app's exit call becomes an exception the test catches, and it always puts the previous manager
 * back. The test then drains the intents queued before the exit, fires the scheduled alarm by
 * hand, and follows the relaunched splash to the login screen.
 */
package com.zallato.partner.login;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.zallato.core.util.PreferenceUtil;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.pub.EnvironmentListActivity;
import com.zallato.partner.pub.util.ApiUrls;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Ui;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Switching the server environment: the choice is stored, the login state cleared, and the app
 * restarts at the splash screen (it schedules its relaunch and ends the process with
 * System.exit(0), which the test intercepts so that the test JVM lives on).
 */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentSwitchTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        Backend.reset();
        LoginSteps.freshInstall();
    }

    /** Taps the row with System.exit intercepted; answers the exit status asked for, or -1. */
    private static int tapExiting(EnvironmentListActivity screen, String row) {
        // A one-element array lets the anonymous SecurityManager write the status out; it stays -1
        // when the tap never calls exit.
        final int[] status = {-1};
        SecurityManager before = System.getSecurityManager();
        // Both checkPermission overloads are empty so every other permission passes; only
        // checkExit refuses.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                // Throwing stops System.exit before the JVM halts; the exception unwinds out of
                // the click handler into the catch below.
                throw new SecurityException("System.exit(" + code + ")");
            }
        });
        try {
            Ui.tap(screen, row);
        } catch (SecurityException e) {
            // the process would end here
        } finally {
            // Restored in finally so the runner and later tests run without this manager, whatever
            // the tap throws.
            System.setSecurityManager(before);
        }
        return status[0];
    }

    @Test
    public void devEnvironmentIsStoredLoginClearedAndAppRestarts() throws Exception {
        LoginSteps.passwordLogin(LoginSteps.startAtLogin(), "lisi", "Ls654321");
        HomeActivity home = Ui.followTo(HomeActivity.class);
        // Before the switch the plan URL uses the default path under the host.
        assertEquals(ApiUrls.getHost() + "/product/plan", ApiUrls.getPlanUrl());

        EnvironmentListActivity environments = Robolectric.buildActivity(EnvironmentListActivity.class).setup().get();
        assertEquals(0, tapExiting(environments, "开发环境"));

        // The dev row stores environment 0, and the switch clears both company flags the login had
        // set.
        assertEquals(0, PreferenceUtil.getInstance().getCurrentEnvironment());
        assertFalse(PreferenceUtil.getInstance().hasCompanyCompleted());
        assertFalse(PreferenceUtil.getInstance().hasCompanyBinded());
        Ui.waitFor(home::isFinishing);
        assertEquals(ApiUrls.getHost() + "/dev/plan", ApiUrls.getPlanUrl());
        assertEquals(ApiUrls.getHost() + "/dev/uic", ApiUrls.getUicUrl());

        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // The relaunch alarm is read before draining; its PendingIntent is sent by hand because
        // Robolectric does not fire scheduled alarms by itself.
        ShadowAlarmManager.ScheduledAlarm relaunch = shadowOf(alarms).getNextScheduledAlarm();
        while (Ui.nextStarted() != null) {
            // screens asked for before the restart
        }
        relaunch.operation.send();
        Intent started = Ui.nextStarted();
        // The relaunch must start the splash, which leads to login because the switch cleared the
        // login state.
        assertEquals(LoadingActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(LoadingActivity.class, started).setup();
        LoginActivity login = Ui.followTo(LoginActivity.class);
        assertTrue(Ui.texts(login).toString(), Ui.texts(login).contains("登录"));
    }
}
