/*
 * Shows frame contracts in four status tabs backed by a ViewPager and lets another screen pick the
 * starting tab through a sticky IndexedRef event. initViews builds the tabs and registers for
 * events last. The subscriber selects the requested tab, forwards the event's payload as a new
 * sticky event, then consumes the event and unsubscribes, so only one event is acted on per view.
 * onDestroyView drops the subscription if no event arrived.
 */
package com.zallato.partner.home.mine.compact.frame;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.compact.adapter.FrameCompactItemTabAdapter;
import com.zallato.partner.home.mine.compact.entity.FrameCompactTabItem;
import com.zallato.core.base.ui.IBaseFragment;
import com.zallato.partner.pub.model.IndexedRef;
import com.calvitia.lib.snt_image_browser.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FrameCompactFragment extends IBaseFragment implements FrameCompactView {

    /**
     * Tab selected in initViews; onTabEvent sets it and resets it to 0 once it has been applied to
     * the pager.
     */
    private int tabIndex = 0;
    @Bind(R.id.tablayout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    private FrameCompactItemTabAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_frame_compact;
    }

    @Override
    public BasePresenter createPresenter() {
        return getFrameCompactPresenter();
    }

    @Override
    public LoadView createViewContract() {
        return getFrameCompactView();
    }

    public FrameCompactPresenter getFrameCompactPresenter() {
        return null;
    }

    public FrameCompactView getFrameCompactView() {
        return null;
    }

    public static FrameCompactFragment newInstance() {
        FrameCompactFragment fragment = new FrameCompactFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        List<FrameCompactTabItem> titles = new ArrayList<>();
        // Tab codes 0 to 3 match the status values FrameCompactAdapter switches on.
        titles.add(new FrameCompactTabItem("待确认", 0));
        titles.add(new FrameCompactTabItem("待关闭", 1));
        titles.add(new FrameCompactTabItem("已完成", 2));
        titles.add(new FrameCompactTabItem("已关闭", 3));
        adapter = new FrameCompactItemTabAdapter(getChildFragmentManager(), getContext(), titles);
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(tabIndex);
        // Registered after the pager has its adapter, because a pending sticky event is delivered
        // during register and onTabEvent needs that adapter to switch tabs.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTabEvent(IndexedRef item) {
        if (item != null) {
            tabIndex = item.index;
            if (item.item != null) {
                // Re-posts the payload as its own sticky event so a subscriber for that type can
                // still receive it after this one is consumed.
                EventBus.getDefault().postSticky(item.item);
            }
            // Removing the event and unregistering make it one-shot: it will not replay on a later
            // registration.
            EventBus.getDefault().removeStickyEvent(item);
            EventBus.getDefault().unregister(this);
            // If the pager has no adapter yet, tabIndex keeps the requested value instead of being
            // reset.
            if (viewPager != null && viewPager.getAdapter() != null) {
                viewPager.setCurrentItem(tabIndex);
                tabIndex=0;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onTabEvent may already have unregistered, so the check avoids a second unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
