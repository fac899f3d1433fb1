/*
 * Shows a product's bad-review statistics: a row of indicator tabs, a line chart of the selected
 * indicator over the last 30 or 90 days, a pie chart of the review breakdown and a list of the
 * same breakdown. The radio group sets dayRange and dateType and starts a reload. loadData sends
 * BadCommentRequest with dateType and productId. On success it stores the indicators and chart
 * rows, rebuilds the tabs, then draws the pie, the line chart and the list. Selecting a tab
 * changes selectedIndex and redraws the line chart from the stored rows, reading the column named
 * by that indicator's key.
 */
package com.zallato.partner.home.data.badanalyze;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.custom.AppLineChart;
import com.github.mikephil.charting.custom.AppPieChart;
import com.github.mikephil.charting.data.Entry;
import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.partner.R;
import com.zallato.partner.home.data.adapter.DataAnalyzeAdapter;
import com.zallato.partner.home.data.request.BadCommentRequest;
import com.zallato.partner.home.data.entity.ProductAnalyzeData;
import com.zallato.core.base.ui.IBaseRefreshFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BadAnalyzeFragment extends IBaseRefreshFragment<BadAnalyzeView, BadAnalyzePresenter> implements BadAnalyzeView {

    @Bind(R.id.rg_tabs)
    RadioGroup radioGroup;

    @Bind(R.id.tab_index)
    TabLayout indicatorTab;
    /**
     * Kept so the previous listener can be removed before the tabs are rebuilt; otherwise each
     * reload would add one more listener.
     */
    private TabLayout.BaseOnTabSelectedListener tabSelectedListener;
    /**
     * Indicators from the last successful response, one per tab in the same order, so a tab
     * position is an index into this list.
     */
    private List<ProductAnalyzeData.AnalyzeIndicator> indicators;
    /**
     * Position of the selected tab. It is reset to 0 on each successful load, and updateLineChart
     * uses it to pick the indicator.
     */
    private int selectedIndex;

    @Bind(R.id.line_chart)
    AppLineChart lineChart;
    /**
     * Index of today on the line chart's x axis: 29 for the 30-day range and 89 for the 90-day
     * range. Positions 0 to dayRange therefore cover dayRange + 1 days ending today.
     */
    private int dayRange = 29;

    @Bind(R.id.pie_normal)
    AppPieChart pieChart;

    @Bind(R.id.txt_pie_normal_title)
    TextView pieNormalTitleTV;


    /*******************************************************
     * 设置列表
     */
    @Bind(R.id.ll_num_sort_column)
    LinearLayout listSortColumnLL;
    @Bind(R.id.txt_table_title)
    TextView listTableTitleTV;
    @Bind(R.id.tv_category_pm_title)
    TextView listSortColumnTitleTV;
    @Bind(R.id.iv_num_sort)
    ImageView listSortColumnIV;
    @Bind(R.id.rv_good_top5)
    RecyclerView listRV;
    /**
     * Created with no data in initViews and filled with the structure rows after each successful
     * load.
     */
    private DataAnalyzeAdapter listAdapter;
    /*******************************************************/

    private String dateType = "0";//差评的数据时间状态
    /**
     * Product id sent with every request. It stays null unless setProductId or newInstance sets
     * it.
     */
    private String productId;
    public BadAnalyzeFragment() {
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Sets the product id before the fragment is used, so the first load already carries it.
     */
    public static BadAnalyzeFragment newInstance(String productId) {
        BadAnalyzeFragment fragment = new BadAnalyzeFragment();

        fragment.setProductId(productId);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bad_analyze;
    }

    @Override
    public BadAnalyzePresenter createPresenter() {
        return new BadAnalyzePresenter();
    }

    @Override
    public BadAnalyzeView createViewContract() {
        return this;
    }

    @Override
    protected void initViews(View view) {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only these two buttons change the range. Any other checked id is ignored and
                // starts no reload.
                if (checkedId == R.id.rb_lately_30_days) {
                    dayRange = 29;
                    dateType = "0";
                    onLoadStart();
                } else if (checkedId == R.id.rb_lately_90_days) {
                    dayRange = 89;
                    dateType = "1";
                    onLoadStart();
                }
            }
        });
        pieNormalTitleTV.setText("差评分析");
        listTableTitleTV.setText("差评");
        listSortColumnTitleTV.setText("差评数");
        // The adapter starts empty; loadData later hands it the structure rows and refreshes it.
        listAdapter = new DataAnalyzeAdapter(getActivity(), null);
        listRV.setLayoutManager(new LinearLayoutManager(getContext()));
        listRV.setAdapter(listAdapter);
        // Setting the radio listener does not itself fire a change, so the first 30-day load is
        // started here.
        onLoadStart();
    }

    /**
     * Chart rows of the last successful response. They are kept so a tab switch can redraw the
     * line chart without a new request.
     */
    private List<Map<String, String>> chartData;

    /**
     * Both outcomes call onRefreshFinish first. A null response leaves the tabs, charts and list as
     * they were.
     */
    private void loadData() {
        // The request uses dateType and productId as they are at the moment of sending, so a range
        // change must happen before this call.
        BadCommentRequest request = new BadCommentRequest(dateType,productId);
        request.send(new ResponseCallback<ProductAnalyzeData>() {
            @Override
            public void onSuccess(ProductAnalyzeData response, String successTip) {
                onRefreshFinish();
                if (response != null) {
                    indicators = response.getOverview();
                    // Reset before rebuilding, because the old position may exceed the new
                    // indicator count.
                    selectedIndex = 0;
                    chartData = response.getChart();
                    updateTabs(response.getOverview());

                    // A null structure becomes an empty list. updatePieChart sorts whatever list
                    // it is given in place.
                    List<Map<String, String>> pieStructure = (response.getStructure() == null ? new ArrayList<Map<String, String>>() : response.getStructure());
                    updatePieChart(pieStructure);
                    // updateLineChart reads indicators.get(selectedIndex), so it runs only when at
                    // least one indicator exists. Otherwise the line chart keeps its previous
                    // drawing.
                    if (indicators != null && !indicators.isEmpty()) {
                        updateLineChart(response.getChart());
                    }
                    listAdapter.setDataList(
                            (response.getStructure() == null ? new ArrayList<Map<String, String>>() : response.getStructure()));
                    listAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int errorCode, boolean error, String errorMsg) {
                onRefreshFinish();
                showToast(errorMsg);
            }
        });
    }

    /**
     * Sorts ls in place by its numeric "value", largest first, counting a missing value as 0, then
     * passes it to the pie chart. Lists of more than ten entries are cut to the nine largest plus
     * one "其他" entry that holds the sum of the rest, so the chart shows at most ten slices. A
     * non-numeric value makes Double.parseDouble throw.
     */
    private void updatePieChart(List<Map<String, String>> ls) {
        Collections.sort(ls, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareByValue((Map<String, String>) o1, (Map<String, String>) o2);
            }

            public int compareByValue(Map<String, String> m1, Map<String, String> m2) {
                double d1 = m1.get("value") == null ? 0 : Double.parseDouble(m1.get("value"));
                double d2 = m2.get("value") == null ? 0 : Double.parseDouble(m2.get("value"));
                double result = d1 - d2;
                if (result > 0) {
                    return -1;
                }
                if (result < 0) {
                    return 1;
                }
                return 0;
            }
        });

        // Example: 13 entries keep entries 0 to 8 and sum entries 9 to 12 into the tenth slice.
        // Exactly 10 entries are drawn unchanged.
        if (ls.size() > 10) {
            List<Map<String, String>> top10List = new ArrayList<>();
            double finalValue = 0;

            for (int i = 0; i < ls.size(); i++) {
                if (i < 9) {
                    top10List.add(ls.get(i));
                } else {
                    if (ls.get(i).get("value") != null) {
                        finalValue += Double.parseDouble(ls.get(i).get("value"));
                    }

                }
            }
            Map<String, String> tableDataMap = new HashMap<>();
            tableDataMap.put("title", "其他");
            // String concatenation gives the double's text, for example "7.0" for a sum of 7.
            tableDataMap.put("value", finalValue + "");
            top10List.add(tableDataMap);
            pieChart.setupPieChart(top10List, "title", "value", "差评分析");
        } else {
            pieChart.setupPieChart(ls, "title", "value", "差评分析");
        }

    }

    /**
     * Configures the line chart for dayRange + 1 x positions and draws one series, titled by the
     * selected indicator, from the raw rows in ls. The callbacks map each row's dateYmd to an x
     * position, label positions as dates and fill the marker popup. Precondition: indicators holds
     * an element at selectedIndex.
     */
    private void updateLineChart(List<Map<String, String>> ls) {
        lineChart.setupChart(R.layout.chart_marker_view, dayRange, new AppLineChart.ChartCallback() {
            @Override
            public void onChartDataReady() {

            }

            @Override
            public void refreshMarker(View markerView, List<com.github.mikephil.charting.custom.MarkerSeries> availableEntries, Entry targetEntry, Highlight highlight) {
                // With no series under the touch point, the marker keeps its previous content.
                if (availableEntries == null || availableEntries.size() <= 0) {
                    return;
                }
                TextView timeTV = (TextView) markerView.findViewById(R.id.txt_datetime);
                LinearLayout detailLL = (LinearLayout) markerView.findViewById(R.id.ll_content);
                detailLL.removeAllViews();

                String timeValue = "";

                for (com.github.mikephil.charting.custom.MarkerSeries seriesInfo : availableEntries) {
                    // Points are keyed by the x position as a string, matching the keys built in
                    // analyze, so the floor of the entry's x finds that day's row.
                    com.github.mikephil.charting.custom.MarkerSeries.Point detail = seriesInfo.getPoints()
                            .get("" + (int) Math.floor(targetEntry.getX()));
                    if (detail != null) {
                        // When several series have a point, the date shown is the last one's. Here
                        // only one series is passed.
                        timeValue = detail.getDate();
                        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_coord, null);
                        ImageView ivTag = (ImageView) itemView.findViewById(R.id.iv_tag);
                        TextView txtTitle = (TextView) itemView.findViewById(R.id.txt_title);
                        ivTag.setColorFilter(seriesInfo.getColor());
                        txtTitle.setText(seriesInfo.getTitle() + "：" + detail.getValue());
                        detailLL.addView(itemView);
                    }
                }

                timeTV.setText(timeValue);
            }

            @Override
            public String formatXLabel(float value, com.github.mikephil.charting.components.AxisBase axis) {
                Calendar calendar = Calendar.getInstance();

                // Step back to the first day of the range, then forward by value. With dayRange
                // 29, value 0 gives the date 29 days ago and value 29 gives today.
                calendar.add(Calendar.DATE, -dayRange);

                calendar.add(Calendar.DATE, (int) value);
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

                return format.format(calendar.getTime());
            }

            @Override
            public com.github.mikephil.charting.custom.RecordAnalysis analyze(com.github.mikephil.charting.custom.ChartRecord rawData) {
                com.github.mikephil.charting.custom.RecordAnalysis analysisResult = new com.github.mikephil.charting.custom.RecordAnalysis();

                Map<Integer, Float> interpretedData = new HashMap<>();
                Map<String, com.github.mikephil.charting.custom.MarkerSeries.Point> detail = new HashMap<>();

                if (rawData.getRows() != null) {
                    for (Map<String, String> item : rawData.getRows()) {
                        // A missing or malformed dateYmd throws during parsing. The catch below
                        // then skips only that row and leaves the other rows intact.
                        String dateStr = item.get("dateYmd");
                        Calendar calendar = Calendar.getInstance();
                        try {
                            calendar.setTime(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(dateStr));

                            SimpleDateFormat detailFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

                            // The x position below truncates the elapsed milliseconds to whole
                            // days. A row dated 5 days ago gives 5 and, with dayRange 89, position
                            // 84.
                            String detailTimeValue = detailFormat.format(calendar.getTime());
                            // The x position counts days as formatXLabel does: today is dayRange,
                            // yesterday dayRange - 1.
                            int day = dayRange - (int) ((System.currentTimeMillis() - calendar.getTimeInMillis()) / 86400000L);
                            // The value column is the selected indicator's key. Rows where that
                            // column is missing or empty get no point for their day.
                            String rawDayData = item.get(indicators.get(selectedIndex).getKey());
                            if (rawDayData != null && !"".equals(rawDayData)) {
                                interpretedData.put(day, Float.parseFloat(rawDayData));
                                detail.put(day + "", new com.github.mikephil.charting.custom.MarkerSeries.Point(detailTimeValue, rawDayData));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                analysisResult.setPoints(detail);
                analysisResult.setValues(interpretedData);
                return analysisResult;
            }
        });
        // A single record carries all rows; analyze turns them into points for the chosen
        // indicator.
        com.github.mikephil.charting.custom.ChartRecord record = new com.github.mikephil.charting.custom.ChartRecord();
        record.setTitle(indicators.get(selectedIndex).getTitle());
        record.setId("-1");
        record.setRows(ls);
        List<com.github.mikephil.charting.custom.ChartRecord> recordList = new ArrayList<>();
        recordList.add(record);
        lineChart.setLineFadeDrawable(R.drawable.product_line_chart_fade);
        lineChart.setPrimaryColor("#EAA44F");
        lineChart.setLineWidth(2f);
        lineChart.setChartData(recordList, dayRange);
        lineChart.getLegend().setEnabled(false);
        lineChart.getXAxis().setTextColor(
                Color.parseColor("#C0C0C0"));
        lineChart.getAxisLeft().setTextColor(
                Color.parseColor("#C0C0C0"));
    }

    /**
     * Rebuilds the tab row from data, one custom tab per indicator showing its title and value.
     * The old listener is removed first, and the new one is attached only after all tabs are
     * added, so adding tabs does not trigger a line-chart redraw. If data is null, the row is left
     * empty with no listener.
     */
    private void updateTabs(List<ProductAnalyzeData.AnalyzeIndicator> data) {
        indicatorTab.removeAllTabs();
        if (tabSelectedListener != null) {
            indicatorTab.removeOnTabSelectedListener(tabSelectedListener);
        }
        if (data == null) {
            return;
        }
        indicatorTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < data.size(); i++) {
            ProductAnalyzeData.AnalyzeIndicator indicator = data.get(i);
            TabLayout.Tab tab = indicatorTab.newTab();
            View tabView = getLayoutInflater().inflate(R.layout.item_scdata_index_tab, null);
            tab.setCustomView(tabView);
            tab.setTag(indicator.getTitle());

            TextView txtTitle = (TextView) tabView.findViewById(R.id.txt_index_title);
            TextView txtValue = (TextView) tabView.findViewById(R.id.txt_index_value);
            ImageView ivChange = (ImageView) tabView.findViewById(R.id.iv_index_tag);

            txtTitle.setText(indicator.getTitle());
            String value = indicator.getValue();
            // An empty value or the literal text "null" is shown as blank.
            if (TextUtils.isEmpty(value) || "null".equals(value)) {
                value = "";
            }
            txtValue.setText(value);
            // The change marker is hidden for every indicator on this screen.
            ivChange.setVisibility(View.GONE);
            indicatorTab.addTab(tab);
        }
        tabSelectedListener = new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position matches the index in indicators because the tabs were added in
                // list order.
                selectedIndex = tab.getPosition();
                updateLineChart(chartData);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        indicatorTab.addOnTabSelectedListener(tabSelectedListener);
    }

    @Override
    protected int getRefreshLayoutId() {
        // Id of the swipe refresh view in this layout, returned to the base fragment.
        return R.id.swipe_refresh;
    }

    /**
     * Every call sends a new request with the current dateType and productId.
     */
    @Override
    public void onViewStateChanged() {
        loadData();
    }
}
