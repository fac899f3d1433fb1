/*
 * Hosts the credit application screen: a ViewPager of credit list fragments with a tab bar, a date
 * range filter, the partner's credit level and a pending-count badge. onReady sets up the pager
 * with a range from seven days ago to today, then asks CreditLevelPresenter for the level, which
 * comes back in onCreditLevelResult. The search button pushes the displayed dates into every list
 * fragment the adapter holds. The toolbar's right action toggles batch mode, which is broadcast to
 * the fragments through EventBus, and activity results are forwarded to all held fragments.
 */
package com.zallato.partner.credit;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.calvitia.lib.snt_calendar_chooser.CalendarChooser;
import com.calvitia.lib.snt_calendar_chooser.ChooserConfig2;
import com.calvitia.lib.snt_calendar_chooser.ChooserMode;
import com.calvitia.lib.snt_calendar_chooser.OnDateSelectedListener;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.partner.credit.adapter.CreditPageAdapter;
import com.zallato.partner.credit.entity.CreditLevelInfo;
import com.zallato.partner.pdf.PdfActivity;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.util.DateUtil;
import com.calvitia.lib.snt_image_browser.ZoomOutPageTransformer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class CreditManageActivity extends IBaseActivity implements CreditLevelView {
    @Bind(R.id.vp_credit_list)
    ViewPager vpCreditList;
    @Bind(R.id.tablayout)
    TabLayout tablayoutTop;
    @Bind(R.id.tv_num_dqr)
    TextView tvNumDQR;
    @Bind(R.id.tv_credit_level)
    TextView tvCreditLevel;
    @Bind(R.id.tv_begin_date)
    TextView tvBeginDate;
    @Bind(R.id.tv_end_date)
    TextView tvEndDate;
    @Bind(R.id.tv_credit_des)
    TextView tvCreditDes;

    /**
     * Start and end of the range. onReady sets them and the chooser's selection replaces them,
     * while searches read the dates from the TextViews.
     */
    private Calendar beginCalendar;
    private Calendar endCalendar;
    private CalendarChooser dateChooser;

    CreditPageAdapter creditPageAdapter;
    /**
     * Batch selection state, flipped by the toolbar action; it persists across page switches so
     * returning to page 0 restores the matching label.
     */
    private boolean batchMode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit;
    }

    @Override
    public BasePresenter createPresenter() {
        // onReady casts the presenter to CreditLevelPresenter, so this must keep returning one.
        return createCreditLevelPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        // Returns this activity, so level results from the presenter land in onCreditLevelResult.
        return getLevelView();
    }

    @Override
    protected void onReady() {
        setToolbarTitle("信用申请");
        setToolbarRightText("批量申请");
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State flips before the post, so every subscriber receives the new mode in
                // CheckModeEvent.
                batchMode = !batchMode;
                setToolbarRightText(batchMode ? "取消批量" : "批量申请");
                EventBus.getDefault().post(new CreditInfoListFragment.CheckModeEvent(batchMode));
            }
        });

        beginCalendar = Calendar.getInstance();
        // Default range is the last seven days; opened on the 10th, it runs from the 3rd to the
        // 10th, and the adapter receives both as formatted strings.
        beginCalendar.add(Calendar.DATE, -7);
        endCalendar = Calendar.getInstance();
        creditPageAdapter = new CreditPageAdapter(getSupportFragmentManager(),
                DateUtil.formatDate(beginCalendar.getTime()), DateUtil.formatDate(endCalendar.getTime()));
        vpCreditList.setAdapter(creditPageAdapter);
        // Keeps up to two pages on each side of the current one alive instead of the default one,
        // so their fragments keep state while the user swipes.
        vpCreditList.setOffscreenPageLimit(2);
        vpCreditList.setPageTransformer(true, new ZoomOutPageTransformer());
        vpCreditList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Batch mode applies only to the first page. Other pages hide the action by
                // setting empty text, and page 0 restores the label for the current mode.
                if (position == 0) {
                    setToolbarRightText(batchMode ? "取消批量" : "批量申请");
                } else {
                    setToolbarRightText("");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tablayoutTop.setupWithViewPager(vpCreditList);

        tvBeginDate.setText(formatDate(beginCalendar));
        tvEndDate.setText(formatDate(endCalendar));

        ((CreditLevelPresenter) presenter).loadLevelInfo();
    }

    public CreditLevelPresenter createCreditLevelPresenter() {
        return new CreditLevelPresenter();
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    /**
     * The badge hides at zero but its text is still set, so showing it again takes another call
     * with a nonzero count.
     */
    public void setPendingCount(int count) {
        if (count == 0) {
            tvNumDQR.setVisibility(View.GONE);
        } else {
            tvNumDQR.setVisibility(View.VISIBLE);
        }
        tvNumDQR.setText(count + "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every held fragment gets the result whatever the request code, so each fragment has to
        // filter by request code itself.
        SparseArray<Fragment> fragments = creditPageAdapter.getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(fragments.keyAt(i));
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick({R.id.tv_begin_date, R.id.tv_end_date, R.id.tv_credit_des, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_begin_date:
            case R.id.tv_end_date:
                // Both date fields open the same range chooser, which sets the begin and end dates
                // together.
                getDateChooser().show();
                break;
            case R.id.tv_credit_des:
                PdfActivity.startWithTitle(this, "合作伙伴廉政信用体系", "https://docs.example/app/credit_description.pdf");
                break;
            case R.id.btn_search:
                //通知两个界面刷新当前界面
                SparseArray<Fragment> fragments = creditPageAdapter.getFragments();
                // Dates are read from the TextViews as formatted strings, so the query matches
                // what the user sees; showLoading runs once per matching fragment.
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment fragment = fragments.get(fragments.keyAt(i));
                    if (fragment instanceof CreditInfoListFragment) {
                        showLoading("");
                        ((CreditInfoListFragment) fragment).updateQuery(tvBeginDate.getText().toString(),
                                tvEndDate.getText().toString());
                    } else if (fragment instanceof CreditInfoListFragment2) {
                        showLoading("");
                        ((CreditInfoListFragment2) fragment).updateQuery(tvBeginDate.getText().toString(),
                                tvEndDate.getText().toString());
                    }
                }
                break;
        }
    }

    private CalendarChooser getDateChooser() {
        // Built once and reused; its bounds come from the calendars held at first use.
        if (dateChooser == null) {
            dateChooser = new CalendarChooser.Builder(this)
                    .setMode(ChooserMode.DAY_SCOPE)
                    .setMinDate(beginCalendar)
                    .setMaxDate(endCalendar)
                    .setDisplayFormat(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                    .setValueFormat(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                    .setOnDateSelectedListener(new OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(ChooserConfig2 config) {
                            // Either end may be null in the chooser's result, and a null end keeps
                            // its previous value.
                            if (config.getMinDate() != null) {
                                beginCalendar = config.getMinDate();
                                tvBeginDate.setText(formatDate(config.getMinDate()));
                            }
                            if (config.getMaxDate() != null) {
                                endCalendar = config.getMaxDate();
                                tvEndDate.setText(formatDate(config.getMaxDate()));
                            }
                        }
                    }).build();
        }
        return dateChooser;
    }

    private String formatDate(Calendar calendar) {
        return DateUtil.formatDate(calendar.getTime());
    }

    @Override
    public void onCreditLevelResult(boolean isSuccess, String info, ArrayList<CreditLevelInfo> data) {
        if (isSuccess) {
            // Only the first entry's level name is shown; an empty successful result leaves the
            // text unchanged.
            if (data != null && data.size() > 0) {
                tvCreditLevel.setText("信用等级：" + data.get(0).getReputationLevelName());
            }
        } else {
            showToast(info);
        }
    }

    public CreditLevelView getLevelView() {
        return this;
    }
}
