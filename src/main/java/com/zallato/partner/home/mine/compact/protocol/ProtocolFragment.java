/*
 * Shows protocol lists in a ViewPager with four status tabs, numbered 0 to 3, and lets other code
 * choose the tab through a sticky IndexedTag event. initViews builds the pager, links the
 * TabLayout to it, moves to pendingPage and only then registers with EventBus; onDestroyView
 * unregisters. A stored sticky tag arrives during registration and switches the page at once; if
 * the pager has no adapter yet, the index waits in pendingPage for initViews.
 */
package com.zallato.partner.home.mine.compact.protocol;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.zallato.partner.R;
import com.zallato.partner.home.mine.compact.adapter.ProtocolItemTabAdapter;
import com.zallato.partner.home.mine.compact.entity.ProtocolTabItem;
import com.zallato.core.base.ui.IBaseFragment;
import com.zallato.partner.pub.model.IndexedTag;
import com.calvitia.lib.snt_image_browser.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProtocolFragment extends IBaseFragment<ProtocolView, ProtocolPresenter> implements ProtocolView {
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.tablayout)
    TabLayout tabLayout;

    private TabLayout.BaseOnTabSelectedListener tabSelectedListener;
    /**
     * Tab index to show once the pager is ready; reset to 0 after onPageEvent applies it directly.
     */
    private int pendingPage;

    public static ProtocolFragment newInstance() {
        Bundle args = new Bundle();
        ProtocolFragment fragment = new ProtocolFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_protocol;
    }

    @Override
    protected void initViews(View contentView) {
        List<ProtocolTabItem> list = new ArrayList<>();
        // The numbers 0 to 3 follow tab order, matching the page indices an IndexedTag can select.
        list.add(new ProtocolTabItem("进行中", 0));
        list.add(new ProtocolTabItem("已完成", 1));
        list.add(new ProtocolTabItem("待关闭", 2));
        list.add(new ProtocolTabItem("已关闭", 3));
        ProtocolItemTabAdapter adapter = new ProtocolItemTabAdapter(getChildFragmentManager(), getContext(),
                list);
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // setupWithViewPager builds the tabs from the pager's adapter, so it must follow
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(pendingPage);
        // Registering last matters: EventBus delivers a stored sticky IndexedTag during register,
        // and by then the pager has its adapter, so onPageEvent can switch pages directly.
        EventBus.getDefault().register(this);
    }

    @Override
    public ProtocolPresenter createPresenter() {
        return null;
    }

    @Override
    public ProtocolView createViewContract() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registration happens only in initViews, so the check avoids unregistering an object that
        // was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPageEvent(IndexedTag tag) {
        if (tag == null) {
            return;
        }
        // Stored first so the index survives when the pager isn't ready yet.
        pendingPage = tag.index;
        if (tag.tag != null) {
            // Re-posts the nested tag as its own sticky event, so a subscriber to that type still
            // receives it whenever it registers.
            EventBus.getDefault().postSticky(tag.tag);
        }
        // Removing the consumed IndexedTag stops it from being delivered again on the next
        // registration, for instance after the view is recreated.
        EventBus.getDefault().removeStickyEvent(tag);
        if (viewPager != null && viewPager.getAdapter() != null) {
            viewPager.setCurrentItem(pendingPage);
            // Cleared so a later initViews opens on the first tab.
            pendingPage = 0;
        }
    }

    private void setupTabs(List<ProtocolTabItem> list) {
        tabLayout.removeAllTabs();
        if (tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        if (list != null) {
            for (ProtocolTabItem item : list) {
                TabLayout.Tab tab = tabLayout.newTab();
                View tabLayout = getLayoutInflater().inflate(R.layout.item_normal_tab, null);
                tab.setCustomView(tabLayout);
                tab.setTag(item.getTitle());
                TextView titleView = (TextView) tabLayout.findViewById(R.id.txt_tab_title);
                TextView badgeView = (TextView) tabLayout.findViewById(R.id.txt_tab_badge);
                View indicator = tabLayout.findViewById(R.id.v_tab_indicator);
                titleView.setText(item.getTitle());
                this.tabLayout.addTab(tab);

            }
            tabSelectedListener = new TabLayout.BaseOnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {


                }
            };
            this.tabLayout.addOnTabSelectedListener(tabSelectedListener);
        }
    }
}
