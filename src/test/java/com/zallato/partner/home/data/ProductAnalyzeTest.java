/*
 * Checks the product analysis screen against seeded data shifted to today by
 * DataSteps.seedAsOfToday before each test. Each test opens 香辣牛肉干 from the product page, waits for
 * the indicator tabs to load, then compares them, the table rows, the pie slices and the line
 * chart series with expected lists, the series built by perDay. indicators, table and pie turn
 * each view into "title value" strings, so whole views compare as lists. Two tests add rows to the
 * store first: one to overflow the pie, one to add a budget with an empty bar code.
 */
package com.zallato.partner.home.data;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.github.mikephil.charting.custom.AppPieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.JsonObject;
import com.zallato.partner.R;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.home.data.productdetail.ProductDetailActivity;
import com.zallato.partner.home.mine.account.CompanySteps;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Steps;
import com.zallato.partner.testing.Ui;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A product's analyses, opened from the data tab's product page: problem items, bad comments (menu)
 * and regions (menu), each over the last 30 or 90 days with its indicator tabs, the trend of the
 * chosen indicator, the pie and the table; the pie's ten slices at most; a refused load.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductAnalyzeTest {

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
    public void problemItemsShowIndicatorsTrendPieAndTable() {
        ProductDetailActivity detail = DataSteps.openAnalysis(DataSteps.openProductData(), "香辣牛肉干");
        // The load is asynchronous, so the tabs are polled; over 30 days the product has 16
        // problem items across 5 problem orders.
        Ui.waitFor(() -> indicators(detail).equals(Arrays.asList("问题件数 16", "问题单数 5")));
        assertTrue(Ui.texts(detail).contains("香辣牛肉干"));
        assertEquals(Arrays.asList("包装破损 8", "漏气胀袋 7", "异物 1"), table(detail));
        assertEquals(Arrays.asList("包装破损 8", "漏气胀袋 7", "异物 1"), pie(detail));
        // a point a day, today last: 6 two days ago, 3 + 2 four days ago, 1 eleven, 4 eighteen
        Ui.waitFor(() -> DataSteps.series(detail.findViewById(R.id.line_chart)).equals(perDay("问题件数", 30, 2, 6, 4, 5, 11, 1, 18, 4)));

        // Switching to 90 days reloads everything; older records raise the item count from 16 to
        // 29 and add the 临期 row.
        Ui.tap(detail, "近90天");
        Ui.waitFor(() -> indicators(detail).equals(Arrays.asList("问题件数 29", "问题单数 7")));
        assertEquals(Arrays.asList("包装破损 13", "临期 8", "漏气胀袋 7", "异物 1"), table(detail));
        // The chart follows the chosen indicator tab and takes its title as the series label.
        Ui.tap(detail, "问题单数");
        Ui.waitFor(() -> DataSteps.series(detail.findViewById(R.id.line_chart))
                .equals(perDay("问题单数", 90, 2, 1, 4, 2, 11, 1, 18, 1, 55, 1, 80, 1)));
    }

    @Test
    public void badCommentsFromTheMenu() {
        ProductDetailActivity detail = DataSteps.openAnalysis(DataSteps.openProductData(), "香辣牛肉干");
        Ui.waitFor(() -> !indicators(detail).isEmpty());
        DataSteps.chooseMenu(detail, "差评分析");
        // The bad comment rate is 4 of 7, 57.1 to one decimal; over 90 days 5 of 8 gives 62.5.
        Ui.waitFor(() -> indicators(detail).equals(Arrays.asList("差评数 4", "评价数 7", "差评率(%) 57.1")));
        assertEquals(Arrays.asList("太辣 2", "肉质偏硬 1", "分量不足 1"), table(detail));
        Ui.waitFor(() -> DataSteps.series(detail.findViewById(R.id.line_chart)).equals(perDay("差评数", 30, 1, 1, 3, 1, 8, 1, 22, 1)));
        Ui.tap(detail, "近90天");
        Ui.waitFor(() -> indicators(detail).equals(Arrays.asList("差评数 5", "评价数 8", "差评率(%) 62.5")));
        assertEquals(Arrays.asList("太辣 2", "肉质偏硬 1", "分量不足 1", "包装破损 1"), table(detail));
    }

    @Test
    public void regionsFromTheMenu() {
        ProductDetailActivity detail = DataSteps.openAnalysis(DataSteps.openProductData(), "香辣牛肉干");
        Ui.waitFor(() -> !indicators(detail).isEmpty());
        DataSteps.chooseMenu(detail, "区域分布分析");
        // Sales are the sum of the city rows, 200 + 60 + 45 + 30 = 335, over 4 cities.
        Ui.waitFor(() -> indicators(detail).equals(Arrays.asList("销量 335", "覆盖地市数 4")));
        assertEquals(Arrays.asList("上海 200", "杭州 60", "苏州 45", "南京 30"), table(detail));
        assertEquals(Arrays.asList("上海 200", "杭州 60", "苏州 45", "南京 30"), pie(detail));
        Ui.tap(detail, "覆盖地市数");
        Ui.waitFor(() -> DataSteps.series(detail.findViewById(R.id.line_chart)).equals(perDay("覆盖地市数", 30, 1, 2, 5, 1, 12, 1, 24, 1)));
        Ui.tap(detail, "近90天");
        Ui.waitFor(() -> indicators(detail).equals(Arrays.asList("销量 385", "覆盖地市数 5")));
    }

    @Test
    public void pieKeepsNineLargestAndTheRestAsOther() {
        synchronized (store) {
            // Twelve problem types of 11 to 22 items each, dated today for partner 101 and the
            // product's code, join the three seeded types: 15 table rows.
            for (int i = 1; i <= 12; i++) {
                JsonObject item = new JsonObject();
                item.addProperty("partnerId", 101);
                item.addProperty("productCode", "6901010100011");
                item.addProperty("date", LocalDate.now().toString());
                item.addProperty("type", "问题" + i);
                item.addProperty("num", 10 + i);
                store.list("problemGoods").add(item);
            }
        }
        ProductDetailActivity detail = DataSteps.openAnalysis(DataSteps.openProductData(), "香辣牛肉干");
        Ui.waitFor(() -> table(detail).size() == 15);
        // The pie takes the nine largest and sums the other six as 其他: 13 + 12 + 11 from the added
        // types and 8 + 7 + 1 from the seeded ones make 52.
        assertEquals(Arrays.asList("问题12 22", "问题11 21", "问题10 20", "问题9 19", "问题8 18", "问题7 17", "问题6 16", "问题5 15",
                "问题4 14", "其他 52"), pie(detail));
        // The table is ordered largest count first, so the single 异物 item comes last.
        assertEquals("异物 1", table(detail).get(14));
    }

    @Test
    public void productWithoutCodeIsRefused() {
        synchronized (store) {
            JsonObject budget = new JsonObject();
            // A budget for this month with an empty bar code puts a product in the list without a
            // code.
            budget.addProperty("id", 9);
            budget.addProperty("partnerId", 101);
            budget.addProperty("dateYm", YearMonth.now().toString());
            budget.addProperty("productName", "试产椒盐饼");
            budget.addProperty("productBarCode", "");
            budget.addProperty("planNum", "500");
            budget.addProperty("confirmFlag", 0);
            store.list("budgets").add(budget);
        }
        HomeActivity home = DataSteps.openProductData();
        // The new row sits past the first rows, so the list is scrolled and the clock advanced in
        // 20 ms steps until the row is bound.
        DataSteps.list(home).scrollToPosition(2);
        Ui.waitFor(() -> {
            Ui.advance(Duration.ofMillis(20));
            return Ui.texts(home).contains("试产椒盐饼");
        });
        ProductDetailActivity detail = DataSteps.openAnalysis(home, "试产椒盐饼");
        // The screen still opens, but its load is refused with a custom toast and no indicator
        // tabs are built.
        Ui.waitFor(() -> Steps.customToasts().contains("产品编码不能为空"));
        assertEquals(Collections.emptyList(), indicators(detail));
    }

    /** The indicator tabs: "title value" each. */
    private static List<String> indicators(Activity detail) {
        TabLayout tabs = (TabLayout) detail.findViewById(R.id.tab_index);
        List<String> texts = new ArrayList<>();
        // A missing tab layout gives an empty list instead of failing.
        for (int i = 0; tabs != null && i < tabs.getTabCount(); i++) {
            texts.add(String.join(" ", Ui.texts(tabs.getTabAt(i).getCustomView())));
        }
        return texts;
    }

    /** The table's rows: "title value" each. */
    private static List<String> table(Activity detail) {
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.rv_good_top5);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(String.join(" ", Ui.texts(list.getChildAt(i))));
        }
        return rows;
    }

    /** The pie's slices: "label value" each. */
    private static List<String> pie(Activity detail) {
        List<String> slices = new ArrayList<>();
        for (PieEntry entry : ((AppPieChart) detail.findViewById(R.id.pie_normal)).getData().getDataSet().getValues()) {
            slices.add(entry.getLabel() + " " + (int) entry.getValue());
        }
        return slices;
    }

    /** The series a line chart over the days should hold: the label, then 0 but for the values given (days ago, value). */
    private static List<String> perDay(String label, int days, int... daysAgoAndValue) {
        // Starts with days zeros; each pair sets index days - 1 - daysAgo, so today is last, e.g.
        // with 30 days a value from 2 days ago lands at index 27. The label goes in front,
        // matching the shape DataSteps.series returns.
        List<String> values = new ArrayList<>(Collections.nCopies(days, "0"));
        for (int i = 0; i < daysAgoAndValue.length; i += 2) {
            values.set(days - 1 - daysAgoAndValue[i], String.valueOf(daysAgoAndValue[i + 1]));
        }
        values.add(0, label);
        return values;
    }
}
