/*
 * Shows a paged news list for one category under a collapsing app bar with an image banner.
 * onReady reads the category and title from the launching intent and wires the list adapter,
 * load-more and banner. It then asks NewsListPresenter for page 1 tagged "default". Each news
 * response comes back through onNewsLoaded, which also requests the banner, so an onBannerLoaded
 * call can follow. Tags decide how results land: "default" and "down" replace the list, "up"
 * appends, and mPageIndex tracks the next page to fetch.
 */
package com.zallato.partner.icac.news.news_list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.util.ImageLoader2;
import com.zallato.core.widget.CommonLoadMoreView;
import com.zallato.partner.R;
import com.zallato.partner.icac.news.detail.AntiCorruptionNewsDetailActivity;
import com.zallato.lotusCloud.module.news.detail.WebUrlActivity;
import com.zallato.partner.icac.news.entity.BannerRst;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.core.base.ui.IBaseRefreshActivity;
import com.zallato.partner.pub.icac.adapter.AntiCorruptionNewsAdapter;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AntiCorruptionNewListActivity extends IBaseRefreshActivity implements NewsListView {

    /**
     * Page size sent with every news request, for the first page and for load-more alike.
     */
    private static final int PAGE_SIZE = 10;
    private String mTitle;
    private String mCategory;
    /**
     * Next page to request on load-more. It starts at 1, is set to 2 after a non-empty first page,
     * and goes up by one after each non-empty appended page. It is also compared with each
     * response's page to drop stale results.
     */
    private int mPageIndex = 1;

    @Bind(R.id.layout_appbar) AppBarLayout mAppBar;
    @Bind(R.id.banner) Banner mBanner;

    private AntiCorruptionNewsAdapter mAdapter;
    /**
     * Banner items behind the click handler. onBannerLoaded replaces it with the presenter's list,
     * so click positions index the list the banner last displayed.
     */
    private List<BannerRst> mBannerData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anti_corruption_new_list;
    }

    @Override
    protected int getPermissionRequestCode() {
        // No runtime permission request is made here; getRequiredPermissions returns an empty
        // array to match.
        return 0;
    }

    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return createView();
    }

    /**
     * Passes the extras "category" and "title", the same keys onReady reads back.
     */
    public static void launchWithTitle(Activity context, String category, String title){
        Intent intent = new Intent(context, AntiCorruptionNewListActivity.class);
        intent.putExtra("category", category);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Launches with an empty title, and that empty title is then passed to every news request.
     */
    public static void launch(Activity context, String category){
        launchWithTitle(context, category, "");
    }

    @Override
    protected void onReady() {
        // Either extra may be absent, leaving the field null for the requests below.
        if (getIntent() != null) {
            mCategory = getIntent().getStringExtra("category");
            mTitle = getIntent().getStringExtra("title");
        }

        // The toolbar shows the category; mTitle is only used as an argument to the news requests.
        setToolbarTitle(mCategory);

        // The adapter starts with no data; rows arrive when onNewsLoaded adds them to getData().
        mAdapter = new AntiCorruptionNewsAdapter(null, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Position i indexes the adapter's current data, which onNewsLoaded keeps in step
                // with the rows shown.
                NewsRst newsRst = (NewsRst) mAdapter.getData().get(i);
                AntiCorruptionNewsDetailActivity.startNewsDetail(AntiCorruptionNewListActivity.this, newsRst);
            }
        });

        mAdapter.setLoadMoreView(new CommonLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            // Requests page mPageIndex tagged "up"; the response is appended only if mPageIndex
            // still equals that page when it arrives.
            @Override
            public void onLoadMoreRequested() {
                ((NewsListPresenter) presenter).loadNews("up", mPageIndex, PAGE_SIZE, mTitle, mCategory);
            }
        }, recyclerView);

        // Sets the banner's image loader, transition, click handling and a 5000 ms delay between
        // pages; the banner's data arrives later through onBannerLoaded.
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object o, ImageView view) {
                ImageLoader2.loadImage(AntiCorruptionNewListActivity.this, ((BannerRst) o).getImage(), view, 20,
                        R.drawable.bg_huise);
            }
        });
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.setDelayTime(5000);
        mBanner.setIndicatorGravity(7);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A position equal to or beyond mBannerData's size is ignored.
                if (mBannerData != null && mBannerData.size() > position) {
                    BannerRst bannerRst = mBannerData.get(position);
                    // Skip type "0" opens the linked news item in the detail screen, and "1" opens
                    // the URL in a web page when the URL is non-empty. "2" and any other value do
                    // nothing.
                    switch (bannerRst.getSkipType()) {
                        case "0":
                            // Only the id, title, image and type come from the banner; every other
                            // NewsRst field is an empty string.
                            NewsRst newsRst = new NewsRst(bannerRst.getNewsId(),
                                    bannerRst.getNewsTitle(), "", "", "", bannerRst.getImage(),
                                    bannerRst.getNewsType(), "", "", "");
                            AntiCorruptionNewsDetailActivity.startNewsDetail(AntiCorruptionNewListActivity.this, newsRst);
                            break;
                        case "1":
                            if (!TextUtils.isEmpty(bannerRst.getUrl())){
                                WebUrlActivity.start(AntiCorruptionNewListActivity.this,
                                        bannerRst.getUrl(), bannerRst.getTitle());
                            }
                            break;
                        case "2":
                            break;
                    }
                }
            }
        });
        // Pull-to-refresh only while the app bar is fully expanded
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // AppBarLayout reports 0 when fully expanded and a negative offset as it
                // collapses, so any collapse disables the refresh layout.
                if (i >= 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });

        // First load: page 1 tagged "default", which replaces the list the same way a refresh
        // does.
        showLoading("");
        ((NewsListPresenter) presenter).loadNews("default", 1, PAGE_SIZE, mTitle, mCategory);
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    public NewsListView createView() {
        return this;
    }

    public NewsListPresenter createPresenter() {
        return new NewsListPresenter();
    }

    @Override
    public void onBannerLoaded(boolean success, String message, List<BannerRst> bannerRst) {
        // On failure a toast shows the message and the banner hides. A null or empty success also
        // hides it and leaves the stored list unchanged.
        if (success){
            if (bannerRst == null || bannerRst.size() <= 0) {
                mBanner.setVisibility(View.GONE);
                return;
            }
            // Empties the old list before mBannerData is pointed at the presenter's list.
            mBannerData.clear();
            mBannerData = bannerRst;
            // A single item does not auto-play; two or more items cycle.
            if (mBannerData.size() <= 1){
                mBanner.isAutoPlay(false);
            } else {
                mBanner.isAutoPlay(true);
            }
            mBanner.setVisibility(View.VISIBLE);
            mBanner.update(mBannerData);
        } else {
            showToast(message);
            mBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Every response first triggers a banner request for the category, whether it succeeded or
     * failed and whether or not it is stale.
     */
    @Override
    public void onNewsLoaded(boolean success, String message, List<NewsRst> newsRsts, String tag,
                             int index) {
        ((NewsListPresenter) presenter).loadBanner(mCategory);

        // Drop stale page results; a pull-down refresh is always applied
        if (!"down".equals(tag) && mPageIndex != index) return;

        // Example: after page 1 loads, mPageIndex is 2. A load-more reply for page 2 is appended
        // and mPageIndex becomes 3. A second reply for page 2 arriving afterwards fails the check
        // above and is dropped.
        if (success) {
            switch (tag) {
                case "default":
                case "down":
                    // The list is cleared even when the new result is empty; in that case
                    // load-more ends and the empty view is shown.
                    mAdapter.getData().clear();
                    if (newsRsts != null && newsRsts.size() > 0) {
                        mAdapter.getData().addAll(newsRsts);
                        // Page 1 is in, so the next load-more asks for page 2.
                        mPageIndex = 2;
                    } else {
                        mAdapter.loadMoreEnd(true);
                        mAdapter.setEmptyView(getEmptyView());
                    }
                    break;
                case "up":
                    // A non-empty page is appended and advances mPageIndex; an empty page marks
                    // load-more as ended.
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
            // On any failure, whatever the tag, load-more is marked failed and the error message
            // is shown.
            mAdapter.loadMoreFail();
            showToast(message);
        }

        // Runs only for responses that passed the stale check: it ends the refresh state, calls
        // detachView and redraws the list.
        onRefreshFinish();
        detachView();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewStateChanged() {
        showLoading("");
        ((NewsListPresenter) presenter).loadNews("down", 1, PAGE_SIZE, mTitle, mCategory);
    }
}
