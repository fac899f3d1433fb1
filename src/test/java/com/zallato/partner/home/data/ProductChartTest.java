/*
 * Drives the data tab's product page against the test backend. The backend starts once per class,
 * and each test reseeds the store as of today before opening the page through DataSteps. The first
 * test checks the rows and the per-day chart series, then moves the month bar forward, back and
 * through its month dialog, reading the chosen month and the product list each time. The second
 * test adds 23 budgets to the shared store before the page opens, then scrolls to pull in the
 * second page.
 */
package com.zallato.partner.home.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.google.gson.JsonObject;
import com.zallato.partner.R;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Steps;
import com.zallato.partner.testing.Ui;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The data tab's product page: the month's products with their budget taken and left and their
 * taking per day; the month bar's arrows (no month after this one); pages of 20 as the list
 * scrolls.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductChartTest {

    /**
     * Kept from the seeding so a test can add records to the data the backend serves before the
     * page opens.
     */
    private Store store;

    @BeforeClass
    public static void backend() throws IOException {
        Backend.start();
    }

    @Before
    public void seed() throws IOException {
        store = DataSteps.seedAsOfToday();
    }

    @Test
    public void monthsProductsShowTheirBudgetAndDailyTaking() {
        HomeActivity home = DataSteps.openProductData();
        YearMonth month = YearMonth.now();
        assertEquals(month.toString(), DataSteps.month(home));
        List<String> screen = Ui.texts(home);
        assertTrue(screen.toString(), screen.containsAll(Arrays.asList("香辣牛肉干", "[6901010100011]", "休闲零食", "辣味", "占用：500", "剩余：2500")));
        RecyclerView list = DataSteps.list(home);
        View row = list.getChildAt(0);
        // 16 agrees with 500 taken of 3000 (500 + 2500), which is about 16.7 percent with the
        // fraction dropped.
        assertEquals(16, ((ProgressBar) row.findViewById(R.id.protocol_progress_bar)).getProgress());
        // one point a day of the month: 300 taken on the 8th, 200 on the 9th
        List<String> perDay = new ArrayList<>(Collections.nCopies(month.lengthOfMonth(), "0"));
        // These are set before the insert below, so indexes 7 and 8 are the 8th and 9th days
        // counted from zero; after the insert the expected series has one more entry ahead of day
        // 1.
        perDay.set(7, "300");
        perDay.set(8, "200");
        perDay.add(0, "");
        Ui.waitFor(() -> DataSteps.series(row.findViewById(R.id.line_chart)).equals(perDay));

        list.scrollToPosition(1);
        // Each poll first advances 20 ms, so work posted after the scroll can run before the
        // second row's texts are looked for.
        Ui.waitFor(() -> {
            Ui.advance(Duration.ofMillis(20));
            return Ui.texts(home).containsAll(Arrays.asList("盐焗腰果", "[6901010100028]", "坚果炒货", "占用：250", "剩余：1750"));
        });

        // the month after this one can't be chosen: the arrow leaves the month as it is
        DataSteps.tab(home).findViewById(R.id.iv_date_next).performClick();
        Ui.waitFor(() -> DataSteps.month(home).equals(month.toString()));
        assertEquals(2, DataSteps.products(home).size());
        // the month before has no budgets: the list empties
        Steps.answered();
        DataSteps.tab(home).findViewById(R.id.iv_date_last).performClick();
        Ui.waitFor(() -> DataSteps.month(home).equals(month.minusMonths(1).toString()) && DataSteps.products(home).isEmpty());
        // this month again, chosen in the month dialog the bar's label opens
        Ui.tap(home, month.minusMonths(1).toString());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // In January the month shown is December of last year, so the dialog's next-year button is
        // pressed before this month's number is picked.
        if (month.getMonthValue() == 1) {
            dialog.findViewById(R.id.ib_next_year).performClick();
        }
        tap(Ui.find(dialog, String.valueOf(month.getMonthValue())));
        tap(Ui.find(dialog, "确定"));
        Ui.waitFor(() -> DataSteps.month(home).equals(month.toString()) && DataSteps.products(home).size() == 2);
    }

    /** A tap on the view, or on the nearest clickable view holding it. */
    private static void tap(View view) {
        // Climbs through the parents until one is clickable, so some view on the way up must be
        // clickable.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    @Test
    public void pagesOfTwentyLoadAsTheListScrolls() {
        // The budgets are added under the store's lock, so any code that also locks on the store
        // sees all 23 budgets or none.
        synchronized (store) {
            for (int i = 1; i <= 23; i++) {
                JsonObject budget = new JsonObject();
                budget.addProperty("id", 100 + i);
                budget.addProperty("partnerId", 101);
                budget.addProperty("dateYm", YearMonth.now().toString());
                budget.addProperty("productName", "新品" + i);
                // Bar codes run from 6901010100911 for i = 1 to 6901010100933 for i = 23, so all
                // of them are distinct.
                budget.addProperty("productBarCode", "69010101009" + (10 + i));
                budget.addProperty("planNum", "100");
                budget.addProperty("confirmFlag", 1);
                store.list("budgets").add(budget);
            }
        }
        HomeActivity home = DataSteps.openProductData();
        // Only 20 of the 25 budgets (the 2 seeded ones and the 23 added) come with the first page.
        assertEquals(20, DataSteps.products(home).size());
        RecyclerView list = DataSteps.list(home);
        list.scrollToPosition(19);
        Ui.waitFor(() -> {
            Ui.advance(Duration.ofMillis(20));
            // 25 is the 20 of the first page plus the 5 left for the second.
            return DataSteps.products(home).size() == 25;
        });
        assertEquals("新品23", DataSteps.products(home).get(24).getProductName());
        // a page of less than 20 was the last: no footer, no more pages
        assertEquals(25, list.getAdapter().getItemCount());
    }
}
