/*
 * Shared steps for the Mine management tests: open() logs in with the first seeded company, drains
 * the intents started so far, shows the Mine tab and taps a function, keeping the home screen in a
 * static field that home() returns until the next open(). pickPhoto waits for the gallery intent a
 * picture view starts and hands back a photo; typeIn fills a field found by its hint.
 */
package com.zallato.partner.home.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.home.mine.account.CompanySteps;
import com.zallato.partner.testing.Steps;
import com.zallato.partner.testing.Ui;

import java.io.File;
import java.io.IOException;

/**
 * Steps the Mine management tests share: zhangsan logs in from the app's start, picks 上海味美 and
 * taps a function of the Mine grid; the screens that follow (kept, to be closed after the test);
 * toasts, dialogs and the results a screen hands back.
 */
public final class ManageSteps {

    /**
     * Set only by open(); null before its first call.
     */
    private static HomeActivity home;

    private ManageSteps() {
    }

    /** The home screen the last open() went through. */
    public static HomeActivity home() {
        return home;
    }

    /** From the app's start to the screen the Mine grid's function opens. */
    public static <A extends Activity> A open(String function, Class<A> screen) {
        home = CompanySteps.loginAndChoose(CompanySteps.WEIMEI);
        // Drains the intents started during login before the function is tapped.
        Steps.drainStarted();
        CompanySteps.showMine(home);
        Ui.waitFor(() -> Ui.texts(home).contains(function));
        HomeActivity home = ManageSteps.home;
        Ui.tap(home, function);
        return Steps.follow(screen);
    }

    /**
     * Taps the picture view, which opens the system's gallery, and picks a new small PNG there;
     * the file picked.
     */
    public static File pickPhoto(View picture, String name) throws IOException {
        picture.performClick();
        final Intent[] gallery = new Intent[1];
        // The intent goes into a one-element array because the lambda can only capture effectively
        // final variables; polling stops at the first intent started.
        Ui.waitFor(() -> (gallery[0] = Ui.nextStarted()) != null);
        // Any action other than ACTION_GET_CONTENT fails the step, naming the intent that was
        // started instead.
        if (!Intent.ACTION_GET_CONTENT.equals(gallery[0].getAction())) {
            throw new AssertionError("no gallery opened: " + gallery[0]);
        }
        return Steps.deliverPhoto(name);
    }

    /** Types into the field with the hint within the root (a list's row). */
    public static void typeIn(View root, String hint, String text) {
        ((android.widget.EditText) Ui.find(root, hint)).setText(text);
    }
}
