/*
 * Shows region distribution analysis for one area. onViewStateChanged calls loadData, which sends
 * a RegionDistributionRequest with rangeType and areaId and, on success, rebuilds the indicator
 * tabs, the pie chart, the line chart and the list from one ProductAnalyzeData. The radio group
 * switches between a 30-day and a 90-day range by setting dayCount and rangeType and then calling
 * onLoadStart. The fields indicators, selectedIndex and chartData are shared between the load
 * callback and the tab listener: choosing a tab changes selectedIndex and redraws the line chart
 * from the stored chartData without a new request.
 */
package com.zallato.partner.home.data.areaanalyze;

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
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.partner.home.data.request.RegionDistributionRequest;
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
 * 区域分析
 */
public class AreaAnalyzeFragment extends IBaseRefreshFragment implements AreaAnalyzeView {

    /**
     * Sent with every request; it is set only through setAreaId or newInstance and stays null
     * otherwise.
     */
    private String areaId;

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public static AreaAnalyzeFragment newInstance(String areaId) {
        AreaAnalyzeFragment fragment = new AreaAnalyzeFragment();
        fragment.setAreaId(areaId);
        return fragment;
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.swipe_refresh;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_area_analyze;
    }

    /**
     * The presenter does no work of its own; the fragment itself serves as the view contract
     * through newView.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public AreaAnalyzeAdapter newPresenter() {
        return new AreaAnalyzeAdapter();
    }

    @Override
    public LoadView createViewContract() {
        return newView();
    }

    public AreaAnalyzeView newView() {
        return this;
    }

    /**
     * Bound fields are not private because the view binder assigns them directly.
     */
    @Bind(R.id.rg_tabs)
    RadioGroup radioGroup;

    @Bind(R.id.tab_index)
    TabLayout indicatorTab;

    @Bind(R.id.line_chart)
    AppLineChart lineChart;

    @Bind(R.id.pie_normal)
    AppPieChart pieChart;
    @Bind(R.id.txt_pie_normal_title)
    TextView pieNormalTitleTV;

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
    private com.zallato.partner.home.data.adapter.DataAnalyzeAdapter adapter;

    /**
     * Rows from the last successful load, kept so a tab switch can redraw the line chart without
     * fetching again.
     */
    private List<Map<String, String>> chartData;

    /**
     * Index into indicators; that indicator's key picks which column of each chart row is plotted.
     * It is reset to 0 on every successful load.
     */
    private int selectedIndex;
    /**
     * Kept so the previous listener can be detached before the tabs are rebuilt.
     */
    private TabLayout.BaseOnTabSelectedListener listener;
    private List<ProductAnalyzeData.AnalyzeIndicator> indicators;

    /**
     * Highest x position of the line chart: 29 gives positions 0 to 29, that is 30 days ending
     * today; 89 gives 90 days.
     */
    private int dayCount = 29;
    private String rangeType = "0"; // 0表示近30天，1表示近90天

    @Override
    protected void initViews(View view) {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each range change sets both dayCount and rangeType before reloading, so the
                // request range and the chart's day axis stay in step; other ids are ignored.
                if (checkedId == R.id.rb_lately_30_days) {
                    dayCount = 29;
                    rangeType = "0";
                    onLoadStart();
                } else if (checkedId == R.id.rb_lately_90_days) {
                    dayCount = 89;
                    rangeType = "1";
                    onLoadStart();
                }
            }
        });
        pieNormalTitleTV.setText("区域分布分析");
        listTableTitleTV.setText("区域分布");
        listSortColumnTitleTV.setText("区域分布数");
        // The adapter starts with a null list and receives the region rows in onSuccess.
        adapter = new com.zallato.partner.home.data.adapter.DataAnalyzeAdapter(getActivity(), null);
        listRV.setLayoutManager(new LinearLayoutManager(getContext()));
        listRV.setAdapter(adapter);
        onLoadStart();
    }

    private void loadData() {
        new RegionDistributionRequest(rangeType, areaId).send(new ResponseCallback<ProductAnalyzeData>() {
            @Override
            public void onSuccess(ProductAnalyzeData data, String msg) {
                // The refresh indicator is stopped on both success and error.
                onRefreshFinish();
                // A null body leaves everything from the previous load on screen.
                if (data != null) {
                    indicators = data.getOverview();
                    selectedIndex = 0;
                    chartData = data.getChart();

                    // indicators and selectedIndex must already be set here because
                    // updateLineChart reads them rather than its argument alone.
                    updateIndicatorTabs(data.getOverview());
                    // A null structure becomes an empty list, so the pie chart and the list are
                    // cleared instead of failing.
                    updatePieChart(data.getStructure() == null ? new ArrayList<>() : data.getStructure());
                    updateLineChart(data.getChart());
                    adapter.setDataList(data.getStructure() == null ? new ArrayList<>() : data.getStructure());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int error, boolean isFromCache, String msg) {
                onRefreshFinish();
                showToast(msg);
            }
        });
    }

    /**
     * 饼图分析
     */
    private void updatePieChart(List<Map<String, String>> structure) {
        // Sorts the list in place, largest value first; an entry without "value" counts as 0.
        Collections.sort(structure, new Comparator() {
            @Override
            public int compare(Object a, Object b) {
                return compareByValue((Map) a, (Map) b);
            }

            public int compareByValue(Map<String, String> cur,
                                      Map<String, String> pre) {
                double tmp = 0;
                // For example, values "5" and "8" give tmp = 5 - 8 = -3, so the method returns 1
                // and the entry with 8 sorts first.
                tmp = (cur.get("value") == null ? 0 : Double.parseDouble(cur.get("value")))
                        - (pre.get("value") == null ? 0 : Double.parseDouble(pre.get("value")));
                if (tmp > 0) {
                    return -1;
                } else if (tmp < 0) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        // More than ten regions are shown as the nine largest plus one slice holding the rest;
        // with 12 regions, entries 0 to 8 stay and 9 to 11 are summed, giving 10 slices. Exactly
        // ten are shown unchanged.
        if (structure.size() > 10) {
            List<Map<String, String>> list = new ArrayList<Map<String, String>>();
            double num = 0;
            for (int i = 0; i < structure.size(); i++) {
                if (i < 9) {
                    list.add(structure.get(i));
                } else {
                    if (structure.get(i).get("value") != null) {
                        num += Double.parseDouble(structure.get(i).get("value"));
                    }
                }
            }
            Map<String, String> item = new HashMap<String, String>();
            item.put("title", "其他");
            // The sum is stored as text, for example 12.0 becomes "12.0".
            item.put("value", num + "");
            list.add(item);
            pieChart.setupPieChart(list, "title", "value", "区域分布分析");
        } else {
            pieChart.setupPieChart(structure, "title", "value", "区域分布分析");
        }
    }

    /**
     * 更新折线图
     */
    private void updateLineChart(final List<Map<String, String>> chart) {
        // Without indicators there is no column to plot, so the chart keeps its previous content.
        if (indicators == null || indicators.isEmpty()) {
            return;
        }
        lineChart.setupChart(R.layout.chart_marker_view, dayCount, new AppLineChart.ChartCallback() {
            @Override
            public void onChartDataReady() {

            }

            @Override
            public void refreshMarker(View view, List<com.github.mikephil.charting.custom.MarkerSeries> seriesInfos, Entry entry, Highlight highlight) {

                if (seriesInfos != null && seriesInfos.size() > 0) {
                    TextView datetimeTV = (TextView) view.findViewById(R.id.txt_datetime);
                    LinearLayout contentLL = (LinearLayout) view.findViewById(R.id.ll_content);
                    contentLL.removeAllViews();
                    // When several series have a point, the date shown is that of the last one
                    // found; it stays empty if none has a point at this x.
                    String date = "";
                    // 刷新Marker
                    for (com.github.mikephil.charting.custom.MarkerSeries item : seriesInfos) {
                        // The key is the floor of entry.getX() as text, the same form as the "" + pos
                        // keys written into detailMap below.
                        com.github.mikephil.charting.custom.MarkerSeries.Point detail = item.getPoints()
                                .get((int) Math.floor(entry.getX()) + "");
                        if (detail != null) {
                            date = detail.getDate();
                            View v = LayoutInflater.from(activity).inflate(R.layout.item_coord, null);
                            ImageView iconIV = (ImageView) v.findViewById(R.id.iv_tag);
                            TextView titleTV = (TextView) v.findViewById(R.id.txt_title);
                            iconIV.setColorFilter(item.getColor());
                            titleTV.setText(item.getTitle() + "：" + detail.getValue());
                            contentLL.addView(v);
                        }
                    }
                    datetimeTV.setText(date);
                }
            }

            @Override
            public String formatXLabel(float v, com.github.mikephil.charting.components.AxisBase axis) {
                // Maps x position v to a date counted back from today: with dayCount 29, v = 0 is
                // 29 days ago and v = 29 is today.
                Calendar curCalendar = Calendar.getInstance();
                curCalendar.add(Calendar.DATE, -dayCount);
                curCalendar.add(Calendar.DATE, (int) v);
                // Same yyyy/MM/dd form as the marker dates built in analyze.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
                return sdf.format(curCalendar.getTime());
            }

            @Override
            public com.github.mikephil.charting.custom.RecordAnalysis analyze(com.github.mikephil.charting.custom.ChartRecord rawRecord) {
                com.github.mikephil.charting.custom.RecordAnalysis result = new com.github.mikephil.charting.custom.RecordAnalysis();
                Map<Integer, Float> seriesMap = new HashMap<>();
                Map<String, com.github.mikephil.charting.custom.MarkerSeries.Point> detailMap = new HashMap<>();
                // Turns each row into an x position and a value for the selected indicator; both
                // maps use the same position, as a number and as text.
                if (rawRecord.getRows() != null) {
                    for (Map<String, String> item : rawRecord.getRows()) {
                        String dateYmd = item.get("dateYmd");
                        Calendar calendar = Calendar.getInstance();
                        try {
                            // A missing or malformed dateYmd throws here; the catch below skips
                            // that row only.
                            calendar.setTime(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(dateYmd));
                            String dateKey = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(calendar.getTime());
                            // The position counts days as formatXLabel does: today is dayCount, a
                            // row dated yesterday gets dayCount - 1.
                            int pos = dayCount - (int) ((System.currentTimeMillis() - calendar.getTimeInMillis()) / 86400000L);
                            // The selected indicator's key names the column read from the row.
                            String monthValue = item.get(indicators.get(selectedIndex).getKey());
                            // Rows with a missing or empty value are left out, so that day has no
                            // point.
                            if (monthValue != null && !"".equals(monthValue)) {
                                seriesMap.put(pos, Float.parseFloat(monthValue));
                                detailMap.put("" + pos, new com.github.mikephil.charting.custom.MarkerSeries.Point(dateKey, monthValue));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                result.setPoints(detailMap);
                result.setValues(seriesMap);
                return result;
            }
        });
        // One series only, titled after the selected indicator.
        com.github.mikephil.charting.custom.ChartRecord rawRecord = new com.github.mikephil.charting.custom.ChartRecord();
        rawRecord.setTitle(indicators.get(selectedIndex).getTitle());
        rawRecord.setId("-1");
        rawRecord.setRows(chart);

        List<com.github.mikephil.charting.custom.ChartRecord> list = new ArrayList<>();
        list.add(rawRecord);
        lineChart.setLineFadeDrawable(R.drawable.product_line_chart_fade);
        lineChart.setPrimaryColor("#EAA44F");
        lineChart.setLineWidth(2);
        // The chart receives dayCount as well, matching the range used by formatXLabel and
        // analyze.
        lineChart.setChartData(list, dayCount); // 设置数据
        lineChart.getLegend().setEnabled(false);
        lineChart.getXAxis().setTextColor(Color.parseColor("#C0C0C0"));
        lineChart.getAxisLeft().setTextColor(Color.parseColor("#C0C0C0"));
    }

    /**
     * 更新折线图指标选择Tabs
     */
    private void updateIndicatorTabs(List<ProductAnalyzeData.AnalyzeIndicator> list) {
        // 重新清除tab
        indicatorTab.removeAllTabs();
        // The old listener is removed before the new tabs are added, so building them does not
        // redraw the line chart through it; a new listener is attached once all tabs exist.
        if (listener != null) {
            indicatorTab.removeOnTabSelectedListener(listener);
        }

        // A null list leaves the tab strip empty and no listener attached.
        if (list == null) {
            return;
        }

        indicatorTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < list.size(); i++) {
            ProductAnalyzeData.AnalyzeIndicator indicator = list.get(i);

            TabLayout.Tab tab = indicatorTab.newTab();
            View tabView = getLayoutInflater().inflate(R.layout.item_scdata_index_tab, null);
            tab.setCustomView(tabView);
            // The tag holds the indicator title.
            tab.setTag(indicator.getTitle());

            TextView indexTitleTV = (TextView) tabView.findViewById(R.id.txt_index_title);
            TextView indexValueTV = (TextView) tabView.findViewById(R.id.txt_index_value);
            ImageView iconIV = (ImageView) tabView.findViewById(R.id.iv_index_tag);
            indexTitleTV.setText(indicator.getTitle());
            String value = indicator.getValue();
            // An empty value or the literal text "null" is shown as blank.
            if (TextUtils.isEmpty(value) || "null".equals(value)) {
                value = "";
            }
            indexValueTV.setText(value);
            iconIV.setVisibility(View.GONE);
            indicatorTab.addTab(tab);
        }

        listener = new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are added in list order, so the tab position equals the index into
                // indicators.
                selectedIndex = tab.getPosition();
                // 切换折线图
                updateLineChart(chartData);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        indicatorTab.addOnTabSelectedListener(listener);
    }

    /**
     * Every load of this fragment goes through loadData here.
     */
    @Override
    public void onViewStateChanged() {
        loadData();
    }
}
