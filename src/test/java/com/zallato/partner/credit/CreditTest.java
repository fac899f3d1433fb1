/*
 * Covers the partner app's credit screens reached from Mine's 信用申请: a pager of three lists (to
 * apply, to upload, applied), the apply screen, the letter upload and the date-range filter. open
 * logs in and waits for the level; page turns the pager and returns that page's list; row finds a
 * shown row by its text; tapDay works the calendar dialog. Seeded dates are moved to today before
 * each test. Checks read both the screens and the backend store.
 */
package com.zallato.partner.credit;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zallato.partner.R;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.home.mine.account.CompanySteps;
import com.zallato.partner.home.order.OrderSteps;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Steps;
import com.zallato.partner.testing.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.Arrays;
import java.util.Collections;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Credit management of 上海味美 (from Mine's 信用申请): its level; three credits to apply for in
 * the last seven days (one older); an application whose stamped letter is to be uploaded; four
 * applied ones in review, to pay, failed and paid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class CreditTest {

    @BeforeClass
    public static void backend() throws IOException {
        Backend.start();
    }

    /** The seeded credits as of today: the credit screens list the last seven days. */
    @Before
    public void reset() throws IOException {
        // reset returns the backend, so its store is shifted at once by whole days in the listed
        // date fields of both tables.
        Store store = Backend.reset().getStore();
        Backend.moveToToday(store, "honestCredits", ChronoUnit.DAYS, "settlementAuditDate");
        Backend.moveToToday(store, "honestCreditDetails", ChronoUnit.DAYS, "applyDate", "auditDate", "paymentDate");
    }

    @After
    public void close() {
        Steps.closeAll();
    }

    private static Store store() throws IOException {
        return Backend.start().getStore();
    }

    private static CreditManageActivity open() {
        HomeActivity home = CompanySteps.loginAndChoose(CompanySteps.WEIMEI);
        CompanySteps.showMine(home);
        Steps.drainStarted();
        Ui.tap(home, "信用申请");
        CreditManageActivity credit = Steps.follow(CreditManageActivity.class);
        Steps.waitForTexts(credit, "信用等级：A级");
        return credit;
    }

    /** The list of the page (0 to apply, 1 to upload, 2 applied), shown. */
    private static RecyclerView page(CreditManageActivity credit, int page) {
        ViewPager pager = (ViewPager) credit.findViewById(R.id.vp_credit_list);
        // The pager turns without animation, so the page is current at once. Its fragments are
        // made lazily, so the wait below lasts until the adapter holds this page's fragment and
        // that fragment's view.
        pager.setCurrentItem(page, false);
        Ui.waitFor(() -> true);
        Ui.waitFor(() -> credit.creditPageAdapter.getFragments().get(page) != null && credit.creditPageAdapter.getFragments().get(page).getView() != null);
        return (RecyclerView) credit.creditPageAdapter.getFragments().get(page).getView().findViewById(R.id.gr_credit_info_list);
    }

    @Test
    public void levelAndThreePages() {
        CreditManageActivity credit = open();
        assertTrue(Ui.texts(credit).containsAll(Arrays.asList("待申请", "待上传", "已申请")));
        RecyclerView toApply = page(credit, 0);
        Steps.waitForTexts(toApply, "120000.00", "50000.00", "30000.00");
        // The older credit, 80000.00, falls outside the last seven days and is not listed.
        assertFalse(Ui.texts(toApply).contains("80000.00"));
        assertEquals(3, toApply.getAdapter().getItemCount());
        RecyclerView toUpload = page(credit, 1);
        Steps.waitForTexts(toUpload, "30000.00", "打印申请函");
        assertEquals(1, toUpload.getAdapter().getItemCount());
        RecyclerView applied = page(credit, 2);
        Steps.waitForTexts(applied, "审核中", "待付款", "审核失败", "已付款");
    }

    @Test
    public void applyForOneThenTwo() throws IOException {
        CreditManageActivity credit = open();
        RecyclerView toApply = page(credit, 0);
        Steps.waitForTexts(toApply, "50000.00");
        Ui.find(row(toApply, "50000.00"), "申请").performClick();
        CreditApplyActivity apply = Steps.follow(CreditApplyActivity.class);
        // The apply screen shows the maximum and the rate. In this data each maximum is four
        // fifths of the credit: 50000 gives 40000.00, and below, 120000 and 30000 give 96000.00
        // and 24000.00.
        Steps.waitForTexts(apply, "40000.00", "0.8%");
        Ui.tap(apply, "提交申请");
        // Three submissions are refused: one with no amount, one with 45000 (above the 40000.00
        // maximum), and one with the field cleared after typing. The third shows the same toast as
        // the first, so the wait counts two of them.
        Steps.waitForToast("请先输入正确的申请金额");
        Ui.type(apply, "请输入申请金额", "45000");
        Ui.tap(apply, "提交申请");
        Steps.waitForToast("申请金额不能超过最大可申请额度40000.00");
        // an amount typed and then cleared is no amount
        Ui.type(apply, "45000", "");
        Ui.tap(apply, "提交申请");
        Ui.waitFor(() -> Collections.frequency(Steps.toasts(), "请先输入正确的申请金额") == 2);
        Ui.type(apply, "请输入申请金额", "35000");
        Ui.tap(apply, "提交申请");
        // 35000 is accepted, with a toast saying the stamped letter must still be printed and
        // uploaded. The credit then moves from the to-apply page to the to-upload page, and its
        // store record's status reads 2.
        Steps.waitForToast("申请已填写\n打印和上传盖章文件后\n方可提交申请");
        OrderSteps.back(credit, apply);

        Ui.waitFor(() -> toApply.getAdapter().getItemCount() == 2);
        RecyclerView toUpload = page(credit, 1);
        Steps.waitForTexts(toUpload, "35000");
        assertEquals(2, store().first("honestCredits", "id", 2).get("status").getAsInt());

        // the other two at once
        page(credit, 0);
        // Batch mode selects the remaining two credits by tapping their amounts. The confirm
        // button is taken from the first page's own view.
        Ui.tap(credit, "批量申请");
        Ui.tap(credit, "120000.00");
        Ui.tap(credit, "30000.00");
        credit.creditPageAdapter.getFragments().get(0).getView().findViewById(R.id.btn_ok).performClick();
        CreditApplyActivity both = Steps.follow(CreditApplyActivity.class);
        RecyclerView amounts = (RecyclerView) both.findViewById(R.id.gr_credit_apply_list);
        // Both rows share the same hint, so each amount is set on the field inside the row found
        // by its maximum, rather than typed by hint.
        Steps.waitForTexts(amounts, "96000.00", "24000.00");
        ((EditText) Ui.find(row(amounts, "96000.00"), "请输入申请金额")).setText("90000");
        ((EditText) Ui.find(row(amounts, "24000.00"), "请输入申请金额")).setText("20000");
        Ui.tap(both, "提交申请");
        OrderSteps.back(credit, both);
        // Once both are applied, the to-apply page is empty and the to-upload page holds all three
        // amounts.
        Ui.waitFor(() -> toApply.getAdapter().getItemCount() == 0);
        Steps.waitForTexts(page(credit, 1), "35000", "90000", "20000");
    }

    @Test
    public void printAndUploadTheStampedLetter() throws Exception {
        CreditManageActivity credit = open();
        RecyclerView toUpload = page(credit, 1);
        Steps.waitForTexts(toUpload, "30000.00");
        Ui.find(toUpload, "打印申请函").performClick();
        OrderSteps.tapInDialog("复制链接", "复制链接");
        ClipboardManager clipboard = (ClipboardManager) credit.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is checked only by its ending, which carries the application's id.
        assertTrue(String.valueOf(clipboard.getText()), String.valueOf(clipboard.getText()).endsWith("mentPayApply.html?id=XY2026120005"));

        Ui.find(toUpload, "提交").performClick();
        Steps.waitForToast("请先上传申请函");
        ViewGroup pictures = (ViewGroup) toUpload.findViewById(R.id.upa_upload_area);
        // The last child of the upload area is the add slot. Tapping it opens the gallery, whose
        // result is delivered below.
        pictures.getChildAt(pictures.getChildCount() - 1).performClick();
        File letter = new File(RuntimeEnvironment.getApplication().getFilesDir(), "letter.png");
        // A 40 x 60 red PNG in the app's files directory is the picture uploaded as the letter.
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(letter);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        RxGalleryFinal.deliverPickedFiles(Collections.singletonList(letter.getAbsolutePath()));
        // Two children means the picture was added next to the add slot.
        Ui.waitFor(() -> pictures.getChildCount() == 2);
        Ui.find(toUpload, "提交").performClick();
        Steps.waitForToast("提交成功");
        // After submitting, the application leaves the to-upload page. Its detail record in the
        // store then has status 3 and a non-empty letter URL.
        Ui.waitFor(() -> toUpload.getAdapter().getItemCount() == 0);
        JsonObject detail = store().first("honestCreditDetails", "id", 1);
        assertEquals(3, detail.get("status").getAsInt());
        assertFalse(detail.get("applicationLetterUrl").getAsString().isEmpty());
    }

    @Test
    public void trackAppliedCreditsInADateRange() {
        CreditManageActivity credit = open();
        RecyclerView applied = page(credit, 2);
        Steps.waitForTexts(applied, "审核中", "待付款", "审核失败", "已付款");
        row(applied, "待付款").performClick();
        CreditInfoDetailActivity detail = Steps.follow(CreditInfoDetailActivity.class);
        // Seeded timestamps go through Backend.asOfToday, so the expected texts follow the dates
        // moved in reset.
        Steps.waitForTexts(detail, "申请详情", "16000.00", "128.00", Backend.asOfToday("2026-12-10 15:00:00", ChronoUnit.DAYS));

        // The begin date field opens the range chooser, and the start and end days are tapped in
        // it. After confirming, the end field must show the end day before querying; the query
        // then leaves only the failed and paid rows.
        credit.findViewById(R.id.tv_begin_date).performClick();
        tapDay(LocalDate.parse(Backend.asOfToday("2026-12-10", ChronoUnit.DAYS)));
        String end = Backend.asOfToday("2026-12-13", ChronoUnit.DAYS);
        tapDay(LocalDate.parse(end));
        OrderSteps.tapInDialog("确定", "确定");
        Ui.waitFor(() -> ((TextView) credit.findViewById(R.id.tv_end_date)).getText().toString().equals(end));
        Ui.tap(credit, "查询");
        Ui.waitFor(() -> applied.getAdapter().getItemCount() == 2);
        assertTrue(Ui.texts(applied).containsAll(Arrays.asList("审核失败", "已付款")));
    }

    /** Taps the day in the shown date range chooser, turned to the day's month first. */
    private static void tapDay(LocalDate day) {
        Dialog[] found = new Dialog[1];
        // The chooser is whichever shown dialog contains the month grid; other dialogs are
        // skipped.
        Ui.waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(com.calvitia.lib.snt_calendar_chooser.R.id.rv_month_choice) != null) {
                    found[0] = dialog;
                    return true;
                }
            }
            return false;
        });
        TextView title = (TextView) found[0].findViewById(com.calvitia.lib.snt_calendar_chooser.R.id.txt_year);
        YearMonth month = YearMonth.from(day);
        // The title reads year, 年, month, 月, with no zero padding, so the wanted text is built the
        // same way.
        String wanted = month.getYear() + "年" + month.getMonthValue() + "月";
        while (!title.getText().toString().equals(wanted)) {
            String shown = title.getText().toString();
            // Splitting on 年 or 月 gives the shown year and month. If the wanted month is earlier,
            // the previous-month button is pressed, otherwise the next-month one. Each press is
            // waited on until the title changes, so the loop stops on the wanted month.
            String[] parts = shown.split("[年月]");
            boolean earlier = month.isBefore(YearMonth.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1])));
            found[0].findViewById(earlier ? com.calvitia.lib.snt_calendar_chooser.R.id.ib_last_month
                    : com.calvitia.lib.snt_calendar_chooser.R.id.ib_next_month).performClick();
            Ui.waitFor(() -> !title.getText().toString().equals(shown));
        }
        // the month's grid starts on the Monday of its first week
        int position = (int) ChronoUnit.DAYS.between(month.atDay(1).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)), day);
        RecyclerView grid = (RecyclerView) found[0].findViewById(com.calvitia.lib.snt_calendar_chooser.R.id.rv_month_choice);
        // The cell is polled until the grid has laid it out. Its title must read the day number,
        // which confirms the computed position before the click.
        Ui.waitFor(() -> grid.getLayoutManager().findViewByPosition(position) != null);
        View cell = grid.getLayoutManager().findViewByPosition(position);
        assertEquals(String.valueOf(day.getDayOfMonth()), ((TextView) cell.findViewById(com.calvitia.lib.snt_calendar_chooser.R.id.txt_title)).getText().toString());
        cell.findViewById(com.calvitia.lib.snt_calendar_chooser.R.id.ll_content).performClick();
        Ui.waitFor(() -> true);
    }

    /** The row of the list showing the text. */
    private static View row(RecyclerView list, String text) {
        // Advancing 500 ms lets the list lay out first. Only attached children are scanned, so a
        // row off screen is never found; the class's tall screen qualifier lets these short lists
        // fit.
        Ui.advance(Duration.ofMillis(500));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Ui.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
