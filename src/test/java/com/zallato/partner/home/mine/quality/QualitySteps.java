package com.zallato.partner.home.mine.quality;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.zallato.partner.R;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.home.mine.account.AccountManageActivity;
import com.zallato.partner.home.mine.account.CompanySteps;
import com.zallato.partner.pub.widget.SinglePicUploadArea;
import com.zallato.partner.pub.widget.UploadPicArea;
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

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the quality tests do over and over: zhangsan opens 质量管理 of 上海味美 from the app's start,
 * follows the screens it starts and hands their results back, picks in dialogs and pop-ups, picks
 * a photo to upload, reads the toasts; at the end the screens are closed.
 */
final class QualitySteps {

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private QualitySteps() {
    }

    /** Login, company 上海味美, the Mine tab, its 质量管理; the quality screen with its header loaded. */
    static QualityManageActivity open() {
        AccountManageActivity chooser = CompanySteps.loginToChooser();
        Ui.tap(chooser, CompanySteps.WEIMEI);
        HomeActivity home = follow(HomeActivity.class);
        CompanySteps.showMine(home);
        CompanySteps.drainStarted();
        Ui.tap(home, "质量管理");
        QualityManageActivity quality = follow(QualityManageActivity.class);
        Ui.waitFor(() -> Ui.texts(quality).contains("86.5"));
        return quality;
    }

    /** The next screen the app starts, which must be of the class, created and shown. */
    static <A extends Activity> A follow(Class<A> expected) {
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

    /** Waits for the screen to close. */
    static void closes(Activity closing) {
        try {
            Ui.waitFor(closing::isFinishing);
        } catch (AssertionError e) {
            throw new AssertionError(closing.getClass().getSimpleName() + " stays, toasts: " + toasts(), e);
        }
    }

    /** Waits for the screen to close and hands its result to the screen that started it. */
    static void back(Activity closing, Activity opener) {
        closes(closing);
        shadowOf(opener).receiveResult(closing.getIntent(), shadowOf(closing).getResultCode(), shadowOf(closing).getResultIntent());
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

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Ui.waitFor(() -> true);
    }

    /** Taps the view of the id in the list row that shows the text. */
    static void tapInRow(Activity activity, String rowText, int id) {
        View row = Ui.find(activity.getWindow().getDecorView(), rowText);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(id).performClick();
        Ui.waitFor(() -> true);
    }

    /** The screen comes back to the front (the one above it closed). */
    static void resume(Activity activity) {
        for (ActivityController<?> controller : OPENED) {
            if (controller.get() == activity) {
                controller.pause().resume();
            }
        }
    }

    /** Swipes the list row showing the text open and taps the given item of its right menu. */
    static void swipeAndTapMenu(Activity activity, String rowText, int item) {
        View row = Ui.find(activity.getWindow().getDecorView(), rowText);
        while (!(row instanceof SwipeMenuLayout)) {
            row = (View) row.getParent();
        }
        SwipeMenuLayout swipe = (SwipeMenuLayout) row;
        swipe.smoothOpenRightMenu();
        // the host draws no frames: the menu's scroller is stepped as drawing would
        for (int i = 0; i < 40 && !swipe.isRightCompleteOpen(); i++) {
            Ui.advance(Duration.ofMillis(16));
            swipe.computeScroll();
        }
        ((ViewGroup) swipe.findViewById(com.yanzhenjie.recyclerview.R.id.swipe_right)).getChildAt(item).performClick();
        Ui.waitFor(() -> true);
    }

    /** Waits for a dialog showing the text and taps it. */
    static void tapInDialog(String text) {
        Ui.waitFor(() -> dialogWith(text) != null);
        tapIn(dialogWith(text).getWindow().getDecorView(), text);
    }

    private static Dialog dialogWith(String text) {
        List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        Collections.reverse(dialogs);
        for (Dialog dialog : dialogs) {
            if (dialog.isShowing() && Ui.texts(dialog.getWindow().getDecorView()).contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    /** Waits for a pop-up showing the text and taps it. */
    static void tapInPopup(String text) {
        Ui.waitFor(() -> popup() != null && popup().isShowing() && Ui.texts(popup().getContentView()).contains(text));
        tapIn(popup().getContentView(), text);
    }

    private static PopupWindow popup() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void tapIn(View root, String text) {
        View view = Ui.find(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        Ui.waitFor(() -> true);
    }

    /** Taps the upload area's add button, picks a new photo in the gallery and waits for its upload. */
    static void uploadPhoto(Activity activity, String name) throws IOException {
        uploadPhoto(activity, R.id.upa_upload_area, name);
    }

    static void uploadPhoto(Activity activity, int areaId, String name) throws IOException {
        UploadPicArea area = activity.findViewById(areaId);
        int picked = area.getSelectedFileList().size();
        area.getChildAt(area.getChildCount() - 1).performClick();
        pick(name);
        Ui.waitFor(() -> area.getSelectedFileList().size() > picked);
    }

    /** The same for an area of one picture. */
    static void uploadSinglePhoto(Activity activity, int areaId, String name) throws IOException {
        SinglePicUploadArea area = activity.findViewById(areaId);
        area.findViewById(R.id.rl_plus_container).performClick();
        pick(name);
        Ui.waitFor(() -> area.getSelectedFileUrlString() != null && !area.getSelectedFileUrlString().isEmpty());
    }

    private static void pick(String name) throws IOException {
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RxGalleryFinal.deliverPickedFiles(Collections.singletonList(photo.getAbsolutePath()));
    }

    /** The page (a fragment's view) of the screen that shows the text. */
    static View page(FragmentActivity activity, String text) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getView() != null && Ui.texts(fragment.getView()).contains(text)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page shows \"" + text + "\" in " + Ui.texts(activity));
    }

    /** The messages of the toasts shown so far (read from the line the app logs for each). */
    static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Toast")) {
            int start = item.msg.indexOf("toast:");
            if (start >= 0) {
                texts.add(item.msg.substring(start + 6).replaceAll("\\s*\\[threadName:[^\\]]*\\]\\s*$", "").trim());
            }
        }
        return texts;
    }

    static void waitForToast(String text) {
        try {
            Ui.waitFor(() -> toasts().contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no toast \"" + text + "\" in " + toasts(), e);
        }
    }
}
