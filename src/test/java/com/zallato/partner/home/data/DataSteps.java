/*
 * Helpers shared by the data tab tests. seedAsOfToday resets the backend and shifts the dated
 * lists so relative ranges such as this month or the last 30 days find the seeded rows;
 * openProductData logs in and opens the product page. tab, list, products and month find views by
 * walking the home screen's fragments into the data tab's child fragments, and openAnalysis,
 * chooseMenu and series drive a ProductDetailActivity and read its line chart.
 */
package com.zallato.partner.home.data;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.custom.AppLineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.zallato.partner.R;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.home.data.adapter.ProductChartAdapter;
import com.zallato.partner.home.data.entity.ProductChartItem;
import com.zallato.partner.home.data.productchart.ProductChartFragment;
import com.zallato.partner.home.data.productdetail.ProductDetailActivity;
import com.zallato.partner.home.mine.account.CompanySteps;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Steps;
import com.zallato.partner.testing.Ui;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import server.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps of the data tab's tests: the seeded product data as of today, the product page of the
 * data tab reached from the app's start, the analyses of a product and what their charts hold.
 */
final class DataSteps {

    private DataSteps() {
    }

    /**
     * The seeded data, its dates moved on by the time since it was written: the budgets and
     * purchase orders by whole months, the product records by days.
     */
    static Store seedAsOfToday() throws IOException {
        Store store = Backend.reset().getStore();
        // Whole months for the lists keyed by month or creation time, days for the daily records;
        // each last argument names the date field of that list.
        Backend.moveToToday(store, "budgets", ChronoUnit.MONTHS, "dateYm");
        Backend.moveToToday(store, "purchaseOrders", ChronoUnit.MONTHS, "gmtCreate");
        for (String list : new String[]{"problemGoods", "productComments", "productSales"}) {
            Backend.moveToToday(store, list, ChronoUnit.DAYS, "date");
        }
        return store;
    }

    /** From the app's start (上海味美) to the data tab's product page, its first page loaded. */
    static HomeActivity openProductData() {
        HomeActivity home = CompanySteps.loginAndChoose(CompanySteps.WEIMEI);
        Ui.tap(home, "数据");
        // The product data label appears only once the data tab has built its pages, so the tap
        // waits for it.
        Ui.waitFor(() -> Ui.texts(home).contains("产品数据"));
        Ui.tap(home, "产品数据");
        // Waits until the adapter is set and its first page holds products.
        Ui.waitFor(() -> list(home).getAdapter() != null && !products(home).isEmpty());
        return home;
    }

    /** The data tab's view. */
    static View tab(HomeActivity home) {
        return fragment(home, DataIndexFragment.class).getView();
    }

    /**
     * Looks inside the data tab for a child page of the type; when none matches the data tab
     * itself is returned, which tab relies on by asking for DataIndexFragment.
     */
    private static Fragment fragment(HomeActivity home, Class<? extends Fragment> type) {
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof DataIndexFragment) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(page)) {
                        return page;
                    }
                }
                return tab;
            }
        }
        throw new AssertionError("no data tab");
    }

    /** The product page's list. */
    static RecyclerView list(HomeActivity home) {
        return (RecyclerView) fragment(home, ProductChartFragment.class).getView().findViewById(R.id.rv_list);
    }

    static List<ProductChartItem> products(HomeActivity home) {
        return ((ProductChartAdapter) list(home).getAdapter()).getProducts();
    }

    /** The month the month bar shows. */
    static String month(HomeActivity home) {
        return ((TextView) tab(home).findViewById(R.id.txt_type_choice_result)).getText().toString();
    }

    /** Taps the product's row in the list and shows the analysis screen it opens. */
    static ProductDetailActivity openAnalysis(HomeActivity home, String product) {
        // Drops intents started earlier so followTo sees the one this tap starts.
        Steps.drainStarted();
        Ui.tap(home, product);
        return Ui.followTo(ProductDetailActivity.class);
    }

    /** Taps the analysis screen's menu and the entry of that name in the list it drops down. */
    static void chooseMenu(ProductDetailActivity detail, String name) {
        detail.getToolbarRightIcon().performClick();
        // The menu is the application's latest popup window, its content a ListView.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Each row's view is built from the adapter to read its texts, so rows need not be
            // laid out.
            if (Ui.texts(menu.getAdapter().getView(i, null, menu)).contains(name)) {
                // Clicks the first matching row only, with its position as id, which runs the
                // list's item click listener.
                menu.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no menu entry " + name);
    }

    /** The line chart's first series: its label, then its y values (whole numbers) from x 0. */
    static List<String> series(View chart) {
        LineDataSet set = (LineDataSet) ((AppLineChart) chart).getData().getDataSetByIndex(0);
        List<String> values = new ArrayList<>();
        values.add(set.getLabel());
        for (Entry entry : set.getValues()) {
            // The cast to int truncates, so a fractional value loses its fraction.
            values.add(String.valueOf((int) entry.getY()));
        }
        return values;
    }
}
