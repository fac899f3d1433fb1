/*
 * Wraps the library line chart with a fixed look and a two-step data flow. setupChart stores the
 * callback, configures touch, marker, axes and legend, and then shows a one-point placeholder.
 * setChartData later builds one line per record through a BackgroundJob, asking the callback to
 * analyze each record. dataGeneration is shared by the placeholder and every build, so only the
 * newest request can install its result. markerSeries holds per-line marker data that the marker
 * passes back to the callback. setupChart must run before setChartData, because both paths call
 * the listener it stores.
 */
package com.github.mikephil.charting.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.custom.view.DefaultMarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.BackgroundJob;
import com.github.mikephil.charting.utils.JobCallbacks;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppLineChart extends LineChart {

    /**
     * Parsed with Color.parseColor each time a set is built, so it must be in a format that method
     * accepts. It colours the placeholder, the first of every three lines and every highlight
     * line.
     */
    private String primaryColor = "#68B689";
    private int lineFadeDrawable = R.drawable.fade_blue;
    private float lineWidth = 1f;

    private int markerLayoutId;
    private ChartCallback listener;
    private float xAxisGranularity;
    /**
     * Null while the placeholder is shown; otherwise it holds one entry per line from the latest
     * build.
     */
    private List<MarkerSeries> markerSeries;
    /**
     * Incremented by every placeholder and every setChartData call. A build applies its result
     * only if this counter still equals the value the build captured.
     */
    private int dataGeneration;

    public AppLineChart(Context context) {
        super(context);
    }

    public AppLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * These setters affect only data sets built afterwards, so call them before setupChart if the
     * placeholder should use them too.
     */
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
     * xAxisGranularity becomes the x-axis maximum, which fixes how many points each line gets in
     * buildLineData. The callback must be non-null, because the placeholder shown at the end
     * already calls onChartDataReady on it.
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
        getDescription().setEnabled(false);

        //set marker view with callback
        DefaultMarkerView lineChartMarkerView = new DefaultMarkerView(getContext(), this.markerLayoutId, new DefaultMarkerView.MarkerContent() {

            @Override
            public void fill(View markedView, Entry e, Highlight h) {
                // markerSeries is read at refresh time rather than captured here, so the marker
                // sees the latest list, or null during the placeholder.
                listener.refreshMarker(markedView, markerSeries, e, h);
            }

        });
        lineChartMarkerView.setChartView(this);
        setMarker(lineChartMarkerView);

        //set axis settings
        XAxis xAxis = getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
                // The callback supplies the text of every x-axis label.
                return listener.formatXLabel(value, axis);
            }

        });
        xAxis.setAxisMaximum(xAxisGranularity);
        // The label count depends on the current value of getXAxis().getAxisMaximum(), so it is
        // recomputed whenever data changes.
        getXAxis().setLabelCount(getXLabelCount(), true);

        YAxis leftAxis = getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.setYOffset(0f);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setGranularity(1f);
        leftAxis.setLabelCount(5);
        getAxisRight().setEnabled(false);

        // Shows a single-point line until setChartData supplies real records; this also fires
        // onChartDataReady once.
        applyPlaceholder();

        animateXY(500, 500);
        getLegend().setForm(Legend.LegendForm.LINE);
    }

    private void applyPlaceholder() {
        // Highlights and marker data are dropped, so no old marker series is passed to
        // refreshMarker for the placeholder line.
        highlightValues((Highlight[]) null);
        markerSeries = null;
        // Bumping the generation makes any build still in flight discard its result instead of
        // replacing the placeholder.
        dataGeneration++;

        ArrayList<Entry> values = new ArrayList<Entry>();

        // One point at x 0, y 10, built with the extra false argument that the real-value entries
        // in buildLineData leave out.
        values.add(new Entry(0, 10, false));

        LineDataSet set1;

        // When data already exists, the first set is reused with its current label and colours.
        // Every other set is removed from the end, so exactly one line remains.
        if (getData() != null &&
                getData().getDataSetCount() > 0) {

            set1 = (LineDataSet) getData().getDataSetByIndex(0);
            set1.setValues(values);
            while (getData().getDataSetCount() > 1) {
                getData().removeDataSet(getData().getDataSetCount() - 1);
            }
            getData().notifyDataChanged();
            notifyDataSetChanged();
        } else {

            // On first display a new set is created with an empty label, the primary colour and
            // the current fade drawable.
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            int defaultColorInt = Color.parseColor(primaryColor);
            set1 = createDataSet(values, "", defaultColorInt, lineFadeDrawable);
            dataSets.add(set1); // add the data sets

            // create a data object with the data sets
            LineData data = new LineData(dataSets);
            setData(data);
        }

        listener.onChartDataReady();
    }

    public void setChartData(final List<ChartRecord> records, final float xAxisGranularity) {
        // Null or empty input falls back to the placeholder and leaves the axis maximum unchanged.
        if (records == null ||
                records.size() == 0) {
            applyPlaceholder();
            return;
        }

        //reset instance parameters
        this.xAxisGranularity = xAxisGranularity;
        // Set before building, since buildLineData sizes each series from
        // getXAxis().getAxisMaximum().
        getXAxis().setAxisMaximum(xAxisGranularity);
        getXAxis().setLabelCount(getXLabelCount(), true);
        highlightValues((Highlight[]) null);
        // Captured by the result callback. If a later call or a placeholder moves dataGeneration
        // on, this result is discarded, and its onChartDataReady call is skipped as well.
        final int generation = ++dataGeneration;

        BackgroundJob asyncRunner = new BackgroundJob(new BackgroundJob.Work<LineData>() {
            @Override
            public LineData run() {
                return buildLineData(records);
            }
        }, null, new JobCallbacks.OnResult<LineData>() {
            @Override
            public void onResult(LineData result) {
                if (generation != dataGeneration) {
                    return;
                }
                // buildLineData returns null only for an empty records list, so the previous data
                // stays; onChartDataReady still fires.
                if (result != null) {
                    setData(result);
                    invalidate();
                }
                listener.onChartDataReady();
            }
        });
        asyncRunner.start();
    }

    /**
     * Each group yields one entry for every integer x from 0 while x < getAxisMaximum() + 1. For
     * example, getAxisMaximum() = 6 gives x 0..6, and getAxisMaximum() = 6.5 gives x 0..7.
     * markerSeries is replaced with a fresh list, and its index i matches data set i.
     */
    private synchronized LineData buildLineData(List<ChartRecord> records) {
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        // Read once, so every group gets the same number of points.
        float xMax = getXAxis().getAxisMaximum();
        LineDataSet set;
        markerSeries = new ArrayList<>();

        Map<Integer, Float> series;
        Map<String, MarkerSeries.Point> seriesMap;
        for (int groupIdx = 0; groupIdx < records.size(); ++groupIdx) {

            ChartRecord group = records.get(groupIdx);
            // analyze runs once per record, in list order. Its result must be non-null, because
            // its getters are called directly; null maps inside it are replaced by empty ones
            // below.
            RecordAnalysis result = this.listener.analyze(group);
            series = result.getValues();
            seriesMap = result.getPoints();

            if (series == null) {
                series = new HashMap<>();
            }

            if (seriesMap == null) {
                seriesMap = new HashMap<>();
            }

            ArrayList<Entry> values = new ArrayList<>();

            for (int i = 0; i < xMax + 1; i++) {
                Entry entries;

                // A missing x takes the value at the lowest x that has one. For example, with
                // values only at x 3 and 5 and xMax 6, x 0, 1, 2, 4 and 6 all take the value at x
                // 3 and are built with the false argument. A group with no values at all gets
                // zeros.
                Float floatVal = series.get(i);
                if (floatVal == null) {
                    floatVal = 0f;

                    for (int j = 0; j < xMax + 1; j++) {
                        floatVal = series.get(j);
                        if (floatVal != null) break;
                    }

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
            // Example: group index 4 gives 4 % 3 = 1, so its line and fill use the case-1 colour
            // and fade_red.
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

            set = createDataSet(values, group.getTitle(), colorInt, fadeDrawableId);

            dataSets.add(set); // add the data sets
            // The filled-in entries, substituted ones included, are written back onto the record.
            group.setEntries(values);

            //marker data
            markerSeries.add(new MarkerSeries(group.getTitle(), colorInt, seriesMap));
        }

        //create a data object with the data sets
        if (dataSets.size() > 0) {
            return new LineData(dataSets);
        }

        return null;
    }

    private LineDataSet createDataSet(ArrayList<Entry> values, String label, int colorInt, int fadeDrawableId) {
        LineDataSet set = new LineDataSet(values, label);
        set.setDrawIcons(false);
        set.setColor(colorInt);
        set.setHighlightEnabled(true);
        set.setCircleColor(colorInt);
        set.setCircleRadius(1f);
        set.setDrawCircleHole(false);
        set.setDrawFilled(true);
        set.setDrawValues(false);
        // The highlight line uses the primary colour for every series, not the series' own colour.
        set.setHighLightColor(Color.parseColor(primaryColor));
        set.setDrawHorizontalHighlightIndicator(false);
        set.setDrawVerticalHighlightIndicator(true);
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set.setLineWidth(lineWidth);
        set.setValueTextSize(9f);

        set.setFormLineWidth(1f);
        set.setFormSize(15f);

        // Below API 18 the gradient drawable is not used, and the area under the line is filled
        // solid black.
        if (Utils.getSDKInt() >= 18) {
            //custom gradient fill
            set.setFillDrawable(getResources().getDrawable(fadeDrawableId));
        } else {
            set.setFillColor(Color.BLACK);
        }

        return set;
    }

    /**
     * Examples: getAxisMaximum() = 0 gives 1, so 2 labels. getAxisMaximum() = 5 gives 6 (even), so
     * 2 labels. getAxisMaximum() = 6 gives 7 (odd), so 3 labels.
     */
    private int getXLabelCount() {
        // The cast truncates, so a maximum of 6.5 gives 7 and therefore 3 labels.
        int labelRequired = (int) getXAxis().getAxisMaximum() + 1;
        if (labelRequired == 1) return 2;
        return (labelRequired % 2 == 0) ? 2 : 3;
    }

    /**
     * A null getValues() or getPoints() from analyze is treated as an empty map. onChartDataReady fires after
     * every placeholder and every completed build.
     */
    public interface ChartCallback {

        /**
         * Called once per record inside buildLineData; the object it returns must not be null.
         */
        RecordAnalysis analyze(ChartRecord group);

        String formatXLabel(float x, com.github.mikephil.charting.components.AxisBase axis);

        void onChartDataReady();

        /**
         * seriesSources can be null after a placeholder, and its order follows the chart's data
         * sets.
         */
        void refreshMarker(View markedView, List<MarkerSeries> seriesSources, Entry e, Highlight h);

    }

}
