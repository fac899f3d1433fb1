/*
 * Wraps the library radar chart for a single series of named values. setupChartData stores the
 * axis label names and styles the web, axes and legend. The Map overload of setData then reads one
 * value per label, in label order, installs a single styled data set and sizes the y axis from the
 * largest value. The label array is shared state: setupChartData must run before setData(Map), and
 * the x-axis formatter reads labels from it whenever it draws.
 */
package com.github.mikephil.charting.custom;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AppRadarChart extends RadarChart {

    private String[] axisLabels;

    public AppRadarChart(Context context) {
        super(context);
    }

    public AppRadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppRadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setupChartData(final @NonNull String[] axisLabels) {
        this.axisLabels = axisLabels;

        getDescription().setEnabled(false);

        setWebLineWidth(0.5f);
        setWebColor(Color.BLACK);
        setWebLineWidthInner(0.5f);
        setWebColorInner(Color.BLACK);
        setWebAlpha(100);

        animateXY(400, 400, Easing.EaseInOutQuad);

        XAxis xAxis = getXAxis();
        xAxis.setTextSize(9f);
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The int cast is applied before %, so value 7.0 with five labels gives index 2.
                return AppRadarChart.this.axisLabels[(int) value % AppRadarChart.this.axisLabels.length];
            }
        });
        xAxis.setTextColor(Color.BLACK);

        YAxis yAxis = getYAxis();
        yAxis.setLabelCount(4, false);
        yAxis.setTextSize(9f);
        // The y axis always starts at zero; its maximum is set on each data load.
        yAxis.setAxisMinimum(0f);
        yAxis.setDrawLabels(false);

        Legend l = getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(5f);
        l.setTextColor(Color.WHITE);
        // The legend is configured but then hidden.
        l.setEnabled(false);
    }

    /**
     * This overload takes a Map. The setData(radarData) call below resolves to the inherited
     * RadarData version, not back to this method.
     */
    public void setData(final Map<String, Float> data) {

        Map<String, Float> localData = data;
        // A null map is treated as empty, which puts a zero on every axis.
        if (localData == null) localData = new HashMap<>();

        ArrayList<RadarEntry> entries = new ArrayList<>();
        float maxVal = 0f;
        for (int i = 0; i < axisLabels.length; ++i) {
            // Keys that are not among axisLabels are ignored. A missing label scores 0 and does
            // not count toward the maximum.
            if (localData.get(axisLabels[i]) == null) {
                entries.add(new RadarEntry(0f));
            } else {
                entries.add(new RadarEntry(localData.get(axisLabels[i])));
                maxVal = Math.max(maxVal, localData.get(axisLabels[i]));
            }
        }

        // Example: a largest value of 50 gives a maximum of 50.5, leaving slight headroom. If no
        // value is above zero, the maximum falls back to 18.
        if (maxVal > 0f) {
            maxVal *= 1.01f;
        } else {
            maxVal = 18f;
        }

        getYAxis().setAxisMaximum(maxVal);
        final String dataSetLabel = "Last Week";
        RadarDataSet dataSet = new RadarDataSet(entries, dataSetLabel);
        dataSet.setColor(Color.parseColor("#EA3323"));
        dataSet.setFillColor(Color.rgb(255, 255, 255));
        dataSet.setDrawFilled(false);
        dataSet.setFillAlpha(180);
        dataSet.setLineWidth(1f);
        dataSet.setHighlightEnabled(true);
        dataSet.setDrawHighlightIndicators(false);

        ArrayList<IRadarDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);

        RadarData radarData = new RadarData(dataSets);
        radarData.setValueTextSize(8f);
        radarData.setDrawValues(false);
        radarData.setValueTextColor(Color.WHITE);

        setData(radarData);

        invalidate();
    }

}
