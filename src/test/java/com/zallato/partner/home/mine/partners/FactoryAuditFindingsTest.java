/*
 * Drives the factory audit's findings through the test backend, from the measures to the pictures.
 * A type 5 push message opens the feedback screen. A measure is typed for each finding row and a
 * completion date is set with the calendar and ＋. Submitting moves record 601 to status 1 and
 * opens the rectify screen. There each finding gets a generated picture, and the second submit
 * moves the record to status 2 with upload paths in its details. The backend starts once for the
 * class, and the store is taken again after each reset. It is read only while synchronized on it.
 */
package com.zallato.partner.home.mine.partners;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zallato.partner.R;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.home.mine.account.CompanySteps;
import com.zallato.partner.home.mine.product.screport.CheckFactoryFeedbackActivity;
import com.zallato.partner.home.mine.product.screport.CheckFactoryRectifyActivity;
import com.zallato.partner.home.mine.product.screport.adapter.SecReportDetailAdapter;
import com.zallato.partner.pub.util.PushRouter;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Steps;
import com.zallato.partner.testing.Ui;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The factory audit's findings (its notification): a measure for each finding and a date, then
 * pictures of each finding put right, uploaded and sent for review.
 */
@RunWith(RobolectricTestRunner.class)
public class FactoryAuditFindingsTest {

    /**
     * The store of the backend as last reset, replaced before every test; the assertions read it
     * only inside synchronized blocks on it.
     */
    private Store store;

    @BeforeClass
    public static void backend() throws IOException {
        // Started once for the whole class; each test afterwards only resets it.
        Backend.start();
    }

    @Before
    public void reset() throws IOException {
        // Taken from the reset backend before each test, so the field always refers to the store
        // of the current run.
        store = Backend.reset().getStore();
    }

    @After
    public void close() {
        Steps.closeAll();
    }

    @Test
    public void measuresThenPicturesOfEachFindingGoToReview() throws Exception {
        HomeActivity home = AdmissionSteps.mineOf(CompanySteps.TIANXIN);
        // A type 5 message is what routes to the findings feedback screen; follow then takes the
        // activity the router started.
        PushRouter.dispatchMsg(home, new JSONObject("{\"msgType\":\"5\"}"));
        CheckFactoryFeedbackActivity feedback = Steps.follow(CheckFactoryFeedbackActivity.class);
        // Waiting for the second finding's title means the list has loaded, so the first can be
        // checked at once.
        Steps.waitForTexts(feedback, "问题2：车间防虫设施破损");
        assertTrue(Ui.texts(feedback).contains("问题1：原料库温湿度记录缺失"));

        // Only row 0 gets a measure here, so the submit's toast must name 问题2: the check reports
        // the first row still lacking one.
        measure(feedback, 0, "加装温湿度自动记录仪");
        tapSubmit(feedback);
        Steps.waitForCustomToast("【问题2】尚未填写整改措施请确认！");
        measure(feedback, 1, "更换车间防虫网");
        // These ＋ taps come before any date is picked; the date checked below depends only on the
        // pick and the single ＋ after it.
        Ui.tap(feedback, "+");
        // the calendar offers today alone; ＋ then steps from the day picked
        Ui.tap(feedback, "+");
        // Opening the calendar on tv_date and waiting until it reads today in yyyy-MM-dd form, the
        // only day it offers.
        feedback.findViewById(R.id.tv_date).performClick();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Ui.waitFor(() -> today.equals(AdmissionSteps.text(feedback, R.id.tv_date)));
        Ui.tap(feedback, "+");
        // Tomorrow is built with Calendar.add, which rolls over month and year ends, so the
        // expected text stays right on the last day of a month.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        String date = new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime());
        assertEquals(date, AdmissionSteps.text(feedback, R.id.tv_date));
        tapSubmit(feedback);

        // The rectify screen opening while the feedback screen finishes shows the submit went
        // through and handed over.
        CheckFactoryRectifyActivity rectify = Steps.follow(CheckFactoryRectifyActivity.class);
        assertTrue(feedback.isFinishing());
        synchronized (store) {
            // Record 601 is the one the findings belong to; status 1 marks the measures as sent,
            // and detail 1 must hold exactly what row 1 got.
            JsonObject stored = store.first("admissionRectifications", "id", 601);
            assertEquals(1, stored.get("status").getAsInt());
            assertEquals("更换车间防虫网", stored.getAsJsonArray("details").get(1).getAsJsonObject().get("measure").getAsString());
        }
        AdmissionSteps.allow(rectify);
        // The rectify screen shows the date and measures saved from the feedback screen, read back
        // from the backend.
        Steps.waitForTexts(rectify, "整改完成日期：" + date);
        assertTrue(Ui.texts(rectify).contains("整改措施：加装温湿度自动记录仪"));

        tapSubmit(rectify);
        // With no pictures yet, the toast names the first finding, so the check starts from the
        // top.
        Steps.waitForCustomToast("问题1：原料库温湿度记录缺失\n尚未上传整改图片，请确认！");
        // Adapter positions 1 and 3 are where the two findings' picture grids sit, while the
        // stored details are indexed 0 and 1.
        addPicture(rectify, 1, Color.YELLOW);
        addPicture(rectify, 3, Color.CYAN);
        // opening the second picker uploaded the first finding's picture
        SecReportDetailAdapter rows = (SecReportDetailAdapter) ((RecyclerView) rectify.findViewById(R.id.rvFeedbackResults)).getAdapter();
        // Entity 1's first receipt URL turning into an http address means its picture finished
        // uploading; the submit waits for that.
        Ui.waitFor(() -> rows.getEntities().get(1).getDetailsEntity().getReceiptUrl().get(0).startsWith("http"));
        tapSubmit(rectify);
        Steps.waitForCustomToast("提交成功");
        synchronized (store) {
            // Status 2 marks the record as sent for review, and every detail's receipt must point
            // under /files/upload/, not at a local file.
            JsonObject stored = store.first("admissionRectifications", "id", 601);
            assertEquals(2, stored.get("status").getAsInt());
            JsonArray details = stored.getAsJsonArray("details");
            for (int i = 0; i < 2; i++) {
                assertTrue(details.get(i).getAsJsonObject().get("receipt").getAsString().contains("/files/upload/"));
            }
        }
    }

    /** Types the measure of the finding's row. */
    private static void measure(CheckFactoryFeedbackActivity feedback, int row, String text) {
        // findViewByPosition returns null for a row that isn't laid out, which would throw here;
        // addPicture scrolls first for that reason.
        RecyclerView rows = feedback.findViewById(R.id.rvFeedbackResults);
        ((EditText) rows.getLayoutManager().findViewByPosition(row).findViewById(R.id.etPlanContent)).setText(text);
    }

    /** Taps 提交, a moment after the last tap (a double tap counts once). */
    private static void tapSubmit(android.app.Activity screen) {
        // Used for every submit, including the first, because the measure and ＋ taps just before
        // also count as taps.
        Ui.advance(Duration.ofSeconds(1));
        Ui.tap(screen, "提交");
    }

    /** Scrolls to the finding's row, taps its add tile, chooses the album and picks a picture. */
    private static void addPicture(CheckFactoryRectifyActivity rectify, int row, int color) throws IOException {
        RecyclerView rows = rectify.findViewById(R.id.rvFeedbackResults);
        // Row 3 may lie beyond the screen, so the list is scrolled and the row waited for before
        // its views are looked up.
        rows.scrollToPosition(row);
        Ui.waitFor(() -> rows.getLayoutManager().findViewByPosition(row) != null);
        ViewGroup grid = rows.getLayoutManager().findViewByPosition(row).findViewById(R.id.ngvRectifyGridView);
        // The add tile is the grid's last child, after any pictures already chosen.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.ivModifyImgUrl).performClick();
        Steps.tapInDialog("从手机相册选择");
        // The row number is in the file name, so each finding's picture is its own file.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "finding-" + row + ".png");
        // A small solid-colour PNG is enough for a picture; different colours keep the two uploads
        // apart.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(photo);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Hands the path to the gallery library as if it had been picked in the album, which ends
        // the chooser opened above.
        RxGalleryFinal.deliverPickedFiles(Collections.singletonList(photo.getAbsolutePath()));
        Ui.waitFor(() -> true);
    }
}
