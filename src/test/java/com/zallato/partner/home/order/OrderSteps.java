package com.zallato.partner.home.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zallato.partner.testing.Ui;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the order and credit tests do over and over: follow to the screens the app starts and
 * hand their results back, read and tap dialogs, read toasts and the texts of a list's rows.
 */
public final class OrderSteps {

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();
    private static final List<Intent> STARTED = new ArrayList<>();

    private OrderSteps() {
    }

    /** The next screen the app starts, created and shown; it must be of the class. */
    public static <A extends Activity> A follow(Class<A> expected) {
        final Intent[] started = new Intent[1];
        Ui.waitFor(() -> {
            Ui.advance(Duration.ofMillis(100));
            return (started[0] = Ui.nextStarted()) != null;
        });
        if (!expected.getName().equals(started[0].getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + " but started " + started[0].getComponent());
        }
        ActivityController<A> controller = Robolectric.buildActivity(expected, started[0]).setup();
        OPENED.add(controller);
        STARTED.add(started[0]);
        return controller.get();
    }

    /** Once the screen the host started has finished, hands its result back to the host. */
    public static void back(Activity host, Activity screen) {
        Ui.waitFor(screen::isFinishing);
        for (int i = 0; i < OPENED.size(); i++) {
            if (OPENED.get(i).get() == screen) {
                shadowOf(host).receiveResult(STARTED.get(i), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
                Ui.waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("not followed: " + screen);
    }

    /** Destroys the screens the test opened (their subscriptions would reach later tests). */
    public static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).close();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        OPENED.clear();
        STARTED.clear();
    }

    /** Waits until the screen shows every text. */
    public static void waitForTexts(View root, String... texts) {
        try {
            Ui.waitFor(() -> {
                List<String> shown = Ui.texts(root);
                for (String text : texts) {
                    if (!shown.contains(text)) {
                        return false;
                    }
                }
                return true;
            });
        } catch (AssertionError e) {
            throw new AssertionError("not all of " + java.util.Arrays.toString(texts) + " in " + Ui.texts(root), e);
        }
    }

    public static void waitForTexts(Activity activity, String... texts) {
        waitForTexts(activity.getWindow().getDecorView(), texts);
    }

    /** The text of the shown view with the id ("" while none shows), once lists have moved their rows. */
    public static String text(View root, int id) {
        Ui.advance(Duration.ofMillis(500));
        View view = shown(root, id);
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    /** The first view with the id under the root that is shown (list rows hide the parts of other types). */
    public static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The last shown view under the root showing the text. */
    private static View last(View root, String text) {
        View found = null;
        if (root.isShown() && root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            found = root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View inner = last(group.getChildAt(i), text);
                found = inner == null ? found : inner;
            }
        }
        return found;
    }

    /** The messages of the toasts shown so far, read from the log line the app writes for each. */
    public static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Toast")) {
            java.util.regex.Matcher toast = java.util.regex.Pattern.compile("toast(?: in dialog)?:(.*?)(?: \\[threadName:[^\\]]*\\])?$", java.util.regex.Pattern.DOTALL).matcher(item.msg);
            if (toast.find()) {
                texts.add(toast.group(1));
            }
        }
        return texts;
    }

    public static void waitForToast(String text) {
        try {
            Ui.waitFor(() -> toasts().contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no toast \"" + text + "\" in " + toasts(), e);
        }
    }

    /** The texts of the dialogs showing now. */
    public static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                texts.addAll(Ui.texts(dialog.getWindow().getDecorView()));
            }
        }
        return texts;
    }

    /** Waits for a dialog showing the text, then taps the (last) view showing the tap text in it. */
    public static void tapInDialog(String shows, String tap) {
        final Dialog[] found = new Dialog[1];
        try {
            Ui.waitFor(() -> {
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    if (dialog.isShowing() && Ui.texts(dialog.getWindow().getDecorView()).contains(shows)) {
                        found[0] = dialog;
                        return true;
                    }
                }
                return false;
            });
        } catch (AssertionError e) {
            throw new AssertionError("no dialog shows \"" + shows + "\" in " + dialogTexts(), e);
        }
        View view = last(found[0].getWindow().getDecorView(), tap);
        if (view == null) {
            throw new AssertionError("no \"" + tap + "\" in " + dialogTexts());
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        Ui.waitFor(() -> true);
    }
}
