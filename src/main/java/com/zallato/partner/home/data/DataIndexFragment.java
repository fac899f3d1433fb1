/*
 * Hosts a two-page ViewPager with news first and product charts second, under a pair of tab
 * headers and a month picker strip. initViews builds the pages, the adapter and every click and
 * page listener. The page listener is where the header styling switches and the picker strip is
 * shown; the header clicks only move the pager, so their effects pass through that listener. The
 * month chooser is built lazily on first use. Each chosen month goes both to the result label and
 * to the chart page, and the adapter keeps the current instance of that page in
 * productChartFragment.
 */
package com.zallato.partner.home.data;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.calvitia.lib.snt_calendar_chooser.CalendarChooser;
import com.calvitia.lib.snt_calendar_chooser.ChooserMode;
import com.calvitia.lib.snt_calendar_chooser.ChooserConfig2;
import com.calvitia.lib.snt_calendar_chooser.DayDecorator;
import com.calvitia.lib.snt_calendar_chooser.OnDateSelectedListener;
import com.zallato.partner.R;
import com.zallato.partner.home.data.productchart.ProductChartFragment;
import com.zallato.partner.icac.news.home.NewsHomeFragment;
import com.zallato.core.base.ui.IBaseFragment;
import com.calvitia.lib.snt_image_browser.ZoomOutPageTransformer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DataIndexFragment extends IBaseFragment<DataIndexView, DataIndexPresenter> implements DataIndexView {

    /**
     * Tab codes for selectTab: TYPE_NEWS matches pager page 0 and TYPE_DATA matches page 1.
     */
    private static final int TYPE_NEWS = 1;
    private static final int TYPE_DATA = 2;

    @Bind(R.id.layout_news)
    View mNewsLayout;
    @Bind(R.id.layout_data)
    View mDataLayout;
    @Bind(R.id.view_news)
    View mNewsView;
    @Bind(R.id.view_data)
    View mDataView;
    @Bind(R.id.tv_news)
    TextView mNewsTv;
    @Bind(R.id.tv_data)
    TextView mDataTv;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.ll_calendar)
    LinearLayout calendarLL;
    @Bind(R.id.txt_type_choice_result)
    TextView typeChoiceResultTV;
    @Bind(R.id.iv_date_last)
    ImageView dateLastIV;
    @Bind(R.id.iv_date_next)
    ImageView dateNextIV;

    /**
     * Last result passed to showSelectedDate; null until a month is first chosen.
     */
    private ChooserConfig2 selectedDate;
    /**
     * Created on the first getChooser call and reused afterwards.
     */
    private CalendarChooser chooser;
    /**
     * getItem indexes fragments by position while getCount comes from titles, so the two lists
     * must stay the same length.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Chart page that receives chosen months; instantiateItem replaces it with the instance the
     * pager actually shows.
     */
    private ProductChartFragment productChartFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_index;
    }

    @Override
    public DataIndexPresenter createPresenter() {
        return null;
    }

    @Override
    public DataIndexView createViewContract() {
        return null;
    }

    @Override
    protected void initViews(View parent) {
        // The order of these pages fixes the positions used elsewhere: 0 is news and 1 is the
        // chart, and both onPageSelected and the header clicks hard-code those numbers.
        titles = new ArrayList<>();
        titles.add("资讯");
        titles.add("产品数据");
        fragments = new ArrayList<>();
        fragments.add(NewsHomeFragment.newInstance());
        productChartFragment = ProductChartFragment.newInstance();
        fragments.add(productChartFragment);

        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // FragmentPagerAdapter can return a fragment the FragmentManager restored rather
                // than the one in the list, so the real chart instance is captured here for date
                // forwarding.
                Object item = super.instantiateItem(container, position);
                if (item instanceof ProductChartFragment) {
                    productChartFragment = (ProductChartFragment) item;
                }
                return item;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the ViewPager treat every page as changed whenever the
                // adapter notifies a data change.
                return POSITION_NONE;
            }
        };

        // Starts hidden because the news page shows first; INVISIBLE keeps the strip's layout
        // space.
        calendarLL.setVisibility(View.INVISIBLE);
        typeChoiceResultTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three date controls go through getChooser, so whichever one is tapped first
                // builds the chooser.
                getChooser().show();
            }
        });

        dateLastIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getChooser().previous();
            }
        });

        dateNextIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getChooser().next();
            }
        });

        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 covers both pages, so neither page's fragment is destroyed when the other
        // is selected.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Position 1 is the chart page; init runs every time that page is selected, not
                // just the first time.
                if (position == 1) {
                    calendarLL.setVisibility(View.VISIBLE);
                    getChooser().init();
                    selectTab(TYPE_DATA);
                } else {
                    calendarLL.setVisibility(View.INVISIBLE);
                    selectTab(TYPE_NEWS);
                }
            }

        });

        mNewsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only moves the pager; the tab styling follows through onPageSelected.
                viewPager.setCurrentItem(0, true);
            }
        });


        mDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(1, true);
            }
        });


        // The page listener is not called for the starting page, so the initial tab style is
        // applied directly.
        selectTab(TYPE_NEWS);
    }

    /**
     * Makes the chosen tab's label 24 sp and bold and the other tab's label 17 sp and plain, and
     * shows only the chosen tab's indicator view. Any other type value changes nothing.
     */
    private void selectTab(int type) {
        switch (type) {
            case TYPE_NEWS:
                mNewsTv.setTextSize(24);
                mNewsTv.setTypeface(Typeface.DEFAULT_BOLD);
                mDataTv.setTextSize(17);
                mDataTv.setTypeface(Typeface.DEFAULT);
                mNewsView.setVisibility(View.VISIBLE);
                mDataView.setVisibility(View.GONE);
                break;
            case TYPE_DATA:
                mDataTv.setTextSize(24);
                mDataTv.setTypeface(Typeface.DEFAULT_BOLD);
                mNewsTv.setTextSize(17);
                mNewsTv.setTypeface(Typeface.DEFAULT);
                mDataView.setVisibility(View.VISIBLE);
                mNewsView.setVisibility(View.GONE);
                break;
        }
    }

    private CalendarChooser getChooser() {
        if (chooser == null) {
            // Builds the chooser in month mode, starting at the current time with getCalendar's
            // current time as the max date. Labels show year and month joined by a dash, while
            // values use six digits with no separator; both use the China locale.
            chooser = new CalendarChooser.Builder(getActivity())
                    .setMode(ChooserMode.MONTH)
                    .setStartDate(Calendar.getInstance())
                    .setMaxDate(getCalendar())
                    .setDisplayFormat(new SimpleDateFormat("yyyy-MM", Locale.CHINA))
                    .setValueFormat(new SimpleDateFormat("yyyyMM", Locale.CHINA))
                    .setDialogLayout(R.layout.yz_month_date_choice_dialog)
                    .setItemLayout(R.layout.item_month_date_choice_yz)
                    .setDayDecorator(new DayDecorator() {
                        @Override
                        public void decorateDay(int position, View dayView, int type) {
                            // Each month cell is restyled from scratch on every call, so every
                            // branch sets all four views and none relies on the cell's previous
                            // state.
                            View contentLayout = dayView.findViewById(R.id.ll_content);
                            View selectLayout = dayView.findViewById(R.id.fl_select);
                            TextView titleView = (TextView) dayView.findViewById(R.id.txt_title);
                            TextView unitView = (TextView) dayView.findViewById(R.id.txt_unit);
                            // 1: selected item, 5: disabled item, anything else: normal item
                            if (type == 1) {
                                titleView.setTextColor(Color.WHITE);
                                unitView.setTextColor(Color.WHITE);
                                contentLayout.setBackgroundColor(Color.TRANSPARENT);
                                selectLayout.setBackgroundResource(R.drawable.bg_date_item_select);
                            } else if (type == 5) {
                                titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.dateTxtDisableColor));
                                unitView.setTextColor(ContextCompat.getColor(getContext(), R.color.dateTxtDisableColor));
                                contentLayout.setBackgroundColor(Color.TRANSPARENT);
                                selectLayout.setBackgroundColor(Color.TRANSPARENT);
                            } else {
                                titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.dateTxtColor));
                                unitView.setTextColor(ContextCompat.getColor(getContext(), R.color.dateTxtColor));
                                contentLayout.setBackgroundColor(Color.TRANSPARENT);
                                selectLayout.setBackgroundColor(Color.TRANSPARENT);
                            }
                        }
                    })
                    .setOnDateSelectedListener(new OnDateSelectedListener() {

                        @Override
                        public void onDateSelected(ChooserConfig2 result) {
                            // The label updates first; the chart page is skipped if it has not
                            // been instantiated yet.
                            showSelectedDate(result);
                            if (productChartFragment != null) {
                                productChartFragment.onDateSelected(result);
                            }
                        }

                    }).build();
        }
        return chooser;
    }

    /**
     * Returns a new Calendar at the current moment on each call; getChooser passes it as the max
     * date.
     */
    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        return calendar;
    }

    private void showSelectedDate(ChooserConfig2 result) {
        // The label text comes from getResetText on the chooser result.
        typeChoiceResultTV.setText(result.getResetText());
        this.selectedDate = result;
    }
}
