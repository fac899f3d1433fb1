/*
 * Wraps the library pie chart for a list of string maps, with one slice per map. setupPieChart
 * stores which keys hold each slice's label and numeric value, and styles a donut chart with
 * percent values and a legend drawn inside the chart. It registers a selection listener that shows
 * the chosen record as centre text, then calls setPieData to build the slices. Both the listener
 * and setPieData depend on slices being added in list order.
 */
package com.github.mikephil.charting.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppPieChart extends PieChart {

    private String labelKey;
    private String valueKey;
    private String dataSetLabel;

    public AppPieChart(Context context) {
        super(context);
    }

    public AppPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppPieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * records is captured by the selection listener, and h.getX() is used as an index into it. That
     * works because slices are created in records order. Any exception during lookup is printed,
     * and the centre text stays as it was.
     */
    public void setupPieChart(final List<Map<String, String>> records, String labelKeyName, String valueKeyName, String dataSetTitle) {
        // These keys must be stored before setPieData runs, because it reads them to build each
        // entry.
        this.labelKey = labelKeyName;
        this.valueKey = valueKeyName;
        this.dataSetLabel = dataSetTitle;

        // Slices show their share of the total; with the PercentFormatter set on the data, the
        // value labels read as percentages.
        setUsePercentValues(true);
        getDescription().setEnabled(false);

        // The left offset of 50 is much larger than the others; the legend is drawn inside the
        // chart at the top left.
        setExtraOffsets(50, 10, 5, 10);
        setDragDecelerationFrictionCoef(0.95f);

        // Centre text starts hidden and is only turned on by a selection.
        setDrawCenterText(false);
        setDrawHoleEnabled(true);
        setHoleColor(Color.WHITE);

        setTransparentCircleColor(Color.WHITE);
        setTransparentCircleAlpha(110);

        // The transparent ring spans 58 to 61 percent of the radius, just outside the hole.
        setHoleRadius(58f);
        setTransparentCircleRadius(61f);

        setRotationAngle(0);
        setRotationEnabled(true);
        setHighlightPerTapEnabled(true);

        setDrawEntryLabels(false);

        setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                try {
                    Map<String, String> data = records.get((int) h.getX());
                    setDrawCenterText(true);
                    setCenterText(data.get(labelKey) + "\n" + data.get(valueKey));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected() {
                // Clearing a selection hides and empties the centre text again.
                setDrawCenterText(false);
                setCenterText("");
            }
        });

        setPieData(records);

        animateY(500, Easing.EaseInOutQuad);

        Legend l = getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        // entry label styling
        setEntryLabelColor(Color.WHITE);
        setEntryLabelTextSize(12f);
    }

    private void setPieData(List<Map<String, String>> records) {
        // Null records leave the chart's existing data as it is.
        if (records == null) return;

        ArrayList<PieEntry> pieEntries = new ArrayList<>();

        for (int i = 0; i < records.size(); i++) {
            Map<String, String> dataMap = records.get(i);

            // A missing value becomes 0, which gives a zero-size slice. A value that is not a
            // number makes Float.parseFloat throw, and the exception reaches the caller.
            pieEntries.add(
                    new PieEntry(
                            Float.parseFloat(dataMap.get(valueKey) == null ? "0" : dataMap.get(valueKey)),
                            dataMap.get(labelKey)
                    )
            );
        }

        PieDataSet dataSet = new PieDataSet(pieEntries, dataSetLabel);
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0f, 40f));
        dataSet.setSelectionShift(15f);

        // add a lot of colors
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.rgb(118, 176, 255));
        colors.add(Color.rgb(255, 131, 138));
        colors.add(Color.rgb(255, 173, 131));
        colors.add(Color.rgb(126, 139, 236));
        colors.add(Color.rgb(153, 210, 126));
        colors.add(Color.rgb(212, 212, 212));

        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        //set up data
        PieData piedata = new PieData(dataSet);
        piedata.setValueFormatter(new PercentFormatter());
        piedata.setValueTextSize(11f);
        piedata.setValueTextColor(Color.WHITE);
        setData(piedata);

        // undo all highlights
        highlightValues((Highlight[]) null);
        invalidate();
    }
}
