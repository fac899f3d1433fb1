/*
 * Shows a paged news list for one category inside a tab. The category arrives through the fragment
 * arguments and is read in onAttach. initViews wires the adapter and load-more, then loads page 1
 * tagged "down". Load-more requests the page held in mPageIndex, and onNewsLoaded replaces or
 * appends the results. The fragment also listens on the default EventBus and reloads when the
 * refresh event string arrives.
 */
package com.zallato.partner.icac.news.other;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.widget.CommonLoadMoreView;
import com.zallato.partner.R;
import com.zallato.partner.icac.news.detail.AntiCorruptionNewsDetailActivity;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.core.base.ui.IBaseFragment;
import com.zallato.partner.pub.icac.adapter.AntiCorruptionNewsAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsListFragment extends IBaseFragment implements NewsFragmentView {

    private static final int PAGE_SIZE = 10;
    private String mCategory;
    /**
     * Next page for load-more; it stays 1 until a non-empty first page sets it to 2.
     */
    private int mPageIndex = 1;
    private AntiCorruptionNewsAdapter mAdapter;


    public static NewsListFragment newInstance(String category) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        // Stored under "Category", the same key onAttach reads back with getString.
        args.putSerializable("Category", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_list;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            mCategory = args.getString("Category");
        }
    }

    @Override
    public LoadView createViewContract() {
        return createView();
    }

    @Override
    protected void initViews(View root) {
        // Registered here and unregistered in onDestroyView. EventBus rejects registering the same
        // object twice, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        mAdapter = new AntiCorruptionNewsAdapter(null, activity);
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        commonRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                NewsRst newsRst = (NewsRst) mAdapter.getData().get(i);
                AntiCorruptionNewsDetailActivity.startNewsDetail(activity, newsRst);
            }
        });

        mAdapter.setLoadMoreView(new CommonLoadMoreView());
        // Asks for page mPageIndex with an empty title; the reply is appended only if mPageIndex
        // has not moved in the meantime.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((NewsFragmentPresenter) presenter).loadNews("up", mPageIndex, PAGE_SIZE, "", mCategory);
            }
        }, commonRecyclerView);

        // Starts the first load once the adapter is in place.
        refreshData();
    }

    private void refreshData() {
        // With no category, nothing is requested and the list stays empty.
        if (!TextUtils.isEmpty(mCategory)) {
            // Page 1 tagged "down" bypasses the stale-page check, so its result always replaces
            // the list.
            showLoading("");
            ((NewsFragmentPresenter) presenter).loadNews("down", 1, PAGE_SIZE, "", mCategory);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public NewsFragmentView createView() {
        return this;
    }

    public NewsFragmentPresenter newPresenter() {
        return new NewsFragmentPresenter();
    }

    /**
     * Unlike the activity's list, a refresh with no results keeps the rows already shown and only
     * sets the empty view.
     */
    @Override
    public void onNewsLoaded(boolean success, String message, List<NewsRst> newsRsts, String tag, int index) {
        // Drop stale page results; a pull-down refresh is always applied
        if (!"down".equals(tag) && mPageIndex != index) return;

        if (success) {
            switch (tag) {
                case "default":
                case "down":
                    if (newsRsts != null && newsRsts.size() > 0) {
                        // Resets the adapter's data so the new page fills it from empty.
                        mAdapter.setNewData((List) null);
                        mAdapter.getData().addAll(newsRsts);
                        mPageIndex = 2;
                    } else {
                        mAdapter.loadMoreEnd(true);
                        mAdapter.setEmptyView(getEmptyView());
                    }
                    break;
                case "up":
                    if (newsRsts != null && newsRsts.size() > 0) {
                        mAdapter.loadMoreComplete();
                        mAdapter.getData().addAll(newsRsts);
                        mPageIndex += 1;
                    } else {
                        mAdapter.loadMoreEnd(true);
                    }
                    break;
            }
        } else {
            // On any failure, load-more is marked failed and the error text is shown.
            mAdapter.loadMoreFail();
            showToast(message);
        }

        // The fragment does not end a refresh state itself; SystemAndFileActivity does that in its
        // onBannerLoaded.
        detachView();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Receives every String posted to the default bus, on the main thread. Only the refresh event
     * string reloads, such as the one posted from SystemAndFileActivity.onViewStateChanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(String event) {
        if ("EVENT_REFRESH_SYSTEM_AND_FILE".equals(event)){
            refreshData();
        }
    }
}
