/*
 * Shows one tab of settlements as a paged list. tabType (1, 2 or 3) picks the request type, the
 * date label on each row and whether the month bar is shown. Requests go from onViewStateChanged
 * or the adapter's loadMore to SettlementListPresenter, and results come back through
 * onSettlementListLoaded, which updates pageIndex, noMoreData and the adapter. A month picked in
 * the calendar chooser is stored in selectedDate and triggers a reload. A sticky StampCount event
 * can name a settlement id, and that settlement's detail screen opens as soon as a loaded page
 * contains it.
 */
package com.zallato.partner.home.mine.settlement;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.calvitia.lib.snt_calendar_chooser.CalendarChooser;
import com.calvitia.lib.snt_calendar_chooser.ChooserConfig2;
import com.calvitia.lib.snt_calendar_chooser.ChooserMode;
import com.calvitia.lib.snt_calendar_chooser.DayDecorator;
import com.calvitia.lib.snt_calendar_chooser.OnDateSelectedListener;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.GRecyclerView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.settlement.entity.SettlementInfo;
import com.zallato.core.base.ui.IBaseRefreshFragment;
import com.zallato.partner.pub.model.StampCount;
import com.zallato.partner.pub.util.DateUtil;
import com.zallato.partner.pub.widget.DividerDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettlementList2Fragment extends IBaseRefreshFragment implements SettlementListView {
    @Bind(R.id.gr_settlement_list)
    GRecyclerView grSettlementList;
    @Bind(R.id.ll_date_choice)
    LinearLayout llDateChoice;
    @Bind(R.id.empty_view)
    View emptyView;
    @Bind(R.id.iv_date_last)
    ImageView ivDateLast;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.iv_date_next)
    ImageView ivDateNext;

    /**
     * Set by newInstance before initViews reads it; getRequestType maps it to the code sent to the
     * server.
     */
    private int tabType;
    private BaseAdapter<SettlementInfo> adapter;
    /**
     * Last page number the server confirmed; loadMore asks for pageIndex + 1, and
     * onViewStateChanged resets it to 1.
     */
    private int pageIndex;
    /**
     * Set once a page comes back empty so that loadMore stops requesting; cleared on each reload
     * from page one.
     */
    private boolean noMoreData;

    private CalendarChooser calendarChooser;

    /**
     * Read without a null check in loadMore and onViewStateChanged, so it must be set before
     * either runs.
     */
    private ChooserConfig2 selectedDate;
    /**
     * Pending id from a StampCount event; 0 means none, and it stays set until a loaded row
     * matches it.
     */
    private long selectedId;//选中的ID

    /**
     * Sets tabType on the new fragment directly, before its views are built.
     */
    public static SettlementList2Fragment newInstance(int tabType) {
        SettlementList2Fragment settlementListFragment = new SettlementList2Fragment();
        settlementListFragment.setTabType(tabType);
        return settlementListFragment;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.common_layout_swipe_refresh;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settlement_list2;
    }

    @Override
    protected void initViews(View rootView) {
        // Registering first lets an already posted sticky StampCount reach onSettlementEvent at
        // once. If it arrives before the adapter exists, selectDetailById does nothing, and the id
        // waits for the first loaded page.
        EventBus.getDefault().register(this);
        pageIndex = 1;

        // Tabs 2 and 3 send a month with each request (see onViewStateChanged), so only they show
        // the date bar.
        if(tabType==2||tabType==3){
            llDateChoice.setVisibility(View.VISIBLE);
        }else{
            llDateChoice.setVisibility(View.GONE);
        }

        adapter = new BaseAdapter<SettlementInfo>(getActivity(),
                R.layout.item_settlement_info_2, new ArrayList<SettlementInfo>()) {
            @Override
            public void convert(ViewHolder viewHolder, SettlementInfo eInfo, int position) {
                viewHolder.setText(R.id.tv_settlement_order_no, eInfo.getSettlementCode());
                viewHolder.setText(R.id.tv_settlement_all_amount, eInfo.getInvoiceAmount());
                // Tab 1 shows gmtCreate. Tabs 2 and 3 take the payable or audit date from the
                // first detail entry, and show an empty string when the detail list is null or
                // empty.
                if(tabType==1){
                    viewHolder.setText(R.id.tv_date_label, "邮寄时间：");
                    viewHolder.setText(R.id.tv_date, eInfo.getGmtCreate());
                }else if(tabType==2){
                    viewHolder.setText(R.id.tv_date_label, "付款时间：");
                    List<SettlementInfo.PartnerSettlementDetailDTOListBean> infoList = eInfo.getPartnerSettlementDetailDTOList();
                    viewHolder.setText(R.id.tv_date, (infoList!=null&&infoList.size()>0)?infoList.get(0).getPayableDate():"");
                }else if(tabType==3){
                    viewHolder.setText(R.id.tv_date_label, "审核时间：");
                    List<SettlementInfo.PartnerSettlementDetailDTOListBean> infoList = eInfo.getPartnerSettlementDetailDTOList();
                    viewHolder.setText(R.id.tv_date, (infoList!=null&&infoList.size()>0)?infoList.get(0).getAuditDate():"");
                }
            }

            @Override
            public boolean loadMore() {
                if (noMoreData)//已经加载完所有数据
                    return false;

                // Requests the page after the last confirmed one for the chosen month. pageIndex
                // advances only when onSettlementListLoaded stores the server's currentPage, so a
                // failed request leaves it unchanged.
                showLoading("");
                String time = DateUtil.formatDate(selectedDate.getStartDate().getTime(), "yyyy-MM");
                ((SettlementListPresenter) presenter).loadSettlementList(time, pageIndex + 1, "" + getRequestType());
                return true;
            }

        };
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<SettlementInfo>() {
            @Override
            public void onItemClick(ViewGroup parent, View viewHolder, SettlementInfo itemData, int position) {
                SettlementDetailFinishActivity.start(getActivity(), itemData);
            }
        });
        grSettlementList.setEmptyView(emptyView);
        grSettlementList.setLoadMoreEnabled(true);
        grSettlementList.addItemDecoration(
                new DividerDecoration.Builder().setDividerHeight(2).build());
        grSettlementList.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getContext(), LinearLayoutManager.VERTICAL, false);
        grSettlementList.setLayoutManager(layoutManager);


        // Initialises the shared chooser before the first load; onViewStateChanged then requests
        // page 1 for this tab.
        getCalendarChooser().init();
        onViewStateChanged();

    }

    // request type sent to the server for each tab
    private int getRequestType(){
        // Tab 3 maps to code 5 rather than 3, and tab 1 and any unknown tab fall back to 1; for
        // example, tabType 3 is sent as the string "5".
        if(tabType==1){
            return  1;
        }else if(tabType==2){
            return  2;
        }else if(tabType==3){
            return  5;
        }
        return  1;
    }


    @Override
    public BasePresenter createPresenter() {
        // The presenter field therefore holds a SettlementListPresenter, which loadMore and
        // onViewStateChanged cast it to.
        return createPresenter22();
    }

    @Override
    public LoadView createViewContract() {
        return getListView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSettlementEvent(StampCount eventData) {
        // Only an event whose count equals this tab and whose stamp is non-zero is handled. Its
        // sticky copy is removed so it is not redelivered, and the fragment unregisters, so later
        // events are ignored until initViews registers it again. For example, count 2 with stamp
        // 57 on tab 2 sets selectedId to 57 and searches the rows already loaded.
        if(eventData!=null&&eventData.count==tabType&&eventData.stamp!=0){
            EventBus.getDefault().removeStickyEvent(eventData);
            EventBus.getDefault().unregister(this);

            selectedId=eventData.stamp;
            selectDetailById();
        }
    }

    /**
     * Opens the detail screen for the first loaded row whose id equals selectedId, then resets the
     * id to 0 so that screen opens only once. With no match the id stays pending, and
     * onSettlementListLoaded retries after each page arrives.
     */
    private synchronized void selectDetailById(){
        if(selectedId!=0&&adapter!=null&&adapter.getData()!=null&&adapter.getData().size()>0){
            for (SettlementInfo info:adapter.getData()) {
                if(info.getId()==selectedId){
                    selectedId=0;
                    SettlementDetailFinishActivity.start(getActivity(), info);
                    break;
                }
            }
        }
    }

    public SettlementListPresenter createPresenter22() {
        return new SettlementListPresenter();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK reloads through onLoadStart, the same call a month change makes; the
        // request code is not checked.
        if (resultCode == Activity.RESULT_OK) {
            onLoadStart();
        }
    }

    @Override
    public void onSettlementListLoaded(boolean success, String errorMessage, int currentPage, String totalPage, ArrayList<SettlementInfo> rkdList) {
        detachView();
        onRefreshFinish();

        if (success) {
            // The server's currentPage replaces pageIndex, and page 1 clears the old rows first,
            // so a reload from page one replaces the list while later pages append to it. A null
            // or empty page sets noMoreData.
            pageIndex = currentPage;
            if (pageIndex == 1) {
                adapter.clear();
            }
            if (rkdList != null && rkdList.size() > 0) {
                adapter.addAll(rkdList);
            } else {
                noMoreData = true;
            }
            // Retries a pending event id against the rows now loaded.
            selectDetailById();
        } else {
            showToast(errorMessage);
        }
    }

    public SettlementListView getListView() {
        return this;
    }

    /**
     * Built lazily once per fragment, so the month bar, both arrows and initViews share one
     * instance and its selection. It works in month mode, formats values as yyyy-MM, starts at the
     * current moment and is capped by getMaxSelectableDate.
     */
    private CalendarChooser getCalendarChooser() {
        if (calendarChooser == null) {
            calendarChooser = new CalendarChooser.Builder(getActivity())
                    .setMode(ChooserMode.MONTH)
                    .setStartDate(Calendar.getInstance())
                    .setMaxDate(getMaxSelectableDate())
                    .setValueFormat(new SimpleDateFormat("yyyy-MM", Locale.CHINA))
                    .setDisplayFormat(new SimpleDateFormat("yyyy-MM", Locale.CHINA))
                    .setDialogLayout(R.layout.yz_month_date_choice_dialog)
                    .setItemLayout(R.layout.item_month_date_choice_yz)
                    .setDayDecorator(new DayDecorator() {

                        @Override
                        public void decorateDay(int position, View container, int dayState) {
                            View layoutContain = container.findViewById(R.id.ll_content);
                            View selectContain = container.findViewById(R.id.fl_select);
                            TextView tvDay = (TextView) container.findViewById(R.id.txt_title);
                            TextView tvUnit = (TextView) container.findViewById(R.id.txt_unit);
                            switch (dayState) {
                                case 5: // disabled
                                    tvDay.setTextColor(ContextCompat.getColor(getContext(), R.color.dateTxtDisableColor));
                                    tvUnit.setTextColor(ContextCompat.getColor(getContext(), R.color.dateTxtDisableColor));
                                    layoutContain.setBackgroundColor(Color.TRANSPARENT);
                                    selectContain.setBackgroundColor(Color.TRANSPARENT);
                                    break;
                                case 1: // selected
                                    tvDay.setTextColor(Color.WHITE);
                                    tvUnit.setTextColor(Color.WHITE);
                                    layoutContain.setBackgroundColor(Color.TRANSPARENT);
                                    selectContain.setBackgroundResource(R.drawable.bg_date_item_select);
                                    break;
                                default:
                                    tvDay.setTextColor(ContextCompat.getColor(getContext(), R.color.dateTxtColor));
                                    tvUnit.setTextColor(ContextCompat.getColor(getContext(), R.color.dateTxtColor));
                                    layoutContain.setBackgroundColor(Color.TRANSPARENT);
                                    selectContain.setBackgroundColor(Color.TRANSPARENT);
                                    break;
                            }
                        }
                    })
                    .setOnDateSelectedListener(new OnDateSelectedListener() {

                        @Override
                        public void onDateSelected(ChooserConfig2 date) {
                            // The month is stored before onLoadStart because loadMore and
                            // onViewStateChanged format selectedDate as yyyy-MM for their
                            // requests.
                            SettlementList2Fragment.this.setSelectedDate(date);
                            showLoading("");
                            onLoadStart();
                        }
                    })
                    .build();
        }
        return calendarChooser;
    }

    private void setSelectedDate(ChooserConfig2 date) {
        tvDate.setText(date.getResetText());
        selectedDate = date;
    }

    public Calendar getMaxSelectableDate(){
        // The latest selectable month is one calendar month past the current moment, so next month
        // can be chosen but nothing later.
        Calendar maxSelectableDate = Calendar.getInstance();
        maxSelectableDate.add(Calendar.MONTH, 1);
        return maxSelectableDate;
    }

    @OnClick(R.id.ll_date_choice)
    public void onViewClicked() {
        getCalendarChooser().show();
    }

    @OnClick({R.id.iv_date_last, R.id.iv_date_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_date_last:
                getCalendarChooser().previous();
                break;
            case R.id.iv_date_next:
                getCalendarChooser().next();
                break;
        }
    }

    @Override
    public void onViewStateChanged() {
        // Resets paging and the end flag, then requests page 1. Tab 1 sends an empty month string;
        // tabs 2 and 3 send selectedDate as yyyy-MM. The month is formatted even for tab 1, so
        // selectedDate must be set for every tab.
        pageIndex = 1;
        noMoreData = false;
        String time = DateUtil.formatDate(selectedDate.getStartDate().getTime(), "yyyy-MM");

        if(tabType==1){
            ((SettlementListPresenter) presenter).loadSettlementList("", pageIndex, "" +getRequestType());
        }else{
            ((SettlementListPresenter) presenter).loadSettlementList(time, pageIndex, "" + getRequestType());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The check is needed because onSettlementEvent may already have unregistered this
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
