/*
 * Drives the quality screens through their views for the tests. `open` walks from login through
 * the company chooser and the Mine tab to the quality screen and returns it. The other helpers tap
 * a view, a pop-up entry or an upload area, then block in `Ui.waitFor` until the app has reacted.
 * They act on an activity the test already holds, or on the latest pop-up that Robolectric's
 * application shadow records, so they belong after the screen they touch is in front.
 */
package com.zallato.partner.home.mine.quality;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.PopupWindow;

import com.zallato.partner.R;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.home.mine.account.AccountManageActivity;
import com.zallato.partner.home.mine.account.CompanySteps;
import com.zallato.partner.pub.widget.SinglePicUploadArea;
import com.zallato.partner.pub.widget.UploadPicArea;
import com.zallato.partner.testing.Steps;
import com.zallato.partner.testing.Ui;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the quality tests do over and over (beside testing.Steps): zhangsan opens 质量管理 of 上海味美
 * from the app's start, taps in rows and pop-ups, picks a photo to upload.
 */
final class QualitySteps {

    private QualitySteps() {
    }

    /** Login, company 上海味美, the Mine tab, its 质量管理; the quality screen with its header loaded. */
    static QualityManageActivity open() {
        AccountManageActivity chooser = CompanySteps.loginToChooser();
        Ui.tap(chooser, CompanySteps.WEIMEI);
        HomeActivity home = Steps.follow(HomeActivity.class);
        CompanySteps.showMine(home);
        Steps.drainStarted();
        Ui.tap(home, "质量管理");
        QualityManageActivity quality = Steps.follow(QualityManageActivity.class);
        // The header counts as loaded once the text 86.5 is among the screen's texts; returning
        // earlier would let callers assert against a half-filled header.
        Ui.waitFor(() -> Ui.texts(quality).contains("86.5"));
        return quality;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Ui.waitFor(() -> true);
    }

    /** Taps the view of the id in the list row that shows the text. */
    static void tapInRow(Activity activity, String rowText, int id) {
        // The view showing the text may be nested deep in its row. The loop climbs its ancestors
        // until one contains the id, so the tap hits the view of that row and not the first view
        // with that id on screen. If no ancestor has the id, the loop ends in an exception rather
        // than a tap.
        View row = Ui.find(activity.getWindow().getDecorView(), rowText);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(id).performClick();
        Ui.waitFor(() -> true);
    }

    /** Waits for a pop-up showing the text and taps it. */
    static void tapInPopup(String text) {
        // The latest pop-up is read anew on each check, because the window may only be created
        // after the tap that opens it. Checking the text makes sure the intended pop-up is showing
        // and not an earlier one.
        Ui.waitFor(() -> popup() != null && popup().isShowing() && Ui.texts(popup().getContentView()).contains(text));
        Steps.tapIn(popup().getContentView(), text);
    }

    private static PopupWindow popup() {
        // Robolectric's application shadow keeps the most recently shown `PopupWindow`, or null
        // when none has been shown.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the upload area's add button, picks a new photo in the gallery and waits for its upload. */
    static void uploadPhoto(Activity activity, String name) throws IOException {
        // Uses the upload area that the forms share under `upa_upload_area`.
        uploadPhoto(activity, R.id.upa_upload_area, name);
    }

    static void uploadPhoto(Activity activity, int areaId, String name) throws IOException {
        UploadPicArea area = activity.findViewById(areaId);
        // The file count before the tap is the baseline. For example, 0 before the first photo
        // means the wait ends once the area holds 1 file.
        int picked = area.getSelectedFileList().size();
        // The last child of the area is taken as its add button.
        area.getChildAt(area.getChildCount() - 1).performClick();
        Steps.deliverPhoto(name);
        Ui.waitFor(() -> area.getSelectedFileList().size() > picked);
    }

    /** The same for an area of one picture. */
    static void uploadSinglePhoto(Activity activity, int areaId, String name) throws IOException {
        SinglePicUploadArea area = activity.findViewById(areaId);
        area.findViewById(R.id.rl_plus_container).performClick();
        Steps.deliverPhoto(name);
        // Done once the area reports a non-null, non-empty URL string.
        Ui.waitFor(() -> area.getSelectedFileUrlString() != null && !area.getSelectedFileUrlString().isEmpty());
    }

    /** The page (a fragment's view) of the screen that shows the text. */
    static View page(FragmentActivity activity, String text) {
        // Returns the first fragment whose view contains the text, skipping fragments that have no
        // view. When none matches, it fails with all of the screen's texts in the message.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getView() != null && Ui.texts(fragment.getView()).contains(text)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page shows \"" + text + "\" in " + Ui.texts(activity));
    }
}
