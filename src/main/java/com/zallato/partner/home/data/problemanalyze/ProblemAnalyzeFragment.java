/*
 * Shows problem-item analysis for one product: a scrollable row of indicator tabs, a line chart of
 * the selected indicator over 30 or 90 days, a pie chart of the structure breakdown and a table of
 * the same rows. onViewStateChanged sends the request through the presenter with the current
 * dataType and productCode, and onDataLoaded receives the result. dayRange and dataType are always
 * changed together by the radio group, and dayRange then drives both the x-axis labels and the day
 * index of each chart point. The last load's indicators, chartData and selectedIndex are kept so
 * that a tab switch can redraw the line chart without a new request.
 */
package com.zallato.partner.home.data.problemanalyze;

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
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.partner.home.data.adapter.DataAnalyzeAdapter;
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

/**
 * 问题件分析
 */
public class ProblemAnalyzeFragment extends IBaseRefreshFragment implements ProblemAnalyzeView {

    @Bind(R.id.rg_tabs) RadioGroup radioGroup;
    @Bind(R.id.tab_index) TabLayout indicatorTab;
    @Bind(R.id.line_chart) AppLineChart lineChart;

    @Bind(R.id.pie_normal) AppPieChart pieChart;
    @Bind(R.id.txt_pie_normal_title) TextView pieNormalTitleTV;

    // list table
    @Bind(R.id.ll_num_sort_column) LinearLayout listSortColumnLL;
    @Bind(R.id.txt_table_title) TextView listTableTitleTV;
    @Bind(R.id.tv_category_pm_title) TextView listSortColumnTitleTV;
    @Bind(R.id.iv_num_sort) ImageView listSortColumnIV;
    @Bind(R.id.rv_good_top5) RecyclerView listRV;

    /**
     * Set through newInstance before the fragment is shown and sent with every request; it stays
     * null if the fragment is built any other way.
     */
    private String productCode;
    /**
     * Indicator list from the last successful load; updateLineChart reads the entry at
     * selectedIndex, so it must be non-empty before a line chart is drawn.
     */
    private List<ProductAnalyzeData.AnalyzeIndicator> indicators;
    /**
     * Raw chart rows kept from the last load so the tab listener can redraw the line chart for
     * another indicator.
     */
    private List<Map<String, String>> chartData;
    /**
     * Reset to 0 on each load and set to the tab position when a tab is selected; it must stay a
     * valid index into indicators.
     */
    private int selectedIndex; // 当前选择指标
    /**
     * The offset, in days before today, that x = 0 stands for; 29 gives x from 0 to 29, thirty
     * days ending today.
     */
    private int dayRange = 29;//29,89
    /**
     * The period code sent as the dataType query parameter; it must match dayRange or points land
     * on the wrong days.
     */
    private String dataType = "0";//0:30天，1:90天
    /**
     * Kept so the previous listener can be detached before tabs are rebuilt; otherwise each load
     * would add another listener and a selection would redraw the chart once per earlier load.
     */
    private TabLayout.BaseOnTabSelectedListener tabSelectedListener;
    /**
     * Created in initViews with no data and filled from the structure rows on every successful
     * load.
     */
    private DataAnalyzeAdapter adapter;

    /**
     * Use this factory so productCode is set before the first request.
     */
    public static ProblemAnalyzeFragment newInstance(String param1) {
        ProblemAnalyzeFragment fragment = new ProblemAnalyzeFragment();
        fragment.setProductCode(param1);
        return fragment;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.swipe_refresh;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_problem_analyze;
    }

    /**
     * Wires the period switch, sets the fixed titles, attaches the table adapter and starts the
     * first load.
     */
    @Override
    protected void initViews(View view) {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 监听tab变化
                if (checkedId == R.id.rb_lately_30_days) {
                    // The 30-day option uses 29 because the range is inclusive: today minus 29
                    // through today is 30 days. A checked id that matches neither option changes
                    // nothing and triggers no reload.
                    dayRange = 29;
                    dataType = "0";
                    onLoadStart();
                } else if (checkedId == R.id.rb_lately_90_days) {
                    dayRange = 89;
                    dataType = "1";
                    onLoadStart();
                }
            }
        });

        pieNormalTitleTV.setText("问题件分析");

        listTableTitleTV.setText("问题件");
        listSortColumnTitleTV.setText("问题件数");

        // The adapter starts without rows until onDataLoaded supplies the structure list.
        adapter = new DataAnalyzeAdapter(getActivity(), null);

        listRV.setLayoutManager(new LinearLayoutManager(getContext()));
        listRV.setAdapter(adapter);

        // The first load uses the field defaults, dayRange 29 and dataType "0", which match the
        // 30-day option.
        onLoadStart();
    }

    /**
     * The cast relies on createPresenter returning a ProblemAnalyzePresenter; the request uses
     * whatever dataType the radio group last set.
     */
    private void requestData() {
        // 切换成90天和30天时走此接口
        ((ProblemAnalyzePresenter) presenter).loadQuestionGoods(dataType, productCode);
    }


    /**
     * Sorts the rows in place by their "value" entry, largest first, then gives at most ten slices
     * to the pie chart. A missing value sorts as 0, while a value that is not a number makes
     * parseDouble throw.
     */
    private void updatePieChart(List<Map<String, String>> structure) {
        //将map进行排序
        Collections.sort(structure, new Comparator<Map<String, String>>() {
            @Override
            public int compare(Map<String, String> o1, Map<String, String> o2) {
                return compareByValue(o1, o2);
            }

            public int compareByValue(Map<String, String> o1, Map<String, String> o2) {
                double i1 = o1.get("value") == null ? 0 : Double.parseDouble(o1.get("value"));
                double i2 = o2.get("value") == null ? 0 : Double.parseDouble(o2.get("value"));
                // The result is taken from the sign of the difference rather than by casting it to
                // int, so a gap such as 0.5 still orders the rows instead of counting them as
                // equal.
                double temp = i1 - i2;

                if (temp > 0) {
                    return -1;
                } else if (temp < 0) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        // More than ten rows keeps the nine largest and sums the rest into one "其他" slice. With 12
        // rows, indices 0 to 8 are kept and 9 to 11 are summed, which gives 10 slices; exactly 10
        // rows are shown unchanged.
        if (structure.size() > 10) {
            double value = 0;
            List<Map<String, String>> temp = new ArrayList<>();
            for (int i = 0; i < structure.size(); i++) {
                if (i < 9) {
                    temp.add(structure.get(i));
                } else {
                    // A row without a value adds nothing to the grouped total.
                    if (structure.get(i).get("value") != null) {
                        value = value + Double.parseDouble(structure.get(i).get("value"));
                    }
                }
            }

            Map<String, String> tempMap = new HashMap<>();
            tempMap.put("title", "其他");
            // Concatenating a double gives its Double.toString form, so a total of 15 is stored as
            // "15.0".
            tempMap.put("value", value + "");
            temp.add(tempMap);
            // The two key names tell the chart which map entries hold the slice label and the
            // slice size.
            pieChart.setupPieChart(temp, "title", "value", "问题件分析");
        } else {
            pieChart.setupPieChart(structure, "title", "value", "问题件分析");

        }
    }

    /**
     * Configures the line chart with callbacks that map rows to day indexes and format labels,
     * then draws one series for the selected indicator. indicators must be non-null and
     * selectedIndex in range; onDataLoaded only calls this when the list is non-empty.
     */
    private void updateLineChart(List<Map<String, String>> chart) {
        lineChart.setupChart(R.layout.chart_marker_view, dayRange, new AppLineChart.ChartCallback() {

            /**
             * 重新设置标记框内容
             */
            @Override
            public void refreshMarker(View markerView, List<com.github.mikephil.charting.custom.MarkerSeries> seriesInfoList, Entry entry, Highlight highLight) {
                // Rebuilds the marker for the touched point: each series looks up its point by the
                // floor of the entry's x as a string, the same key that analyze stores in
                // detailMap.
                if (seriesInfoList != null && seriesInfoList.size() > 0) {
                    TextView txtDate = (TextView) markerView.findViewById(R.id.txt_datetime);
                    LinearLayout llContent = (LinearLayout) markerView.findViewById(R.id.ll_content);
                    String date = "";

                    llContent.removeAllViews();
                    for (com.github.mikephil.charting.custom.MarkerSeries seriesInfo : seriesInfoList) {
                        // A series with no point on that day is skipped, so days without a value
                        // add no row to the marker.
                        com.github.mikephil.charting.custom.MarkerSeries.Point detail = seriesInfo.getPoints()
                                .get("" + (int) Math.floor(entry.getX()));
                        if (detail == null) {
                            continue;
                        }

                        // With several series, the date shown is the one from the last series that
                        // had a point.
                        date = detail.getDate();

                        // Inflated with no parent and then added to llContent, which was cleared
                        // above so rows from the previous touch do not pile up.
                        View markerItemView = LayoutInflater.from(activity).inflate(R.layout.item_coord, null);
                        ImageView ivTag = (ImageView) markerItemView.findViewById(R.id.iv_tag);
                        TextView txtTitle = (TextView) markerItemView.findViewById(R.id.txt_title);

                        ivTag.setColorFilter(seriesInfo.getColor());
                        txtTitle.setText(seriesInfo.getTitle() + "：" + detail.getValue());

                        llContent.addView(markerItemView);
                    }

                    // If no series had a point at this x, the date line is left empty.
                    txtDate.setText(date);
                }
            }

            @Override
            public String formatXLabel(float x, com.github.mikephil.charting.components.AxisBase axis) {
                // Converts an index back to a date by counting from dayRange days ago. With
                // dayRange 29, x = 0 is 29 days ago, x = 10 is 19 days ago and x = 29 is today.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, -dayRange);//dayRange天前
                calendar.add(Calendar.DATE, (int) x);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
                return sdf.format(calendar.getTime());
            }

            // Nothing has to run once the chart data is ready.
            @Override
            public void onChartDataReady() {
            }

            /**
             * 解析图表数据
             */
            @Override
            public com.github.mikephil.charting.custom.RecordAnalysis analyze(com.github.mikephil.charting.custom.ChartRecord rawRecord) {
                // Turns each row into a day index and a value for the selected indicator, and also
                // a marker point keyed by the same index.
                com.github.mikephil.charting.custom.RecordAnalysis analysisResult = new com.github.mikephil.charting.custom.RecordAnalysis();

                Map<Integer, Float> valueMap = new HashMap<>();
                Map<String, com.github.mikephil.charting.custom.MarkerSeries.Point> detailMap = new HashMap<>();

                if (rawRecord.getRows() != null) {
                    for (Map<String, String> record : rawRecord.getRows()) {
                        String dateYmd = record.get("dateYmd");

                        Calendar calendar = Calendar.getInstance();
                        try {
                            // A missing or unparseable dateYmd throws, and the catch below skips
                            // that row only.
                            calendar.setTime(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(dateYmd));
                            String dateStr = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(calendar.getTime());

                            // The index counts days as formatXLabel does: today is dayRange,
                            // yesterday dayRange - 1.
                            int dayOfMonth = dayRange - (int) ((System.currentTimeMillis() - calendar.getTimeInMillis()) / 86400000L);

                            // Each row holds one column per indicator key, and only the selected
                            // indicator's column is plotted. An empty or absent value leaves that
                            // day without a point.
                            String valueStr = record.get(indicators.get(selectedIndex).getKey());
                            if (valueStr != null && !"".equals(valueStr)) {
                                float value = Float.parseFloat(valueStr);

                                // Two rows with the same date map to the same index, and the later
                                // row overwrites the earlier one.
                                valueMap.put(dayOfMonth, value);
                                detailMap.put("" + dayOfMonth, new com.github.mikephil.charting.custom.MarkerSeries.Point(dateStr, valueStr));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                analysisResult.setPoints(detailMap);
                analysisResult.setValues(valueMap);
                return analysisResult;


            }
        });

        // The whole chart is one record titled with the selected indicator, so the marker shows
        // that title beside each value.
        com.github.mikephil.charting.custom.ChartRecord rawRecord = new com.github.mikephil.charting.custom.ChartRecord();
        rawRecord.setTitle(indicators.get(selectedIndex).getTitle());
        rawRecord.setId("-1");
        rawRecord.setRows(chart);
        List<com.github.mikephil.charting.custom.ChartRecord> recordList = new ArrayList<>();
        recordList.add(rawRecord);

        lineChart.setLineFadeDrawable(R.drawable.product_line_chart_fade);
        lineChart.setPrimaryColor("#EAA44F");
        lineChart.setLineWidth(2.0f);
        // dayRange sets the width of the x range and must be the same value that analyze and
        // formatXLabel use.
        lineChart.setChartData(recordList, dayRange);

        lineChart.getLegend().setEnabled(false);
        lineChart.getXAxis().setTextColor(Color.parseColor("#C0C0C0"));
        lineChart.getAxisLeft().setTextColor(Color.parseColor("#C0C0C0"));
    }

    /**
     * Rebuilds the indicator tabs from the overview list, one custom view per indicator showing
     * its title and value. The old listener is detached first, and a null list leaves the row
     * empty with no listener attached.
     */
    private void setupIndicatorTabs(List<ProductAnalyzeData.AnalyzeIndicator> indicators) {
        indicatorTab.removeAllTabs();

        if (tabSelectedListener != null) {
            indicatorTab.removeOnTabSelectedListener(tabSelectedListener);
        }

        if (indicators == null) {
            return;
        }

        indicatorTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < indicators.size(); i++) {
            ProductAnalyzeData.AnalyzeIndicator indicator = indicators.get(i);

            TabLayout.Tab tab = indicatorTab.newTab();
            View contentView = getLayoutInflater().inflate(R.layout.item_scdata_index_tab, null);
            tab.setCustomView(contentView);
            tab.setTag(indicator.getTitle());

            TextView txtTitle = (TextView) contentView.findViewById(R.id.txt_index_title);
            TextView txtValue = (TextView) contentView.findViewById(R.id.txt_index_value);
            ImageView ivTag = (ImageView) contentView.findViewById(R.id.iv_index_tag);

            txtTitle.setText(indicator.getTitle());

            String value = indicator.getValue();
            // A blank value or the literal text "null" is shown as an empty label.
            if (TextUtils.isEmpty(value) || "null".equals(value)) {
                value = "";
            }
            txtValue.setText(value);
            // The tag icon is hidden on every tab.
            ivTag.setVisibility(View.GONE);

            indicatorTab.addTab(tab);
        }

        // The listener is attached only after the tabs are added, so the first tab, which
        // TabLayout selects automatically, does not trigger a redraw here; onDataLoaded draws the
        // chart for index 0 itself.
        tabSelectedListener = new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs redraws from the cached chartData for the new index and sends no
                // request.
                selectedIndex = tab.getPosition();
                updateLineChart(chartData);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the tab that is already selected does nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };

        indicatorTab.addOnTabSelectedListener(tabSelectedListener);
    }


    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public LoadView createViewContract() {
        return asView();
    }

    public ProblemAnalyzePresenter newPresenter() {
        return new ProblemAnalyzePresenter();
    }

    /**
     * Each state change reloads the data with the current period and product.
     */
    @Override
    public void onViewStateChanged() {
        requestData();
    }

    /**
     * Both branches end the refresh indicator. A failure shows msg and keeps what was drawn
     * before, and a success with null data changes nothing.
     */
    @Override
    public void onDataLoaded(boolean success, ProductAnalyzeData data, String msg) {
        if (success) {
            onRefreshFinish();
            if (data != null) {
                // 指标
                this.indicators = data.getOverview();
                // Reset before the tabs are rebuilt so the line chart always starts at the first
                // indicator of the new list.
                this.selectedIndex = 0;
                // 趋势图
                this.chartData = data.getChart();

                // The tabs are built before the charts so that the indicators and selectedIndex
                // they use are already current.
                setupIndicatorTabs(data.getOverview());
                // 问题件分析饼图
                updatePieChart(data.getStructure() == null ? new ArrayList<Map<String, String>>() : data.getStructure());
                // 趋势图
                if (indicators != null && !indicators.isEmpty()) {
                    // Skipped when there are no indicators, because updateLineChart reads
                    // indicators at selectedIndex; the previous line chart then stays on screen.
                    updateLineChart(data.getChart());
                }
                // 问题件分析list
                adapter.setDataList(data.getStructure() == null ? new ArrayList<Map<String, String>>() : data.getStructure());
                // After the rows are swapped, the list is redrawn in full.
                adapter.notifyDataSetChanged();
            }
        } else {
            onRefreshFinish();
            showToast(msg);
        }
    }

    public ProblemAnalyzeView asView() {
        return this;
    }

}
