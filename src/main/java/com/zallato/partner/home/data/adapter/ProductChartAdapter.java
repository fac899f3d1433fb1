/*
 * Shows products in a RecyclerView, each row with its name, bar code, budget progress, label tags
 * and a one-month line chart, plus an optional footer row for paging. When load-more is enabled,
 * the item count gains one extra position past the product list; getItemViewType and
 * onBindViewHolder both route that position to the footer. The shared `loading` flag blocks repeat
 * page requests: it is set by bindProduct near the list end or by a footer click, and only cleared
 * by resetLoading or setLoadMoreEnabled. The chart's x axis counts days from the first day of the
 * month of the calendar's start date, and dayCount is derived from that same month.
 */
package com.zallato.partner.home.data.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.custom.AppLineChart;
import com.github.mikephil.charting.data.Entry;
import com.calvitia.lib.snt_calendar_chooser.ChooserConfig2;
import com.zallato.partner.R;
import com.zallato.partner.home.data.entity.ProductChartItem;
import com.zallato.partner.pub.adapter.AdapterBinder;
import com.zallato.partner.pub.util.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ProductChartAdapter extends RecyclerView.Adapter<ProductChartAdapter.ProductViewHolder> {
    private static final int TYPE_PRODUCT = 0;
    private static final int TYPE_FOOTER = 1;
    private LayoutInflater inflater;
    private List<ProductChartItem> products;
    private Activity activity;
    private OnProductClickListener clickListener;
    private ChooserConfig2 calendar;
    /**
     * Replaced in the constructor and in setCalendar by the month length minus one, so a 31-day
     * month gives 30, the last zero-based day index.
     */
    private int dayCount = 30;
    private boolean loading, loadMoreEnabled;
    private AdapterBinder loadMoreListener;

    public ProductChartAdapter(Activity activity, ChooserConfig2 calendar, OnProductClickListener clickListener) {
        this.inflater = LayoutInflater.from(activity);
        this.products = new ArrayList<>();
        this.activity = activity;
        this.calendar = calendar;
        // A calendar with a null start date fails here, so one must be set before the adapter is
        // built.
        this.dayCount = calendar.getStartDate().getActualMaximum(Calendar.DAY_OF_MONTH) - 1;
        this.clickListener = clickListener;
    }

    public AdapterBinder getLoadMoreListener() {
        return loadMoreListener;
    }

    public void setLoadMoreListener(AdapterBinder loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Must be called after a page request finishes, or no further page is requested by scrolling
     * or by the footer.
     */
    public void resetLoading() {
        loading = false;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    /**
     * Clears the loading flag too, so turning paging off and on again starts with no pending
     * request.
     */
    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        resetLoading();
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public ChooserConfig2 getCalendar() {
        return calendar;
    }

    /**
     * Later binds and x labels use the new month, since formatXLabel reads this field each time it
     * runs; rows already on screen keep their old chart until rebound.
     */
    public void setCalendar(ChooserConfig2 calendar) {
        this.calendar = calendar;
        this.dayCount = calendar.getStartDate().getActualMaximum(Calendar.DAY_OF_MONTH) - 1;
    }

    public List<ProductChartItem> getProducts() {
        return products;
    }

    /**
     * Swaps the list reference only; the RecyclerView is not notified here, so the caller must
     * trigger a refresh.
     */
    public void setProducts(List<ProductChartItem> products) {
        this.products = products;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The footer holder extends ProductViewHolder, so both view types fit the adapter's single
        // holder type.
        if (i == TYPE_FOOTER) {
            View view = this.inflater.inflate(R.layout.item_footer, parent, false);
            return new FooterViewHolder(view);
        } else {
            View view = this.inflater.inflate(R.layout.item_product_chart_list, parent, false);
            return new ProductViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        if (this.loadMoreEnabled) {
            // With paging on, the only position at or past the list size is the footer, at index
            // products.size().
            if (position >= this.products.size()) {
                bindFooter(holder, position);
            } else {
                bindProduct(holder, position);
            }
        } else {
            bindProduct(holder, position);
        }
    }

    /**
     * Runs on every rebind, so the text follows the current loading flag: a spinner while a
     * request is pending, otherwise a tap prompt.
     */
    private void bindFooter(ProductViewHolder holder, int pos) {
        FooterViewHolder footerHolder = (FooterViewHolder) holder;
        if (null != this.loadMoreListener) {
            footerHolder.loadMoreListener = this.loadMoreListener;
        }
        // The footer needs the adapter so its click can set the shared loading flag and pass the
        // adapter to the listener.
        footerHolder.adapter = this;
        if (this.loading) {
            footerHolder.progressBar2.setVisibility(View.VISIBLE);
            footerHolder.titleView.setText("正在加载更多...");
        } else {
            footerHolder.progressBar2.setVisibility(View.GONE);
            footerHolder.titleView.setText("点击加载更多");
        }
    }

    private void bindProduct(ProductViewHolder holder, int pos) {
        // close to the end of the list: request the next page once
        if (this.loadMoreEnabled && !this.loading && this.products.size() - pos < 4) {
            this.loading = true;
            if (null != this.loadMoreListener) {
                this.loadMoreListener.bindAdapter(this);
            }
        }

        ProductChartItem productChartItem = this.products.get(pos);
        holder.productNameView.setText(productChartItem.getProductName());
        holder.productCodeView.setText("[" + productChartItem.getProductBarCode() + "]");
        holder.progressBar.setProgress(productChartItem.getBudgetPercentage());
        holder.progressView.setText("占用：" + productChartItem.getBudgetFinished());
        holder.remainingView.setText("剩余：" + productChartItem.getBudgetLeft());
        holder.item = productChartItem;
        // Recycled holders keep old tag views, which addTags clears before adding the new labels.
        addTags(holder.tagsLayout, productChartItem.getLabels());

        // A new callback is attached on every bind, so it always reads the current calendar and
        // activity rather than those of an earlier bind.
        holder.chart.setupChart(R.layout.chart_marker_view, this.dayCount, new AppLineChart.ChartCallback() {

            @Override
            public void onChartDataReady() {
            }

            @Override
            public void refreshMarker(View custom, List<com.github.mikephil.charting.custom.MarkerSeries> seriesInfos, Entry e, Highlight h) {
                // Builds one marker line per series that has a point at the touched day; the date
                // shown is taken from the last matching series, and stays empty if none match.
                if (null != seriesInfos && seriesInfos.size() > 0) {
                    TextView datetimeView = (TextView) custom.findViewById(R.id.txt_datetime);
                    LinearLayout contentLayout = (LinearLayout) custom.findViewById(R.id.ll_content);
                    contentLayout.removeAllViews();
                    String date = "";
                    for (com.github.mikephil.charting.custom.MarkerSeries seriesInfo : seriesInfos) {
                        com.github.mikephil.charting.custom.MarkerSeries.Point currentValue =
                                seriesInfo.getPoints().get("" + (int) Math.floor(e.getX()));
                        if (null != currentValue) {
                            date = currentValue.getDate();
                            View child = LayoutInflater.from(activity).inflate(R.layout.item_coord, null);
                            ImageView iconView = ((ImageView) child.findViewById(R.id.iv_tag));
                            TextView titleView = (TextView) child.findViewById(R.id.txt_title);
                            iconView.setColorFilter(seriesInfo.getColor());
                            titleView.setText(seriesInfo.getTitle() + "：" + currentValue.getValue());
                            contentLayout.addView(child);
                        }
                    }
                    datetimeView.setText(date);
                }
            }

            @Override
            public String formatXLabel(float value, com.github.mikephil.charting.components.AxisBase axis) {
                Calendar start = calendar.getStartDate();
                Calendar currentDate = Calendar.getInstance();
                currentDate.set(start.get(Calendar.YEAR), start.get(Calendar.MONTH), 1);
                // Starts from the first of the start month and adds the axis value in days: value
                // 0 gives the 1st, value 14 gives the 15th.
                currentDate.add(Calendar.DAY_OF_MONTH, (int) value);
                return new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(currentDate.getTime());
            }

            @Override
            public com.github.mikephil.charting.custom.RecordAnalysis analyze(com.github.mikephil.charting.custom.ChartRecord record) {
                com.github.mikephil.charting.custom.RecordAnalysis result = new com.github.mikephil.charting.custom.RecordAnalysis();
                Map<Integer, Float> values = new HashMap<>();
                Map details = new HashMap<>();

                // Turns raw rows into chart values keyed by zero-based day of month, plus marker
                // points keyed by the same index as a string.
                if (record.getRows() != null) {
                    for (Map<String, String> raw : record.getRows()) {
                        String value = raw.get("value");
                        // Rows whose value is empty or the literal text "null" are skipped, so
                        // that day has no point rather than a zero.
                        if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
                            String date = raw.get("dateYmd");
                            Calendar current = Calendar.getInstance();
                            try {
                                current.setTime(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(date));
                                String usefulDate = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(current.getTime());
                                // Only the day of month is kept, so a row dated the 15th lands on
                                // index 14 whatever its month; two rows for the same day leave the
                                // later one.
                                int intraDay = current.get(Calendar.DAY_OF_MONTH) - 1;
                                values.put(intraDay, Float.parseFloat(value));
                                details.put("" + intraDay, new com.github.mikephil.charting.custom.MarkerSeries.Point(usefulDate, value));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
                result.setPoints(details);
                result.setValues(values);
                return result;
            }
        });

        // The item's raw rows go in as a single untitled record, which the chart passes back
        // through analyze above.
        com.github.mikephil.charting.custom.ChartRecord rawRecord = new com.github.mikephil.charting.custom.ChartRecord();
        rawRecord.setTitle("");
        rawRecord.setId("-1");
        rawRecord.setRows(productChartItem.getChart());
        List<com.github.mikephil.charting.custom.ChartRecord> records = new ArrayList<>();
        records.add(rawRecord);
        holder.chart.setLineFadeDrawable(R.drawable.product_line_chart_fade);
        holder.chart.setPrimaryColor("#EAA44F");
        holder.chart.setLineWidth(2f);
        // The same dayCount as in setupChart, so the data and the axis cover the same number of
        // days.
        holder.chart.setChartData(records, this.dayCount);
        holder.chart.getLegend().setEnabled(false);
        holder.chart.getXAxis().setTextColor(Color.parseColor("#C0C0C0"));
        holder.chart.getAxisLeft().setTextColor(Color.parseColor("#C0C0C0"));
    }

    /**
     * Each label becomes a white text chip with a fixed minimum width and a right margin; the loop
     * assumes the label list is not null.
     */
    private void addTags(LinearLayout parent, List<String> labels) {
        parent.removeAllViews();
        for (String label : labels) {
            final TextView labelView = new TextView(this.activity);
            labelView.setText(label);
            labelView.setMinWidth(DensityUtil.dpToPx(40f));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, DensityUtil.dpToPx(15f), 0);
            labelView.setLayoutParams(layoutParams);
            labelView.setTextSize(13f);
            labelView.setTextColor(Color.parseColor("#FFFFFF"));
            labelView.setPadding(DensityUtil.dpToPx(15f), DensityUtil.dpToPx(3f), DensityUtil.dpToPx(15f), DensityUtil.dpToPx(3f));
            labelView.setGravity(Gravity.CENTER);
            labelView.setBackgroundResource(R.drawable.bg_product_chart_tag);
            parent.addView(labelView);
        }
    }

    @Override
    public int getItemCount() {
        // The extra position exists only while paging is on, which is what makes room for the
        // footer.
        if (this.loadMoreEnabled) {
            return this.products.size() + 1;
        }
        return this.products.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (this.loadMoreEnabled) {
            if (position >= this.products.size()) {
                return TYPE_FOOTER;
            }
            return TYPE_PRODUCT;
        } else {
            return TYPE_PRODUCT;
        }
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView productNameView, productCodeView, progressView, remainingView;
        AppLineChart chart;
        ProgressBar progressBar;
        LinearLayout tagsLayout, infoLayout;
        /**
         * Set on each bind so the click listener reports the product currently shown, not the one
         * the holder was created for.
         */
        private ProductChartItem item;

        public ProductViewHolder(View view) {
            super(view);
            this.productNameView = view.findViewById(R.id.txt_product_name);
            this.productCodeView = view.findViewById(R.id.txt_product_code);
            this.progressBar = view.findViewById(R.id.protocol_progress_bar);
            this.progressView = view.findViewById(R.id.txt_progress);
            this.remainingView = view.findViewById(R.id.txt_progress_last);
            this.tagsLayout = view.findViewById(R.id.ll_tags);
            this.chart = view.findViewById(R.id.line_chart);
            this.infoLayout = view.findViewById(R.id.ll_product_info);
            this.infoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls the listener passed to the constructor, so that listener must not be
                    // null.
                    clickListener.onProductClick(item);
                }
            });
        }
    }

    public class FooterViewHolder extends ProductViewHolder implements View.OnClickListener {
        TextView titleView;
        ProgressBar progressBar2;
        boolean loading;
        ProductChartAdapter adapter;
        AdapterBinder loadMoreListener;

        FooterViewHolder(View view) {
            super(view);
            this.progressBar2 = view.findViewById(R.id.progress);
            this.titleView = view.findViewById(R.id.txt_title);
            view.setOnClickListener(this);
        }

        /**
         * Clicks are ignored while a request is pending or when no listener has been handed over
         * by bindFooter.
         */
        @Override
        public void onClick(View v) {
            if (null != this.loadMoreListener && !this.adapter.loading) {
                // Sets the adapter's flag, not this holder's own, so scroll-triggered and
                // click-triggered requests block each other.
                this.adapter.loading = true;
                this.loadMoreListener.bindAdapter(this.adapter);
            }
        }
    }

    public interface OnProductClickListener {
        void onProductClick(ProductChartItem product);
    }
}
