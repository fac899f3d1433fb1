package com.zallato.partner.home.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.home.mine.account.CompanySteps;
import com.zallato.partner.testing.Ui;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Steps the Mine management tests share: zhangsan logs in from the app's start, picks 上海味美 and
 * taps a function of the Mine grid; the screens that follow (kept, to be closed after the test);
 * toasts, dialogs and the results a screen hands back.
 */
public final class ManageSteps {

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();
    private static final Pattern TOAST_LOG = Pattern.compile("toast(?: in dialog)?:(.*?)(?: \\[threadName:[^\\]]*\\])?$", Pattern.DOTALL);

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
        CompanySteps.drainStarted();
        CompanySteps.showMine(home);
        Ui.waitFor(() -> Ui.texts(home).contains(function));
        HomeActivity home = ManageSteps.home;
        Ui.tap(home, function);
        return follow(screen);
    }

    /** The next screen the app starts, which must be of the class, created and shown. */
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
        return controller.get();
    }

    /** Closes the screen that was started for a result and hands its result to the starter. */
    public static void returnResult(Activity starter, Activity finished) {
        Ui.waitFor(finished::isFinishing);
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(finished);
        org.robolectric.Shadows.shadowOf(starter).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    /**
     * Taps the picture view, which opens the system's gallery, and picks a new small PNG there;
     * the file picked.
     */
    public static File pickPhoto(View picture, String name) throws IOException {
        picture.performClick();
        final Intent[] gallery = new Intent[1];
        Ui.waitFor(() -> (gallery[0] = Ui.nextStarted()) != null);
        if (!Intent.ACTION_GET_CONTENT.equals(gallery[0].getAction())) {
            throw new AssertionError("no gallery opened: " + gallery[0]);
        }
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RxGalleryFinal.deliverPickedFiles(Collections.singletonList(photo.getAbsolutePath()));
        return photo;
    }

    /** Destroys the screens the test opened (their EventBus subscriptions among them). */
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

    /** The messages of the toasts shown so far, from the log line the app writes for each. */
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

    /** The texts of the dialogs showing now. */
    public static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        for (Dialog dialog : showing()) {
            texts.addAll(Ui.texts(dialog.getWindow().getDecorView()));
        }
        return texts;
    }

    /** Taps the view showing the text within the root (a list page, a dialog), as a finger would. */
    public static void tapIn(View root, String text) {
        // a row redrawn after a change takes taps once the next frame has laid it out
        Ui.advance(Duration.ofMillis(100));
        View view = Ui.find(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Types into the field with the hint within the root (a list's row). */
    public static void typeIn(View root, String hint, String text) {
        ((android.widget.EditText) Ui.find(root, hint)).setText(text);
    }

    /** Taps the view showing the text in the dialogs showing now (the latest first). */
    public static void tapInDialog(String text) {
        Ui.waitFor(() -> dialogTexts().contains(text));
        List<Dialog> dialogs = showing();
        Collections.reverse(dialogs);
        for (Dialog dialog : dialogs) {
            if (Ui.texts(dialog.getWindow().getDecorView()).contains(text)) {
                tapIn(dialog.getWindow().getDecorView(), text);
                return;
            }
        }
    }

    private static List<Dialog> showing() {
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && !dialogs.contains(dialog)) {
                dialogs.add(dialog);
            }
        }
        return dialogs;
    }
}
