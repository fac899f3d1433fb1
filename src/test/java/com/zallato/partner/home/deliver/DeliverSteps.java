/*
 * Gathers the steps the delivery tests repeat, each driving screens through Ui and HomeSteps and
 * then settling so that posted work finishes before the test looks again. deliverTab is the usual
 * starting point. page, tapIn and returnResult act on the screens it leads to, pickPicture answers
 * a gallery the screen opened, and records reads the backend's store so a test can check or change
 * what the app reads.
 */
package com.zallato.partner.home.deliver;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.JsonObject;
import com.zallato.partner.R;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.home.HomeSteps;
import com.zallato.partner.home.mine.account.CompanySteps;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Ui;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the delivery tests share: zhangsan's company 上海味美 from the app's start to the 发货 tab,
 * the pages of a tabbed screen, taps inside one view, a screen's result handed back, a picture
 * picked in the gallery, the stand-in's records.
 */
final class DeliverSteps {

    private DeliverSteps() {
    }

    /** From the app's start, logged in, the notice closed, the 发货 tab showing its warehouses. */
    static HomeActivity deliverTab() {
        HomeActivity home = HomeSteps.loginTo("上海味美食品有限公司");
        HomeSteps.tapInDialog("我知道了");
        Ui.tap(home, "发货");
        Ui.waitFor(() -> Ui.texts(home).contains("可预约单数"));
        // the screens the login started are used up: the next one is the test's own
        CompanySteps.drainStarted();
        return home;
    }

    /** The view of the screen's page at the position (shown, or next to the one shown). */
    static View page(Activity activity, int position) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        // The view is read from the fragment the adapter hands back, so the page must already be
        // created, as the shown page and its neighbours are.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    /** Taps the view showing the text inside root, as a finger would (nearest clickable). */
    static void tapIn(View root, String text) {
        View view = Ui.find(root, text);
        // Unlike ProductChartTest's tap, this climb stops at the first parent that is not a View,
        // and the view it reached by then is clicked.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        HomeSteps.settle();
    }

    /** Hands the result the finished screen set back to the screen that started it. */
    static void returnResult(Activity finished, Activity caller) {
        Ui.waitFor(finished::isFinishing);
        // The request intent names the finished screen's class, so Robolectric can match it to the
        // start for result and its request code; the finished screen's result code and intent are
        // then delivered to the caller.
        shadowOf(caller).receiveResult(new Intent(caller, finished.getClass()), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        HomeSteps.settle();
    }

    /** A picture file the user picks in the gallery the screen opened. */
    static void pickPicture(String name, int color) throws IOException {
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // The picture is 40 by 30 pixels and filled with one colour, written as a PNG into the
        // app's files directory; the upload records later end with its file name.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(photo);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        RxGalleryFinal.deliverPickedFiles(Collections.singletonList(photo.getAbsolutePath()));
        HomeSteps.settle();
    }

    static List<JsonObject> records(String list, String field, Object value) throws IOException {
        // Returns the records of the named list whose field equals the value; callers may change
        // them in place before the app reads them.
        return Backend.start().getStore().where(list, field, value);
    }
}
