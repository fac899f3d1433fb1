/*
 * Shows a paged, pull-to-refresh list of news for one category, with a banner carousel above it in
 * a collapsing app bar. newInstance stores category and title as arguments, onAttach copies them
 * into fields, and initViews wires up the list, the banner and the app bar. loadData asks
 * NewsListPresenter for a page of news. When a refresh page arrives, addData also asks for
 * banners, and the result comes back through showBanner. showBanner and the banner click handler
 * share the banners list.
 */
package com.zallato.lotusCloud.module.news.news_list;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.util.DisplayUtils;
import com.zallato.core.util.ImageLoader2;
import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.module.news.detail.NewsDetailActivity;
import com.zallato.lotusCloud.module.news.detail.WebUrlActivity;
import com.zallato.partner.icac.news.entity.BannerRst;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.lotusCloud.pub.adapter.NewsAdapter;
import com.zallato.lotusCloud.pub.base.BaseLoadRefreshFragment;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NewsListFragment
        extends BaseLoadRefreshFragment<LoadView, BasePresenter, NewsRst>
        implements com.zallato.lotusCloud.module.news.news_list.NewsListView {

    private static final int PAGE_SIZE = 10;
    private String category;
    private String title;

    AppBarLayout appBarLayout;
    Banner banner;

    public static NewsListFragment newInstance(String category) {
        return newInstance(category, "");
    }

    public static NewsListFragment newInstance(String category, String title) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putString("category", category);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before the view is created, so these fields are already set when initViews
        // and loadData read them.
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");
            category = args.getString("category");
        }
    }

    @Override
    protected void initViews(View view) {
        setToolbarTitle(category);
        // A switch on a null String throws NullPointerException, so the arguments must carry a
        // category. The two listed categories hide the toolbar's left area, and every other
        // category shows it.
        switch (category) {
            case "制度":
            case "红头文件":
                hideToolbarLeftLayout();
                break;
            default:
                showToolbarLeftLayout();
        }
        appBarLayout = (AppBarLayout) view.findViewById(R.id.layout_appbar);
        banner = (Banner) view.findViewById(R.id.banner);

        commonRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        commonRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped row from the fragment's own adapter, not the listener argument,
                // and opens its detail page.
                NewsRst newsBean = (NewsRst) NewsListFragment.this.adapter.getData().get(position);
                NewsDetailActivity.startNewsDetail(activity, newsBean);
            }
        });

        // banner
        banner.setBannerStyle(1);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                BannerRst bannerRst = (BannerRst) path;
                // Each banner item arrives as a BannerRst rather than a path. Its image is drawn
                // with 2dp rounded corners, with bg_default shown as the placeholder.
                ImageLoader2.loadBitmapRoundedWithPlaceholder(context, bannerRst.getImage(), imageView, DisplayUtils.dpToPx(context, 2.0F), R.drawable.bg_default);
            }
        });
        banner.setBannerAnimation(Transformer.Default);
        banner.setDelayTime(5000);
        banner.setIndicatorGravity(7);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The check ignores clicks whose position lies beyond the current banners list.
                if (banners != null && banners.size() > position) {
                    BannerRst rst = banners.get(position);
                    // With skipType "0", a NewsRst is rebuilt from the banner's news id, title,
                    // image and type, and its detail page opens. With "1", the URL opens in a web
                    // page only when it is non-empty. Any other value does nothing.
                    switch (rst.getSkipType()) {
                        case "0":
                            NewsRst newsBean = new NewsRst(rst.getNewsId(), rst.getNewsTitle(), "", "", "", rst.getImage(), rst.getNewsType(), "", "", "");
                            NewsDetailActivity.startNewsDetail(activity, newsBean);
                            break;
                        case "1":
                            if (!TextUtils.isEmpty(rst.getUrl())) {
                                WebUrlActivity.start(activity, rst.getUrl(), rst.getTitle());
                            }
                            break;
                    }
                }
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the app bar is fully expanded. Any negative offset means it
                // has partly collapsed, and swipe refresh stays off until it is expanded again.
                if (verticalOffset >= 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected BaseQuickAdapter<NewsRst, ?> createAdapter() {
        return new NewsAdapter<>(null, activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lotus_fragment_news_list;
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.common_layout_swipe_refresh;
    }

    @Override
    public BasePresenter createPresenter() {
        return newListPresenter();
    }

    public NewsListPresenter newListPresenter() {
        return new NewsListPresenter();
    }

    public com.zallato.lotusCloud.module.news.news_list.NewsListView asView() {
        return this;
    }

    @Override
    public LoadView createViewContract() {
        return asView();
    }

    /**
     * Null or empty title and category are both sent as "", so a null extra from the activity
     * never reaches the request.
     */
    @Override
    protected void loadData(String direction, int pageNo) {
        ((NewsListPresenter) presenter).loadNews(direction, pageNo, getPageSize(), TextUtils.isEmpty(title) ? "" : title, TextUtils.isEmpty(category) ? "" : category);
    }

    /**
     * Starts empty, so a banner click before any data arrives finds no entry. showBanner replaces
     * it with the list it receives.
     */
    private List<BannerRst> banners = new ArrayList<>();

    @Override
    public void showBanner(boolean success, String msg, List<BannerRst> data) {
        if (success) {
            // A successful but empty reply hides the carousel rather than showing it with nothing
            // in it.
            if (data == null || data.size() <= 0) {
                banner.setVisibility(View.GONE);
            } else {
                banners.clear();
                banners = data;
                // With zero or one banner, auto-play is turned off. With two or more, the carousel
                // rotates every 5000 ms as set in initViews.
                if (banners.size() <= 1) {
                    banner.isAutoPlay(false);
                } else {
                    banner.isAutoPlay(true);
                }
                banner.setVisibility(View.VISIBLE);
                banner.update(banners);
            }
        } else {
            showToast(msg);
            banner.setVisibility(View.GONE);
        }
    }

    @Override
    protected void addData(boolean isRefresh, List data) {
        super.addData(isRefresh, data);
        // Banners are fetched again only on refresh loads, so loading later pages leaves the
        // carousel as it is.
        if (isRefresh) {
            ((NewsListPresenter) presenter).loadBanner(category);
        }
    }
}
