package com.zallato.partner.home.mine.product;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.home.mine.account.CompanySteps;
import com.zallato.partner.testing.Ui;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the product and contract tests share: zhangsan logs in from the app's start, picks the
 * company and taps a function of the Mine tab; the screens started next are shown, and closed
 * again after the test (their EventBus subscriptions would reach into later tests).
 */
public final class ProductSteps {

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private ProductSteps() {
    }

    /** Logs in, picks 上海味美, taps the Mine tab's function and shows the screen it opens. */
    public static <A extends Activity> A openFromMine(String function, Class<A> expected) {
        HomeActivity home = CompanySteps.loginAndChoose(CompanySteps.WEIMEI);
        CompanySteps.showMine(home);
        CompanySteps.drainStarted();
        Ui.tap(home, function);
        return follow(expected);
    }

    /** The intent of the next screen the app starts, without showing it. */
    public static Intent started() {
        final Intent[] started = new Intent[1];
        Ui.waitFor(() -> {
            Ui.advance(Duration.ofMillis(100));
            return (started[0] = Ui.nextStarted()) != null;
        });
        return started[0];
    }

    /** The next screen the app starts, which must be of the class, created and shown. */
    public static <A extends Activity> A follow(Class<A> expected) {
        return follow(expected, started());
    }

    /** Shows the screen the intent started, which must be of the class. */
    public static <A extends Activity> A follow(Class<A> expected, Intent intent) {
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + " but started " + intent.getComponent());
        }
        ActivityController<A> controller = Robolectric.buildActivity(expected, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /** Waits until the screen shows the text. */
    public static void waitForText(Activity activity, String text) {
        try {
            Ui.waitFor(() -> Ui.texts(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" never showed in " + Ui.texts(activity), e);
        }
    }

    private static final Pattern TOAST_LOG = Pattern.compile("toast(?: in dialog)?:(.*?)(?: \\[threadName:[^\\]]*\\])?$", Pattern.DOTALL);

    /** Waits for the toast (the app shows its toasts in one it keeps, and logs each message). */
    public static void waitForToast(String text) {
        final List<String> toasts = new ArrayList<>();
        try {
            Ui.waitFor(() -> {
                toasts.clear();
                for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Toast")) {
                    Matcher toast = TOAST_LOG.matcher(item.msg);
                    if (toast.find()) {
                        toasts.add(toast.group(1));
                    }
                }
                return toasts.contains(text);
            });
        } catch (AssertionError e) {
            throw new AssertionError("no toast \"" + text + "\" in " + toasts, e);
        }
    }

    /**
     * The fragment of the class that shows now: the pagers' current pages, nested ones included
     * (a pager keeps its neighbours too).
     */
    public static <F extends Fragment> F shown(FragmentActivity activity, Class<F> type) {
        F found = shownIn(activity.getSupportFragmentManager().getFragments(), type);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName() + " shown");
        }
        return found;
    }

    private static <F extends Fragment> F shownIn(List<Fragment> fragments, Class<F> type) {
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.getUserVisibleHint() && fragment.getView() != null) {
                if (type.isInstance(fragment)) {
                    return type.cast(fragment);
                }
                F child = shownIn(fragment.getChildFragmentManager().getFragments(), type);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    /** Taps the view showing the text within the shown fragment of the class, as a finger would. */
    public static void tapIn(FragmentActivity activity, Class<? extends Fragment> type, String text) {
        View view = Ui.find(shown(activity, type).getView(), text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The texts of the shown fragment of the class; none while it isn't there yet. */
    public static List<String> page(FragmentActivity activity, Class<? extends Fragment> type) {
        Fragment fragment = shownIn(activity.getSupportFragmentManager().getFragments(), type);
        return fragment == null ? new ArrayList<String>() : Ui.texts(fragment.getView());
    }

    /** Waits until the shown fragment of the class shows the text. */
    public static void waitForText(FragmentActivity activity, Class<? extends Fragment> type, String text) {
        try {
            Ui.waitFor(() -> page(activity, type).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" never showed in " + page(activity, type), e);
        }
    }

    /** Picks the item of the list dialog showing now. */
    public static void pick(String item) {
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        for (int i = 0; i < items.length; i++) {
            if (item.contentEquals(items[i])) {
                shadowOf(dialog.getListView()).performItemClick(i);
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    public static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        OPENED.clear();
    }
}
