package com.github.mikephil.charting.custom;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.af;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.b.e;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.a_2;
import com.github.mikephil.charting.d.b.j;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.data.q;
import com.github.mikephil.charting.data.r;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Radar chart with one axis per label. Values come from a map keyed by those labels.
 */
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

    /**
     * axisLabels must be set before setData(Map), which iterates it.
     */
    public void setupChartData(final @af String[] axisLabels) {
        this.axisLabels = axisLabels;

        getDescription().h(false);

        setWebLineWidth(0.5f);
        setWebColor(Color.BLACK);
        setWebLineWidthInner(0.5f);
        setWebColorInner(Color.BLACK);
        setWebAlpha(100);

        a(400, 400, Easing.d);

        XAxis xAxis = getXAxis();
        xAxis.l(9f);
        xAxis.k(0f);
        xAxis.j(0f);
        xAxis.a(new e() {
            @Override
            public String a(float value, a_2 axis) {
                // The float is truncated, then wrapped. For example, 7.9 with 5 labels gives index
                // 2.
                return AppRadarChart.this.axisLabels[(int) value % AppRadarChart.this.axisLabels.length];
            }
        });
        xAxis.e(Color.BLACK);

        YAxis yAxis = getYAxis();
        yAxis.a(4, false);
        yAxis.l(9f);
        yAxis.d(0f);
        yAxis.d(false);

        Legend l = getLegend();
        l.a(Legend.LegendVerticalAlignment.TOP);
        l.a(Legend.LegendHorizontalAlignment.LEFT);
        l.a(Legend.LegendOrientation.VERTICAL);
        l.a(false);
        l.c(7f);
        l.d(5f);
        l.e(Color.WHITE);
        l.h(false);
    }

    /**
     * One entry per axis label, in label order. Absent or null values become 0, and map keys that
     * are not labels are ignored. This overload builds the data, then passes it to
     * setData(radarData).
     */
    public void setData(final Map<String, Float> data) {

        Map<String, Float> localData = data;
        if (localData == null) localData = new HashMap<>();

        ArrayList<RadarEntry> entries = new ArrayList<>();
        float maxVal = 0f;
        for (int i = 0; i < axisLabels.length; ++i) {
            if (localData.get(axisLabels[i]) == null) {
                entries.add(new RadarEntry(0f));
            } else {
                entries.add(new RadarEntry(localData.get(axisLabels[i])));
                maxVal = Math.max(maxVal, localData.get(axisLabels[i]));
            }
        }

        // The largest value is raised by 1%, so 50 becomes 50.5. If there are no positive values,
        // 18 is used. Negative values never raise maxVal because it starts at 0.
        if (maxVal > 0f) {
            maxVal *= 1.01f;
        } else {
            maxVal = 18f;
        }

        getYAxis().f(maxVal);
        // The label is fixed, whatever data is passed.
        final String dataSetLabel = "Last Week";
        r dataSet = new r(entries, dataSetLabel);
        dataSet.h(Color.parseColor("#EA3323"));
        dataSet.m(Color.rgb(255, 255, 255));
        dataSet.g(false);
        dataSet.o(180);
        dataSet.j(1f);
        dataSet.e(true);
        dataSet.j(false);

        ArrayList<j> dataSets = new ArrayList<>();
        dataSets.add(dataSet);

        q radarData = new q(dataSets);
        radarData.b(8f);
        radarData.a(false);
        radarData.c(Color.WHITE);

        setData(radarData);

        invalidate();
    }

}
