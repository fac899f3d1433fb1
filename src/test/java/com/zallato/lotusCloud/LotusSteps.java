/*
 * Static helpers shared by the lotus tests. They log in through the loading and login screens to
 * the lotus home, settle pending work, scroll lists, pick from NumberPicker dialogs and
 * AlertDialog lists, write picture files, and read or tap dialog texts. Dialog helpers only look
 * at dialogs that ShadowDialog recorded and that are still showing. Waiting goes through
 * Ui.waitFor, and failures are raised as AssertionError carrying the dialog texts on screen at
 * that moment.
 */
package com.zallato.lotusCloud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.NumberPicker;

import com.zallato.lotusCloud.module.HomeActivity;
import com.zallato.partner.icac.partner.entity.MyPartnerEntity;
import com.zallato.partner.login.LoadingActivity;
import com.zallato.partner.login.LoginActivity;
import com.zallato.partner.pub.db.DbManagerProvider;
import com.zallato.partner.testing.Steps;
import com.zallato.partner.testing.Ui;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * What the anti-corruption tests do over and over: log in as 赵六, whose only company comes from
 * the anti-corruption cloud (source code 3), follow to the screens the app starts, read toasts
 * and dialogs, close the screens.
 */
public final class LotusSteps {

    private LotusSteps() {
    }

    /** From the app's start: the password login of zhaoliu, and the lotus home it opens. */
    public static HomeActivity loginToLotusHome() throws Exception {
        // Every MyPartnerEntity row is removed from the local database first, so the login starts
        // with none saved.
        DbManagerProvider.getDbManager().deleteAll(MyPartnerEntity.class);
        Steps.show(LoadingActivity.class, new Intent());
        LoginActivity login = Steps.follow(LoginActivity.class);
        Ui.type(login, "请输入用户名/手机号", "zhaoliu");
        Ui.type(login, "请输入密码", "Zl246810");
        Ui.tap(login, "登录");
        HomeActivity home = Steps.follow(HomeActivity.class);
        // Settling lets the replies that follow login arrive before the caller inspects the home.
        settle();
        return home;
    }

    /** Lets the pending answers of the stand-in arrive and the clock run a little. */
    public static void settle() {
        // Ten rounds of 100 ms on Robolectric's clock plus a 30 ms real sleep give 1 s of
        // simulated time and about 300 ms of wall time. The real sleep lets threads that don't
        // follow the simulated clock make progress.
        for (int i = 0; i < 10; i++) {
            Ui.advance(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // An interruption is turned into a test failure.
                throw new AssertionError(e);
            }
        }
    }

    /** Scrolls the list that shows the text to its end, as a user's swipe does. */
    public static void scrollToEnd(Activity activity, String text) {
        View view = Ui.find(activity.getWindow().getDecorView(), text);
        // Climbs from the view showing the text up to the enclosing RecyclerView, so the text must
        // sit inside one.
        while (!(view instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        RecyclerView list = (RecyclerView) view;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Ui.waitFor(() -> true);
    }

    /** Turns the wheel of the picker showing now to the item and confirms it. */
    public static void pick(String item) {
        // One-element arrays carry the found wheel and dialog out of the lambda, which can only
        // capture effectively final locals.
        final NumberPicker[] wheel = new NumberPicker[1];
        final View[] picker = new View[1];
        Ui.waitFor(() -> {
            // Every shown dialog is scanned and later matches overwrite earlier ones, so the last
            // recorded showing dialog whose wheel holds the item wins.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                NumberPicker found = dialog.isShowing() ? findWheel(dialog.getWindow().getDecorView()) : null;
                if (found != null && java.util.Arrays.asList(found.getDisplayedValues()).contains(item)) {
                    wheel[0] = found;
                    picker[0] = dialog.getWindow().getDecorView();
                }
            }
            return wheel[0] != null;
        });
        // The index among the displayed values is used as the picker value, which matches only
        // when the picker's minimum value is 0.
        wheel[0].setValue(java.util.Arrays.asList(wheel[0].getDisplayedValues()).indexOf(item));
        // The confirm button is looked up in the same dialog whose wheel was turned.
        Ui.find(picker[0], "确定").performClick();
        settle();
    }

    /**
     * Depth-first search in child order that returns the first NumberPicker found, so a dialog
     * with several wheels is judged by its first wheel alone.
     */
    private static NumberPicker findWheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                NumberPicker found = findWheel(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks the item showing the text in the list dialog showing now. */
    public static void pickItem(String item) {
        // Only showing android.app.AlertDialog instances are considered. An item matches when its
        // text equals the item via contentEquals.
        final android.app.AlertDialog[] list = new android.app.AlertDialog[1];
        Ui.waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                CharSequence[] items = dialog instanceof android.app.AlertDialog && dialog.isShowing()
                        ? org.robolectric.Shadows.shadowOf((android.app.AlertDialog) dialog).getItems() : null;
                for (int i = 0; items != null && i < items.length; i++) {
                    if (item.contentEquals(items[i])) {
                        list[0] = (android.app.AlertDialog) dialog;
                    }
                }
            }
            return list[0] != null;
        });
        CharSequence[] items = org.robolectric.Shadows.shadowOf(list[0]).getItems();
        for (int i = 0; i < items.length; i++) {
            if (item.contentEquals(items[i])) {
                // The click is made at every index whose text matches, so duplicate items are each
                // clicked.
                org.robolectric.Shadows.shadowOf(list[0].getListView()).performItemClick(i);
            }
        }
        Ui.waitFor(() -> true);
    }

    /** A picture on the phone, as the gallery would hand it over. */
    public static File photo(String name, int color) throws IOException {
        // The file goes in the app's files directory, and an existing file with the same name is
        // overwritten.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // A 40 × 30 bitmap is filled with one color and saved as PNG. PNG is lossless, so the
        // quality value of 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(photo);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return photo;
    }

    /** The texts of the dialogs showing now, the latest last. */
    public static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        // An identity set makes sure a dialog recorded more than once adds its texts only once,
        // whatever Dialog.equals does.
        Set<Dialog> seen = Collections.newSetFromMap(new IdentityHashMap<Dialog, Boolean>());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && seen.add(dialog)) {
                texts.addAll(Ui.texts(dialog.getWindow().getDecorView()));
            }
        }
        return texts;
    }

    public static void waitForDialog(String text) {
        try {
            Ui.waitFor(() -> dialogTexts().contains(text));
        } catch (AssertionError e) {
            // The failure is raised again with the dialog texts on screen at that moment, to show
            // what was there instead.
            throw new AssertionError("no dialog shows \"" + text + "\" in " + dialogTexts(), e);
        }
    }

    /** Taps the view showing the text in the dialogs showing now (the latest first). */
    public static void tapInDialog(String text) {
        List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        // Reversing the list tries the newest dialog first, so when several dialogs show the text,
        // the topmost one is tapped.
        Collections.reverse(dialogs);
        for (Dialog dialog : dialogs) {
            if (dialog.isShowing() && Ui.texts(dialog.getWindow().getDecorView()).contains(text)) {
                View view = Ui.find(dialog.getWindow().getDecorView(), text);
                // Climbs to the nearest clickable ancestor, since the view holding a label's text
                // may not be clickable itself.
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
