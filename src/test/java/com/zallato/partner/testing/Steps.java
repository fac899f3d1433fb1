package com.zallato.partner.testing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;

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
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * The steps the area tests share: follow the screens the app starts (kept, to be closed after the
 * test) and hand their results back, read the toasts, wait for texts, read and tap dialogs.
 */
public final class Steps {

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();
    private static final List<Intent> STARTED = new ArrayList<>();
    private static final Pattern TOAST_LOG = Pattern.compile("toast(?: in dialog)?:(.*?)(?: \\[threadName:[^\\]]*\\])?$", Pattern.DOTALL);

    private Steps() {
    }

    /** The next screen the app asks to start, not created (the clock runs meanwhile: delayed navigation). */
    public static Intent nextIntent() {
        final Intent[] started = new Intent[1];
        Ui.waitFor(() -> {
            Ui.advance(Duration.ofMillis(100));
            return (started[0] = Ui.nextStarted()) != null;
        });
        return started[0];
    }

    /** The next screen the app starts, which must be of the class, created and shown. */
    public static <A extends Activity> A follow(Class<A> expected) {
        return follow(expected, nextIntent());
    }

    /** Shows the screen the intent started, which must be of the class. */
    public static <A extends Activity> A follow(Class<A> expected, Intent intent) {
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + " but started " + intent.getComponent());
        }
        return show(expected, intent);
    }

    /** Creates and shows the screen for the intent (closed after the test). */
    public static <A extends Activity> A show(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        STARTED.add(intent);
        return controller.get();
    }

    /** The intent a shown screen was started with. */
    public static Intent startedWith(Activity screen) {
        for (int i = 0; i < OPENED.size(); i++) {
            if (OPENED.get(i).get() == screen) {
                return STARTED.get(i);
            }
        }
        throw new AssertionError("not followed: " + screen);
    }

    /** The user comes back to the screen (paused and resumed: the one above it closed). */
    public static void resume(Activity screen) {
        for (ActivityController<?> controller : OPENED) {
            if (controller.get() == screen) {
                controller.pause().resume();
            }
        }
    }

    /** Recreates a shown screen as turning the device does, and returns its new instance. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A recreate(A screen) {
        for (ActivityController<?> controller : OPENED) {
            if (controller.get() == screen) {
                return (A) controller.recreate().get();
            }
        }
        throw new AssertionError("not shown: " + screen);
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
        STARTED.clear();
    }

    /**
     * Waits until the app's requests under way have answered and their answers are handled (a
     * screen that is still loading drops a second load, e.g. another month).
     */
    public static void answered() {
        Backend.awaitRequests();
        Ui.waitFor(() -> true);
    }

    /** Forgets the screens started so far. */
    public static void drainStarted() {
        while (Ui.nextStarted() != null) {
            // next
        }
    }

    /** Waits for the screen to close. */
    public static void closes(Activity closing) {
        try {
            Ui.waitFor(closing::isFinishing);
        } catch (AssertionError e) {
            throw new AssertionError(closing.getClass().getSimpleName() + " stays, toasts: " + toasts(), e);
        }
    }

    /** Waits for the screen started for a result to close and hands its result to the starter. */
    public static void returnResult(Activity starter, Activity finished) {
        closes(finished);
        shadowOf(starter).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /**
     * The messages of the toasts shown so far. The app shows them all in one toast it keeps (its
     * text is the last message), so they are read from the log line it writes for each.
     */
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

    /** The texts of every toast shown so far whose view is a custom one, read from the views. */
    public static List<String> customToasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf((Application) RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null) {
                texts.addAll(Ui.texts(toast.getView()));
            }
        }
        return texts;
    }

    public static void waitForCustomToast(String text) {
        try {
            Ui.waitFor(() -> customToasts().contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no toast \"" + text + "\" in " + customToasts(), e);
        }
    }

    /** Waits until the view shows every text. */
    public static void waitForTexts(View root, String... texts) {
        try {
            Ui.waitFor(() -> Ui.texts(root).containsAll(Arrays.asList(texts)));
        } catch (AssertionError e) {
            throw new AssertionError("not all of " + Arrays.toString(texts) + " in " + Ui.texts(root), e);
        }
    }

    public static void waitForTexts(Activity activity, String... texts) {
        waitForTexts(activity.getWindow().getDecorView(), texts);
    }

    /** The dialogs showing now, the latest last. */
    private static List<Dialog> showing() {
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && !dialogs.contains(dialog)) {
                dialogs.add(dialog);
            }
        }
        return dialogs;
    }

    /** The texts of the dialogs showing now, the latest last. */
    public static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        for (Dialog dialog : showing()) {
            texts.addAll(Ui.texts(dialog.getWindow().getDecorView()));
        }
        return texts;
    }

    /** The latest dialog showing the text now, or null. */
    private static Dialog dialogWith(String text) {
        List<Dialog> dialogs = showing();
        Collections.reverse(dialogs);
        for (Dialog dialog : dialogs) {
            if (Ui.texts(dialog.getWindow().getDecorView()).contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    /** Waits for a dialog showing the text and taps the text in it (in the latest such dialog). */
    public static void tapInDialog(String text) {
        try {
            Ui.waitFor(() -> dialogWith(text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no dialog shows \"" + text + "\" in " + dialogTexts(), e);
        }
        tapIn(dialogWith(text).getWindow().getDecorView(), text);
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
        Ui.waitFor(() -> true);
    }

    /** Picks a new small PNG of that name in the system's gallery, which the app opened; the file picked. */
    public static File deliverPhoto(String name) throws IOException {
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RxGalleryFinal.deliverPickedFiles(Collections.singletonList(photo.getAbsolutePath()));
        return photo;
    }

    /**
     * The latest list dialog (AlertDialog items) showing now, or null: a screen behind, still
     * loading, may have shown its loading dialog since.
     */
    public static AlertDialog listDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog instanceof AlertDialog && dialog.isShowing() && ((AlertDialog) dialog).getListView() != null
                    && shadowOf((AlertDialog) dialog).getItems() != null) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    /** Waits for a list dialog and picks the item showing the text. */
    public static void pick(String item) {
        Ui.waitFor(() -> listDialog() != null);
        AlertDialog dialog = listDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        for (int i = 0; i < items.length; i++) {
            if (item.contentEquals(items[i])) {
                shadowOf(dialog.getListView()).performItemClick(i);
                Ui.waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }
}
