package com.zallato.partner.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zallato.partner.login.LoadingActivity;
import com.zallato.partner.login.LoginActivity;
import com.zallato.partner.testing.Ui;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What the home tests do over and over: start the app and log in as a user does, choose the
 * company, follow to the screens the app starts, read toasts and dialogs, close the screens.
 */
public final class HomeSteps {

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private HomeSteps() {
    }

    /**
     * From the app's start: the login screen, the password login of zhangsan (two companies), the
     * company chosen in the list that follows; the home screen it opens, settled.
     */
    public static HomeActivity loginTo(String company) {
        start(LoadingActivity.class);
        LoginActivity login = follow(LoginActivity.class);
        Ui.type(login, "请输入用户名/手机号", "zhangsan");
        Ui.type(login, "请输入密码", "Zs123456");
        Ui.tap(login, "登录");
        Activity choose = follow();
        Ui.waitFor(() -> Ui.texts(choose).contains(company));
        Ui.tap(choose, company);
        HomeActivity home = follow(HomeActivity.class);
        settle();
        return home;
    }

    /** Starts the screen the way the launcher does (created and shown). */
    public static <A extends Activity> A start(Class<A> type) {
        return show(type, new Intent());
    }

    /** The next screen the app starts, which must be of the class, created and shown. */
    public static <A extends Activity> A follow(Class<A> expected) {
        Activity next = follow();
        if (!expected.isInstance(next)) {
            throw new AssertionError("expected " + expected.getName() + " but started " + next.getClass().getName());
        }
        return expected.cast(next);
    }

    /** The next screen the app starts, created and shown, whatever its class. */
    public static Activity follow() {
        final Intent[] started = new Intent[1];
        Ui.waitFor(() -> {
            Ui.advance(Duration.ofMillis(100));
            return (started[0] = Ui.nextStarted()) != null;
        });
        try {
            @SuppressWarnings("unchecked")
            Class<Activity> type = (Class<Activity>) Class.forName(started[0].getComponent().getClassName());
            return show(type, started[0]);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static <A extends Activity> A show(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /**
     * Destroys the screens the test opened: their EventBus subscriptions (sticky events among
     * them) would otherwise reach into later tests.
     */
    public static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).close();
            } catch (RuntimeException e) {
                // already gone with the test's application
            }
        }
        OPENED.clear();
    }

    /** Lets the pending answers of the stand-in arrive and the clock run a little. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            Ui.advance(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        Ui.advance(Duration.ofMillis(100));
    }

    /**
     * The messages of the toasts shown so far. The app shows them all in one toast it keeps (its
     * text is the last message), so they are read from the log line it writes for each.
     */
    private static final Pattern TOAST_LOG = Pattern.compile("toast(?: in dialog)?:(.*?)(?: \\[threadName:[^\\]]*\\])?$", Pattern.DOTALL);

    public static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Toast")) {
            Matcher toast = TOAST_LOG.matcher(item.msg);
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

    /** The texts of the dialogs showing now, the latest last. */
    public static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        Set<Dialog> seen = Collections.newSetFromMap(new IdentityHashMap<Dialog, Boolean>());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && seen.add(dialog)) {
                texts.addAll(Ui.texts(dialog.getWindow().getDecorView()));
            }
        }
        return texts;
    }

    /** Taps the view showing the text in the dialogs showing now (the latest first). */
    public static void tapInDialog(String text) {
        List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        Collections.reverse(dialogs);
        for (Dialog dialog : dialogs) {
            if (dialog.isShowing() && Ui.texts(dialog.getWindow().getDecorView()).contains(text)) {
                View view = Ui.find(dialog.getWindow().getDecorView(), text);
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no dialog shows \"" + text + "\" in " + dialogTexts());
    }
}
