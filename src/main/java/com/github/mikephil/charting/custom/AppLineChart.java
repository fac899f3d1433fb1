package com.github.mikephil.charting.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.R;
import com.github.mikephil.charting.b.e;
import com.github.mikephil.charting.c.d;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.custom.a.b;
import com.github.mikephil.charting.custom.view.DefaultMarkerView;
import com.github.mikephil.charting.d.b.f;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.m;
import com.github.mikephil.charting.i.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Line chart that shows a one-point placeholder until data arrives, then builds one data set per
 * record group through the ChartCallback. Line colours cycle through three choices.
 */
public class AppLineChart extends LineChart {

    private String primaryColor = "#68B689";
    private int lineFadeDrawable = R.drawable.fade_blue;
    private float lineWidth = 1f;

    private int markerLayoutId;
    private ChartCallback listener;
    private float xAxisGranularity;
    private List<b> markerSeries;

    public AppLineChart(Context context) {
        super(context);
    }

    public AppLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLineWidth(float w) {
        this.lineWidth = w;
    }

    public void setPrimaryColor(String primaryColor) {
        this.primaryColor = primaryColor;
    }

    public void setLineFadeDrawable(int lineFadeDrawableId) {
        this.lineFadeDrawable = lineFadeDrawableId;
    }

    /**
     * callback must be non-null. applyPlaceholder at the end calls listener.onChartDataReady, so
     * the listener has to be assigned before that call.
     */
    public void setupChart(int markerLayoutId, final float xAxisGranularity, final ChartCallback callback) {

        //init instance parameters
        this.xAxisGranularity = xAxisGranularity;
        this.listener = callback;
        this.markerLayoutId = markerLayoutId;

        //sets miscellaneous configuration first
        setTouchEnabled(true);
        setDragEnabled(true);
        setScaleEnabled(false);
        setPinchZoom(false);
        getDescription().h(false);

        //set marker view with callback
        DefaultMarkerView lineChartMarkerView = new DefaultMarkerView(getContext(), this.markerLayoutId, new DefaultMarkerView.a_2() {

            @Override
            public void a(View markedView, Entry e, d h) {
                // markerSeries is null while the placeholder is shown, so refreshMarker can
                // receive a null list.
                listener.refreshMarker(markedView, markerSeries, e, h);
            }

        });
        lineChartMarkerView.setChartView(this);
        setMarker(lineChartMarkerView);

        //set axis settings
        XAxis xAxis = getXAxis();
        xAxis.a(10f, 10f, 0f);
        xAxis.a(XAxis.XAxisPosition.BOTTOM);
        xAxis.a(new e() {

            @Override
            public String a(float value, com.github.mikephil.charting.components.a_2 axis) {
                return listener.formatXLabel(value, axis);
            }

        });
        xAxis.f(xAxisGranularity);
        // The label count depends on the current value of getXAxis().y(), so it is recomputed
        // whenever data changes.
        getXAxis().a(getXLabelCount(), true);

        YAxis leftAxis = getAxisLeft();
        leftAxis.m();
        leftAxis.k(0f);
        leftAxis.a(10f, 10f, 0f);
        leftAxis.l(false);
        leftAxis.c(1f);
        leftAxis.c(5);
        getAxisRight().h(false);

        // Must stay after the listener assignment, because applyPlaceholder notifies it.
        applyPlaceholder();

        a(500, 500);
        getLegend().a(Legend.LegendForm.LINE);
    }

    /**
     * Clears the highlight and marker series and shows a single entry at (0, 10). If a data set
     * already exists, its styling and label are kept and only its values are replaced. Otherwise a
     * new set in primaryColor is created. The listener is notified on both paths.
     */
    private void applyPlaceholder() {
        a((d[]) null);
        markerSeries = null;

        ArrayList<Entry> values = new ArrayList<Entry>();

        values.add(new Entry(0, 10, false));

        LineDataSet set1;

        if (getData() != null &&
                ((m) getData()).d() > 0) {

            set1 = (LineDataSet) ((m) getData()).a(0);
            set1.d(values);
            ((m) getData()).b();
            i();
        } else {

            ArrayList<f> dataSets = new ArrayList<>();
            // Color.parseColor throws IllegalArgumentException if primaryColor is not a valid
            // colour string.
            int defaultColorInt = Color.parseColor(primaryColor);
            set1 = createDataSet(values, "", defaultColorInt, lineFadeDrawable);
            dataSets.add(set1); // add the data sets

            // create a data object with the data sets
            m data = new m(dataSets);
            setData(data);
        }

        listener.onChartDataReady();
    }

    /**
     * A null or empty list falls back to the placeholder without changing the granularity.
     * Otherwise the data is built through the asyncRunner, and the listener is notified once the
     * result is delivered, even if it is null.
     */
    public void setChartData(final List<com.github.mikephil.charting.custom.a.a_2> records, final float xAxisGranularity) {
        if (records == null ||
                records.size() == 0) {
            applyPlaceholder();
            return;
        }

        //reset instance parameters
        this.xAxisGranularity = xAxisGranularity;
        // Set before building, since buildLineData sizes each series from getXAxis().y().
        getXAxis().f(xAxisGranularity);
        getXAxis().a(getXLabelCount(), true);
        a((d[]) null);

        c asyncRunner = new c(new c.a_2<m>() {
            @Override
            public m b() {
                return buildLineData(records);
            }
        }, null, new com.github.mikephil.charting.i.a_2.b<m>() {
            @Override
            public void a(m result) {
                if (result != null) {
                    setData(result);
                    invalidate();
                }
                listener.onChartDataReady();
            }
        });
        asyncRunner.a();
    }

    /**
     * Each group yields one entry for every integer x from 0 while x < y() + 1. For example, y() =
     * 6 gives x 0..6, and y() = 6.5 gives x 0..7. markerSeries is replaced with a fresh list, and
     * its index i matches data set i.
     */
    private synchronized m buildLineData(List<com.github.mikephil.charting.custom.a.a_2> records) {
        ArrayList<f> dataSets = new ArrayList<>();

        float xMax = getXAxis().y();
        LineDataSet set;
        markerSeries = new ArrayList<>();

        Map<Integer, Float> series;
        Map<String, b.a_2> seriesMap;
        for (int groupIdx = 0; groupIdx < records.size(); ++groupIdx) {

            com.github.mikephil.charting.custom.a.a_2 group = records.get(groupIdx);
            com.github.mikephil.charting.custom.a.d result = this.listener.analyze(group);
            series = result.a();
            seriesMap = result.b();

            if (series == null) {
                series = new HashMap<>();
            }

            if (seriesMap == null) {
                seriesMap = new HashMap<>();
            }

            ArrayList<Entry> values = new ArrayList<>();

            // A missing x is filled with the value at the lowest present key in 0..xMax, not a
            // neighbouring value. For example, with series {3:5, 5:7} and xMax 5, x 0,1,2,4 get 5
            // and x5 gets 7. Keys outside the range are ignored. Filled points use the same
            // three-argument Entry form as the placeholder.
            for (int i = 0; i < xMax + 1; i++) {
                Entry entries;

                Float floatVal = series.get(i);
                if (floatVal == null) {
                    floatVal = 0f;

                    for (int j = 0; j < xMax + 1; j++) {
                        floatVal = series.get(j);
                        if (floatVal != null) break;
                    }

                    // Still null only when no key in range exists, so an empty series draws a flat
                    // line at 0.
                    if (floatVal == null) floatVal = 0f;

                    entries = new Entry(i, floatVal, false);
                } else {
                    entries = new Entry(i, floatVal);
                }
                values.add(entries);
            }

            //colors repeat every three series
            int colorInt = Color.parseColor(primaryColor);
            int fadeDrawableId = lineFadeDrawable;
            // Example: groupIdx 4 gives 4 % 3 = 1, so it uses #DD7676 with fade_red.
            switch (groupIdx % 3) {
                case 0:
                    colorInt = Color.parseColor(primaryColor);
                    fadeDrawableId = lineFadeDrawable;
                    break;
                case 1:
                    colorInt = Color.parseColor("#DD7676");
                    fadeDrawableId = R.drawable.fade_red;
                    break;
                case 2:
                    colorInt = Color.parseColor("#9D76DD");
                    fadeDrawableId = R.drawable.fade_purple;
                    break;
            }

            set = createDataSet(values, group.c(), colorInt, fadeDrawableId);

            dataSets.add(set); // add the data sets
            group.b(values);

            //marker data
            markerSeries.add(new b(group.c(), colorInt, seriesMap));
        }

        //create a data object with the data sets
        if (dataSets.size() > 0) {
            return new m(dataSets);
        }

        return null;
    }

    private LineDataSet createDataSet(ArrayList<Entry> values, String label, int colorInt, int fadeDrawableId) {
        LineDataSet set = new LineDataSet(values, label);
        set.c(false);
        set.h(colorInt);
        set.e(true);
        set.b(colorInt);
        set.f(1f);
        set.f(false);
        set.g(true);
        set.b(false);
        set.d(Color.parseColor(primaryColor));
        set.h(false);
        set.i(true);
        set.a(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set.j(lineWidth);
        set.b(9f);

        set.d(1f);
        set.c(15f);

        // Below 18, fadeDrawableId is ignored and Color.BLACK is passed instead.
        if (com.github.mikephil.charting.i.m.d() >= 18) {
            //custom gradient fill
            set.a(getResources().getDrawable(fadeDrawableId));
        } else {
            set.m(Color.BLACK);
        }

        return set;
    }

    /**
     * Examples: y() = 0 gives 1, so 2 labels. y() = 5 gives 6 (even), so 2 labels. y() = 6 gives 7
     * (odd), so 3 labels.
     */
    private int getXLabelCount() {
        int labelRequired = (int) getXAxis().y() + 1;
        if (labelRequired == 1) return 2;
        return (labelRequired % 2 == 0) ? 2 : 3;
    }

    /**
     * A null a() or b() from analyze is treated as an empty map. onChartDataReady fires after
     * every placeholder and every completed build.
     */
    public interface ChartCallback {

        com.github.mikephil.charting.custom.a.d analyze(com.github.mikephil.charting.custom.a.a_2 group);

        String formatXLabel(float x, com.github.mikephil.charting.components.a_2 axis);

        void onChartDataReady();

        void refreshMarker(View markedView, List<b> seriesSources, Entry e, d h);

    }

}
