/*
 * Runs the order tab against the in-process backend. Each test logs in as one of the seeded
 * partners and drives the tab or a screen it opens. It then checks the tab's texts, toasts and
 * dialogs and the purchase orders and budgets the backend stored. Tests that depend on the current
 * month first move the seeded budgets and orders to this month; the others use the seeded dates as
 * written. Backend.start runs once per class, Backend.reset before each test, and closeAll after
 * each, so no test sees another's changes.
 */
package com.zallato.partner.home.order;

import android.view.View;
import android.widget.Switch;

import com.google.gson.JsonObject;
import com.zallato.partner.R;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.home.mine.account.CompanySteps;
import com.zallato.partner.home.order.budget_confirm.BudgetConfirmActivity;
import com.zallato.partner.home.order.confirm.BatchAcceptOrderActivity;
import com.zallato.partner.home.order.confirm.OrderConfirmActivity;
import com.zallato.partner.icac.news.detail.AntiCorruptionNewsDetailActivity;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Steps;
import com.zallato.partner.testing.Ui;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The order tab (接单) of 上海味美 (two products, three orders to take: 香辣牛肉干 at 上海仓 and
 * 杭州仓, 盐焗腰果 at 上海仓, whose cooperation is closed) and 苏州甜心 (a budget to confirm):
 * the budget card, the orders per product, the months, the first-training prompt, the budget
 * confirmation, taking, delaying, closing and batch-taking orders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class OrderTest {

    @BeforeClass
    public static void backend() throws IOException {
        Backend.start();
    }

    @Before
    public void reset() throws IOException {
        Backend.reset();
    }

    @After
    public void close() {
        Steps.closeAll();
    }

    /**
     * The store is reached through Backend.start, the same call the class setup makes, and is read
     * and changed directly by the tests.
     */
    private static Store store() throws IOException {
        return Backend.start().getStore();
    }

    /** The seeded budgets and purchase orders moved on to this month, the way they were written for theirs. */
    private static void seedAsOfToday() throws IOException {
        // Budgets shift by whole months on dateYm, and orders shift their creation and arrival
        // dates by months too, so this month's view finds them.
        Backend.moveToToday(store(), "budgets", ChronoUnit.MONTHS, "dateYm");
        Backend.moveToToday(store(), "purchaseOrders", ChronoUnit.MONTHS, "gmtCreate", "purchaseArriveDate");
    }

    private static HomeActivity tab(String company, String... shows) {
        HomeActivity home = CompanySteps.loginAndChoose(company);
        // Waits until the tab's grid shows every given text, meaning its data has loaded.
        Steps.waitForTexts(home.findViewById(R.id.gr_home_data), shows);
        return home;
    }

    @Test
    public void budgetCardSkuOrdersAndMonths() throws IOException {
        seedAsOfToday();
        HomeActivity home = tab(CompanySteps.WEIMEI, "香辣牛肉干", "上海仓", "杭州仓");
        View tab = home.findViewById(R.id.gr_home_data);
        // The month is formatted from the real clock, so the check holds whatever month the test
        // runs in.
        String month = new SimpleDateFormat("yyyy-MM").format(Calendar.getInstance().getTime());
        assertEquals(month, OrderSteps.text(home.getWindow().getDecorView(), R.id.txt_type_choice_result));
        // this month's budget 3000 + 2000, three orders (650 boxes) of two products to take, one taken
        assertEquals(Arrays.asList("5000", "3", "1", "0", "2", "650"), card(tab));
        // Only the first product's rows show; the second waits behind the right arrow.
        assertFalse(Ui.texts(tab).contains("盐焗腰果"));

        // shown picks the visible arrow, since rows of other types keep hidden views with the same
        // id.
        OrderSteps.shown(tab, R.id.iv_to_right_sku).performClick();
        Steps.waitForTexts(tab, "盐焗腰果", "上海仓");
        assertFalse(Ui.texts(tab).contains("杭州仓"));
        OrderSteps.shown(tab, R.id.iv_to_right_sku).performClick();
        // At the last product the arrow only toasts.
        Steps.waitForToast("没有了哦");

        // last month: no budget, one order taken with a delay, one done
        Steps.answered();
        home.findViewById(R.id.iv_date_last).performClick();
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        String lastMonth = new SimpleDateFormat("yyyy-MM").format(last.getTime());
        // Waits for the picker to show last month, computed the same way with the month stepped
        // back.
        Ui.waitFor(() -> lastMonth.equals(OrderSteps.text(home.getWindow().getDecorView(), R.id.txt_type_choice_result)));
        // Last month shows no budget, no orders to take, one taken and one done.
        Ui.waitFor(() -> card(tab).equals(Arrays.asList("0", "0", "1", "1", "0", "0")));
    }

    @Test
    public void firstTrainingPromptOpensTheTraining() throws IOException {
        // Setting lotusStatus to 0 on partner 101 before login makes the login raise the
        // first-training prompt.
        store().first("partners", "id", 101).addProperty("lotusStatus", 0);
        CompanySteps.loginAndChoose(CompanySteps.WEIMEI);
        OrderSteps.tapInDialog("您还未完成首轮廉洁培训,是否前往完成？", "确定");
        AntiCorruptionNewsDetailActivity training = Steps.follow(AntiCorruptionNewsDetailActivity.class);
        // The training screen receives the news item as a serializable extra under "News".
        assertEquals("伙伴线上培训", ((NewsRst) training.getIntent().getSerializableExtra("News")).getTitle());
    }

    @Test
    public void confirmDeliveredBudget() throws IOException {
        seedAsOfToday();
        // The seeded month is shifted by as many months as the seed moved, giving the month the
        // budget dialog names.
        String next = Backend.asOfToday("2027-01", ChronoUnit.MONTHS);
        HomeActivity home = CompanySteps.loginAndChoose(CompanySteps.TIANXIN);
        OrderSteps.tapInDialog("【" + next + "月】预算已下发，请进行确认", "确定");
        BudgetConfirmActivity confirm = Steps.follow(BudgetConfirmActivity.class);
        Steps.waitForTexts(confirm, next + "预算", "蛋黄酥", "凤梨酥", "1500", "800");

        // Row 0 holds the first product (1500) and row 1 the second (800).
        RecyclerView rows = (RecyclerView) confirm.findViewById(R.id.gr_sku_budget_info);
        // dragged to nothing: the backend refuses
        drag((IndicatorSeekBar) rows.getChildAt(1).findViewById(R.id.seekbar), 0f);
        Ui.tap(confirm, "确认预算");
        Steps.waitForToast("凤梨酥的确认量须大于0且不超过预算量");
        // 蛋黄酥 halfway, 凤梨酥 in full
        drag((IndicatorSeekBar) rows.getChildAt(0).findViewById(R.id.seekbar), 0.5f);
        drag((IndicatorSeekBar) rows.getChildAt(1).findViewById(R.id.seekbar), 1f);
        Ui.tap(confirm, "确认预算");
        Steps.waitForToast("确认成功");
        // The confirm screen's result goes back to the tab.
        OrderSteps.back(home, confirm);

        JsonObject egg = store().first("budgets", "id", 3);
        assertEquals(1, egg.get("confirmFlag").getAsInt());
        // Half of the first row's 1500 is 750; a drag lands near it, not exactly on it, so any
        // value within 60 passes.
        assertTrue(egg.get("confirmNum").getAsString(), Math.abs(Integer.parseInt(egg.get("confirmNum").getAsString()) - 750) < 60);
        // Dragged to the end, the second row confirms its full 800.
        assertEquals("800", store().first("budgets", "id", 4).get("confirmNum").getAsString());
        // back on the tab: no budget left to confirm, this month loads (no orders); next month's budget shows
        Steps.waitForTexts(home, "暂无待接单");
        home.findViewById(R.id.iv_date_next).performClick();
        // Next month's budget shows 2300, which is 1500 + 800, the budget amounts rather than the
        // 750 + 800 confirmed.
        Steps.waitForTexts(home, next, "2300");
    }

    @Test
    public void acceptOneOrderAndAnotherWithDelay() throws IOException {
        // No seedAsOfToday here: the seeded order dates are used as written.
        HomeActivity home = tab(CompanySteps.WEIMEI, "上海仓", "杭州仓");
        Ui.tap(home, "上海仓");
        OrderConfirmActivity confirm = Steps.follow(OrderConfirmActivity.class);
        // 300 boxes at 12.50 gives 3750.00.
        Steps.waitForTexts(confirm, "香辣牛肉干", "CG2026120001", "2026-12-28", "300", "12.50", "3750.00");
        Ui.tap(confirm, "确认接单");
        OrderSteps.tapInDialog("确认生产", "确定");
        Steps.waitForToast("接单成功！\n已接订单可在待预约中查看。");
        OrderSteps.back(home, confirm);
        View tab = home.findViewById(R.id.gr_home_data);
        Ui.waitFor(() -> !Ui.texts(tab).contains("上海仓") && Ui.texts(tab).contains("杭州仓"));
        // Taking an order stores status 2.
        assertEquals(2, store().first("purchaseOrders", "id", 1).get("purchaseStatus").getAsInt());

        // the other one, a day after its date
        Ui.tap(home, "杭州仓");
        OrderConfirmActivity delay = Steps.follow(OrderConfirmActivity.class);
        ((Switch) delay.findViewById(R.id.sw_delay_or_not)).setChecked(true);
        assertEquals("2026-12-31", OrderSteps.text(delay.getWindow().getDecorView(), R.id.tv_delay_time_value));
        Ui.tap(delay, "确认接单");
        // Waits for the confirm dialog to list the delay with the chosen date.
        Ui.waitFor(() -> Steps.dialogTexts().containsAll(Arrays.asList("确认生产", "是", "2026-12-31")));
        // one title and one button pair, the dialog's own
        assertEquals(1, Collections.frequency(Steps.dialogTexts(), "确认生产"));
        assertEquals(1, Collections.frequency(Steps.dialogTexts(), "确定"));
        OrderSteps.tapInDialog("确认生产", "确定");
        Steps.waitForToast("申请提交成功");
        JsonObject order = store().first("purchaseOrders", "id", 2);
        // A delayed take stores status 6 instead of 2, with the delay date at midnight.
        assertEquals(6, order.get("purchaseStatus").getAsInt());
        assertEquals("2026-12-31 00:00:00", order.get("delayDate").getAsString());
    }

    @Test
    public void delayDateStepsFromTheFirstAllowedDayBeforeAnyPick() throws IOException {
        HomeActivity home = tab(CompanySteps.WEIMEI, "杭州仓");
        Ui.tap(home, "杭州仓");
        OrderConfirmActivity delay = Steps.follow(OrderConfirmActivity.class);
        ((Switch) delay.findViewById(R.id.sw_delay_or_not)).setChecked(true);
        View screen = delay.getWindow().getDecorView();
        // the arrival day, 2026-12-30, is the first one allowed: no step before it
        Ui.tap(delay, "－");
        assertEquals("2026-12-31", OrderSteps.text(screen, R.id.tv_delay_time_value));
        Ui.tap(delay, "＋");
        Ui.tap(delay, "＋");
        assertEquals("2027-01-01", OrderSteps.text(screen, R.id.tv_delay_time_value));
        Ui.tap(delay, "－");
        Ui.tap(delay, "－");
        assertEquals("2026-12-30", OrderSteps.text(screen, R.id.tv_delay_time_value));
    }

    @Test
    public void closedProductTakesNoOrder() throws IOException {
        HomeActivity home = tab(CompanySteps.WEIMEI, "香辣牛肉干");
        OrderSteps.shown(home.findViewById(R.id.gr_home_data), R.id.iv_to_right_sku).performClick();
        Steps.waitForTexts(home.findViewById(R.id.gr_home_data), "盐焗腰果", "上海仓");
        Ui.tap(home, "上海仓");
        OrderConfirmActivity confirm = Steps.follow(OrderConfirmActivity.class);
        Ui.tap(confirm, "确认接单");
        // The closed cooperation is reported in a dialog, and the order stays at status 0,
        // untaken.
        OrderSteps.tapInDialog("关闭合作提示", "我知道了");
        assertEquals(0, store().first("purchaseOrders", "id", 3).get("purchaseStatus").getAsInt());
    }

    @Test
    public void orderTakenMeanwhileShowsWhyAndStays() throws IOException {
        HomeActivity home = tab(CompanySteps.WEIMEI, "杭州仓");
        Ui.tap(home, "杭州仓");
        OrderConfirmActivity confirm = Steps.follow(OrderConfirmActivity.class);
        Steps.waitForTexts(confirm, "CG2026120002");
        // The store changes behind the open screen, so the take that follows meets an order
        // already taken.
        store().first("purchaseOrders", "id", 2).addProperty("purchaseStatus", 2);
        Ui.tap(confirm, "确认接单");
        OrderSteps.tapInDialog("确认生产", "确定");
        Steps.waitForToast("订单CG2026120002已处理");
        // After the refusal the screen stays open.
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void applyToCloseAnOrder() throws IOException {
        HomeActivity home = tab(CompanySteps.WEIMEI, "杭州仓");
        Ui.tap(home, "杭州仓");
        OrderConfirmActivity confirm = Steps.follow(OrderConfirmActivity.class);
        Ui.tap(confirm, "申请关闭");
        OrderSteps.tapInDialog("确定关闭以下订单？", "确定");
        Steps.waitForToast("申请成功");
        OrderSteps.back(home, confirm);
        View tab = home.findViewById(R.id.gr_home_data);
        Ui.waitFor(() -> !Ui.texts(tab).contains("杭州仓") && Ui.texts(tab).contains("上海仓"));
        // Applying to close stores status 7.
        assertEquals(7, store().first("purchaseOrders", "id", 2).get("purchaseStatus").getAsInt());
    }

    @Test
    public void batchAcceptSomeThenAll() throws IOException {
        HomeActivity home = tab(CompanySteps.WEIMEI, "香辣牛肉干");
        Ui.tap(home, "批量接单");
        BatchAcceptOrderActivity batch = Steps.follow(BatchAcceptOrderActivity.class);
        Steps.waitForTexts(batch, "香辣牛肉干", "上海仓", "杭州仓");
        View submit = batch.findViewById(R.id.btn_submit);
        // Submitting with nothing ticked only toasts.
        submit.performClick();
        Steps.waitForToast("请先选择订单");

        Ui.tap(batch, "杭州仓");
        // Ticking one row puts its quantity of 200 in the total.
        Steps.waitForTexts(batch, "要货数量：200");
        submit.performClick();
        OrderSteps.tapInDialog("确认接单所选订单？", "确定");
        // Taken orders leave the batch list.
        Ui.waitFor(() -> !Ui.texts(batch).contains("杭州仓"));
        assertEquals(2, store().first("purchaseOrders", "id", 2).get("purchaseStatus").getAsInt());
        assertEquals(0, store().first("purchaseOrders", "id", 1).get("purchaseStatus").getAsInt());

        // Select-all ticks the one order left, so the total becomes its 300.
        View all = Ui.find(batch.getWindow().getDecorView(), "全选");
        all.setPressed(true);
        all.performClick();
        Steps.waitForTexts(batch, "要货数量：300");
        submit.performClick();
        OrderSteps.tapInDialog("确认接单所选订单？", "确定");
        // the product's orders all taken: the next one shows
        Steps.waitForTexts(batch, "盐焗腰果");
        assertEquals(2, store().first("purchaseOrders", "id", 1).get("purchaseStatus").getAsInt());
    }

    /** The budget card's figures: budget, orders to take, taken, done, products to take, quantity to take. */
    private static List<String> card(View tab) {
        // Each figure is read from the visible view with its id, after half a second for lists to
        // settle.
        return Arrays.asList(OrderSteps.text(tab, R.id.tv_budget), OrderSteps.text(tab, R.id.tv_order_to_taken),
                OrderSteps.text(tab, R.id.tv_already_taken_amount), OrderSteps.text(tab, R.id.tv_finished_amount),
                OrderSteps.text(tab, R.id.tv_sku_num_to_taken), OrderSteps.text(tab, R.id.tv_amount_to_taken));
    }

    /** Drags the bar's thumb to the share of its track, as a finger would. */
    private static void drag(IndicatorSeekBar bar, float share) {
        // Shares of 0 and 1 map to the track's ends exactly; others scale the width, so 0.5 on a
        // 300-pixel bar touches x = 150.
        float x = share == 0f ? 0f : share >= 1f ? bar.getWidth() : bar.getWidth() * share;
        // Down, move and up share one time and one point at mid-height, so the bar sees a tap at
        // that x.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, bar.getHeight() / 2f, 0);
            bar.dispatchTouchEvent(event);
            // Each obtained event is recycled after dispatch, returning it to MotionEvent's pool.
            event.recycle();
        }
    }
}
