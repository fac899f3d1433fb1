/*
 * Drives the app through its screens for the home tests, one started activity at a time. start
 * builds a screen from an empty intent; follow takes the next intent the app started, loads its
 * target class by name and shows it; loginTo chains these from the loading screen through login
 * and the company choice to a settled HomeActivity. settle advances the UI clock in small steps
 * with short real pauses so queued work and backend replies can land. Each follow consumes one
 * started intent from Steps, so calls must come in the order the app starts screens.
 */
package com.zallato.partner.home;

import android.app.Activity;
import android.content.Intent;

import com.zallato.partner.login.LoadingActivity;
import com.zallato.partner.login.LoginActivity;
import com.zallato.partner.testing.Steps;
import com.zallato.partner.testing.Ui;

import java.time.Duration;
import java.util.List;

/**
 * What the home tests do over and over: start the app and log in as a user does, choose the
 * company, follow to the screens the app starts, read toasts and dialogs, close the screens.
 */
public final class HomeSteps {

    private HomeSteps() {
    }

    /**
     * From the app's start: the login screen, the password login of zhangsan (two companies), the
     * company chosen in the list that follows; the home screen it opens, settled.
     */
    public static HomeActivity loginTo(String company) {
        start(LoadingActivity.class);
        // The loading screen starts the next screen itself; follow picks up that intent and fails
        // unless it targets LoginActivity.
        LoginActivity login = follow(LoginActivity.class);
        Ui.type(login, "请输入用户名/手机号", "zhangsan");
        Ui.type(login, "请输入密码", "Zs123456");
        Ui.tap(login, "登录");
        // The company chooser's class is not pinned here, so the untyped follow is used; the wait
        // covers the company list arriving from the backend before the tap.
        Activity choose = follow();
        Ui.waitFor(() -> Ui.texts(choose).contains(company));
        Ui.tap(choose, company);
        HomeActivity home = follow(HomeActivity.class);
        settle();
        return home;
    }

    /** Starts the screen the way the launcher does (created and shown). */
    public static <A extends Activity> A start(Class<A> type) {
        return Steps.show(type, new Intent());
    }

    /** The next screen the app starts, which must be of the class, created and shown. */
    public static <A extends Activity> A follow(Class<A> expected) {
        Activity next = follow();
        // Fails with both class names when the started screen differs, so a test stops at the step
        // that went another way.
        if (!expected.isInstance(next)) {
            throw new AssertionError("expected " + expected.getName() + " but started " + next.getClass().getName());
        }
        return expected.cast(next);
    }

    /** The next screen the app starts, created and shown, whatever its class. */
    public static Activity follow() {
        // Takes the next started intent from Steps; its component's class name picks the activity
        // class, and the same intent is passed to show so its extras reach the screen.
        Intent started = Steps.nextIntent();
        try {
            @SuppressWarnings("unchecked")
            Class<Activity> type = (Class<Activity>) Class.forName(started.getComponent().getClassName());
            return Steps.show(type, started);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /* The four below stay for the deliver tests, which other developers are still changing. */

    public static void closeAll() {
        Steps.closeAll();
    }

    /** Lets the pending answers of the stand-in arrive and the clock run a little. */
    public static void settle() {
        // 15 rounds of 100 ms UI time plus 30 ms real sleep each, then a last 100 ms: 1.6 s of UI
        // time and about 0.45 s of real time, letting replies from other threads post before the
        // clock moves on.
        for (int i = 0; i < 15; i++) {
            Ui.advance(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure, since the method declares no checked
                // exception.
                throw new AssertionError(e);
            }
        }
        Ui.advance(Duration.ofMillis(100));
    }

    public static void waitForToast(String text) {
        Steps.waitForToast(text);
    }

    public static List<String> dialogTexts() {
        return Steps.dialogTexts();
    }

    /** Taps the view showing the text in the dialogs showing now (the latest first). */
    public static void tapInDialog(String text) {
        Steps.tapInDialog(text);
        // Settles afterwards so whatever the tap triggers has run before the caller checks.
        settle();
    }
}
