/*
 * Shows a two-page ViewPager under a custom header of two tabs, dyy and dfh, each with a count, a
 * title and an indicator image. Tapping a tab calls setCurrentItem, and the page listener then
 * recolours the header. onTabSelected and onTabRefresh write numbers into the dyy and dfh count
 * views. Other screens can switch pages by posting a sticky TabSwitchEvent, which is delivered
 * once the fragment registers with EventBus at the end of initViews and is then removed.
 * onTabVisible refreshes the pager's fragments.
 */
package com.zallato.partner.home.deliver;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.ui.TabBaseActivity;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.partner.home.deliver.listener.DeliverIndexListener;
import com.zallato.partner.home.deliver.adapter.DeliverTabIndexAdapter;
import com.zallato.partner.home.deliver.entity.DeliverIndexTabItem;
import com.zallato.core.base.ui.IBaseFragment;
import com.calvitia.lib.snt_image_browser.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeliverIndexFragment extends IBaseFragment
        implements TabBaseActivity.TabVisibilityAware, DeliverIndexListener, DeliverIndexView {

    /**
     * Sticky EventBus payload naming the pager page to select: 0 for dyy, 1 for dfh.
     */
    public static class TabSwitchEvent{
        public int index;
        public TabSwitchEvent(int index){
            this.index = index;
        }
    }

    public interface TabRefreshListener{
        public void reloadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_deliver_index;
    }

    @Bind(R.id.view_pager)
    ViewPager mainViewPager;

    private DeliverTabIndexAdapter pagerAdapter;
    @Override
    protected void initViews(View root) {
        setToolbarTitle("发货");
        hideToolbarLeftIcon();

        // Loads a typeface from the asset file and applies it to both count views; createFromAsset
        // throws if the asset is missing.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "NEUTRAFACE2DISPLAY-TITLING.OTF");
        this.dyyTabNumTV.setTypeface(typeface);
        this.dfhTabNumTV.setTypeface(typeface);

        List<DeliverIndexTabItem> items = new ArrayList<>();
        items.add(new DeliverIndexTabItem("待预约"));
        items.add(new DeliverIndexTabItem("待发货"));
        // The adapter gets this fragment as its DeliverIndexListener and one tab item per page, in
        // the same order as the header tabs.
        pagerAdapter = new DeliverTabIndexAdapter(getChildFragmentManager(), getActivity(), items, this);
        mainViewPager.setAdapter(pagerAdapter);
        mainViewPager.setPageTransformer(true, new ZoomOutPageTransformer());

        // Counts start at 0 until onTabSelected or onTabRefresh supplies real numbers.
        dyyTabNumTV.setText("0");
        dyyTabTitleTV.setText("待预约");

        dfhTabNumTV.setText("0");
        dfhTabTitleTV.setText("待发货");

        dyyTabLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainViewPager.setCurrentItem(0);
            }
        });

        dfhTabLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainViewPager.setCurrentItem(1);
            }
        });

        mainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only pages 0 and 1 change the highlight; any other position leaves the header as
                // it was.
                if(0 == position){
                    highlightDyyTab();
                } else if(1 == position){
                    highlightDfhTab();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // ViewPager does not report the initially shown page 0 as selected, so the first tab is
        // highlighted here by hand.
        highlightDyyTab();

        //注册EventBus事件订阅
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTabSwitchEvent(TabSwitchEvent switchEvent){
        // Registering delivers any pending sticky event at once on the main thread. Removing it
        // afterwards stops the same switch from being replayed on the next registration.
        if(null!=switchEvent){
            this.mainViewPager.setCurrentItem(switchEvent.index);
            EventBus.getDefault().removeStickyEvent(switchEvent);
        }
    }

    @Override
    public void onTabVisible() {
        // The adapter is null until initViews runs, so a visibility call before that does nothing.
        if(null!=this.pagerAdapter){
            pagerAdapter.refreshFragments();
        }
    }

    @Override
    public void onTabSelected(int number) {
        // Writes the number into the dyy count view; onTabRefresh does the same for dfh.
        dyyTabNumTV.setText("" + number);
    }

    @Override
    public void onTabRefresh(int number) {
        dfhTabNumTV.setText("" + number);
    }

    @Bind(R.id.ll_dyy_tab)
    View dyyTabLL;

    @Bind(R.id.txt_dyy_tab_num)
    TextView dyyTabNumTV;

    @Bind(R.id.txt_dyy_tab_title)
    TextView dyyTabTitleTV;

    @Bind(R.id.ll_dfh_tab)
    View dfhTabLL;

    @Bind(R.id.txt_dfh_tab_num)
    TextView dfhTabNumTV;

    @Bind(R.id.txt_dfh_tab_title)
    TextView dfhTabTitleTV;

    /**
     * Text colours for the highlighted and the plain tab; the indicator images are tinted
     * separately in the highlight methods.
     */
    private int selectedColor = Color.parseColor("#68B989");
    private int unselectedColor = Color.parseColor("#333333");

    @Bind(R.id.iv_dyy_indicator)
    ImageView dyyIndicatorIV;

    @Bind(R.id.iv_dfh_indicator)
    ImageView dfhIndicatorIV;

    /**
     * Each highlight method sets both tabs, so either call fully decides the header's look
     * whatever the previous state was.
     */
    private void highlightDyyTab(){
        dyyTabNumTV.setTextColor(selectedColor);
        dyyTabTitleTV.setTextColor(selectedColor);
        dyyIndicatorIV.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorPrimary)));

        dfhTabNumTV.setTextColor(unselectedColor);
        dfhTabTitleTV.setTextColor(unselectedColor);
        dfhIndicatorIV.setImageTintList(ColorStateList.valueOf(Color.parseColor("#999999")));
    }

    private void highlightDfhTab(){
        dfhTabNumTV.setTextColor(selectedColor);
        dfhTabTitleTV.setTextColor(selectedColor);
        dfhIndicatorIV.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorPrimary)));

        dyyTabNumTV.setTextColor(unselectedColor);
        dyyTabTitleTV.setTextColor(unselectedColor);
        dyyIndicatorIV.setImageTintList(ColorStateList.valueOf(Color.parseColor("#999999")));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check skips unregistering when initViews never ran and so never registered.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return createDeliverPresenter();
    }

    @Override
    public LoadView createViewContract() {
        return createDeliverView();
    }

    public DeliverIndexPresenter createDeliverPresenter() {
        return null;
    }

    public DeliverIndexView createDeliverView() {
        return null;
    }
}
