package com.zallato.partner.home.mine.partners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.home.mine.account.CompanySteps;
import com.zallato.partner.testing.Ui;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the admission tests do over and over: log in to a company's Mine tab, follow the screens
 * the app starts (closed after the test), wait for a text or a toast.
 */
final class AdmissionSteps {

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private AdmissionSteps() {
    }

    /** From the app's start, logged in as zhangsan, the company chosen, its Mine tab shown. */
    static HomeActivity mineOf(String company) {
        HomeActivity home = CompanySteps.loginAndChoose(company);
        CompanySteps.showMine(home);
        return home;
    }

    /** The next screen the app starts, which must be of the class, created and shown. */
    static <A extends Activity> A follow(Class<A> expected) {
        Intent started = next();
        if (!expected.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + " but started " + started.getComponent());
        }
        ActivityController<A> controller = Robolectric.buildActivity(expected, started).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /** The next screen the app asks to start, not created. */
    static Intent next() {
        final Intent[] started = new Intent[1];
        Ui.waitFor(() -> {
            Ui.advance(Duration.ofMillis(100));
            return (started[0] = Ui.nextStarted()) != null;
        });
        return started[0];
    }

    /** The user allows what the screen asks for (camera, storage), when it asks. */
    static void allow(Activity screen) {
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        shadowOf(screen.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
    }

    /** The user comes back to the screen (paused and resumed). */
    static void comeBackTo(Activity screen) {
        for (ActivityController<?> controller : OPENED) {
            if (controller.get() == screen) {
                controller.pause().resume();
            }
        }
    }

    static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).close();
            } catch (RuntimeException e) {
                // already gone with the test's application
            }
        }
        OPENED.clear();
    }

    static void waitForText(Activity screen, String text) {
        try {
            Ui.waitFor(() -> Ui.texts(screen).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in " + Ui.texts(screen), e);
        }
    }

    static void waitForToast(String text) {
        try {
            Ui.waitFor(() -> CompanySteps.toasts().contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no toast \"" + text + "\" in " + CompanySteps.toasts(), e);
        }
    }

    /** Taps the view showing the text in the latest dialog, which must show it. */
    static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog shows \"" + text + "\"");
        }
        View view = Ui.find(dialog.getWindow().getDecorView(), text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        Ui.waitFor(() -> true);
    }

    /** The text of the TextView with the id, "" when it isn't shown. */
    static String text(Activity screen, int id) {
        View view = screen.findViewById(id);
        return view.isShown() ? ((TextView) view).getText().toString() : "";
    }
}
