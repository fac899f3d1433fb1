/*
 * Drives a news home screen made of a rotating banner, a horizontal strip of news cards, five
 * shortcut tiles and a paged two-column video grid. Loading runs as a chain through NewsPresenter:
 * loadBanners, then loadNews from onBannerLoaded, then video page 1 from onNewsLoaded. Each step
 * fires before its own result is checked, so a failed step still lets the later sections load. The
 * callbacks refill the lists that the banner and both adapters read, and currentPage ties each
 * load-more request to the response it produces.
 */
package com.zallato.partner.icac.news;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.util.ImageLoader2;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.CommonLoadMoreView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.partner.icac.news.detail.AntiCorruptionNewsDetailActivity;
import com.zallato.lotusCloud.module.news.detail.WebUrlActivity;
import com.zallato.partner.icac.news.entity.BannerRst;
import com.zallato.partner.icac.news.entity.NewsHomeVideoEntity;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.partner.icac.news.news_list.AntiCorruptionNewListActivity;
import com.zallato.partner.icac.news.other.SystemAndFileActivity;
import com.zallato.partner.icac.news.read.PartnerReadActivity;
import com.zallato.core.base.ui.IBaseRefreshFragment;
import com.zallato.partner.pub.util.DensityUtil;
import com.zallato.partner.pub.widget.BannerIndicatorDot;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class AntiCorruptionNewsFragment extends IBaseRefreshFragment implements NewsView {
    /**
     * Page size used both for the first video request and for every load-more request.
     */
    private static int pageSize = 10;
    /**
     * Next video page to request: the first non-empty "down" result sets it to 2, and each
     * non-empty "up" page adds one, so after pages 1 and 2 it is 3.
     */
    private int currentPage = 1;
    @Bind(R.id.banner)
    Banner mBanner;
    @Bind(R.id.indicator_dot)
    BannerIndicatorDot mBannerDot;
    @Bind(R.id.toolbar_layout)
    CollapsingToolbarLayout mAppBar;
    @Bind(R.id.layout_news)
    View mNewsLayout;
    @Bind(R.id.layout_videos)
    View mVideosLayout;
    @Bind(R.id.rv_news)
    RecyclerView mNewsRv;
    @Bind(R.id.rv_videos)
    RecyclerView mVideosRv;

    /**
     * These list instances are never replaced, only cleared and refilled: the banner click handler
     * reads bannerList by position, and the two adapters were built over newsList and videoList.
     */
    private List<BannerRst> bannerList = new ArrayList<>();
    private List<NewsRst> newsList = new ArrayList<>();
    private BaseAdapter<NewsRst> newsAdapter;
    private BaseQuickAdapter<NewsHomeVideoEntity, BaseViewHolder> videoAdapter;
    private List<NewsHomeVideoEntity> videoList = new ArrayList<>();


    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public LoadView createViewContract() {
        return asView();
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.common_layout_swipe_refresh;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anti_corruption_news;
    }

    /**
     * Builds every widget and adapter before starting the load chain at the end, because the
     * chain's callbacks write into the adapters created here.
     */
    @Override
    protected void initViews(View v) {
        // Each banner page is an inflated item layout; displayImage casts the page object to
        // BannerRst, matching the bannerList given to mBanner.update, and loads its image into
        // iv_banner with a placeholder.
        mBanner.setImageLoader(new ImageLoaderInterface() {
            @Override
            public void displayImage(Context context, Object o, View view) {
                BannerRst banner = (BannerRst) o;
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_banner);
                ImageLoader2.loadWithPlaceholder(getActivity(), banner.getImage(), imageView, R.drawable.bg_huise);
            }

            @Override
            public View createImageView(Context context) {
                return getLayoutInflater().inflate(R.layout.item_anti_corrupton_news_banner, null);
            }
        });
        mBanner.setBannerStyle(0);
        mBanner.setBannerAnimation(Transformer.Default);
        // Pages advance every 5000 ms while autoplay is on, and mBannerDot receives the page
        // changes so the indicator follows the visible page.
        mBanner.setDelayTime(5 * 1000);
        mBanner.setOnPageChangeListener(mBannerDot);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (getActivity() == null) return;
                // Ignores a click for a position that the refilled bannerList no longer holds.
                if (bannerList == null || bannerList.size() <= position) return;
                BannerRst banner = bannerList.get(position);
                // Only skip types 0, 1 and 2 are matched and any other value does nothing. For
                // type 0 a NewsRst is built from the banner's id, title, image and type, with
                // empty strings elsewhere, and passed to the detail screen.
                switch (banner.getSkipType()) {
                    case "0": //新闻详情
                        NewsRst newsRst= new NewsRst(banner.getNewsId()
                                        , banner.getNewsTitle(),"","","",
                                banner.getImage(),banner.getNewsType(),"","","" );
                        AntiCorruptionNewsDetailActivity.startNewsDetail(getActivity(), newsRst);
                        break;
                    case "1": //URL
                        // A type 1 banner opens the web page only when its URL is non-empty.
                        if (!TextUtils.isEmpty(banner.getUrl())) {
                                WebUrlActivity.start(getActivity(), banner.getUrl(), banner.getTitle());
                        }
                        break;
                    case "2": //不需要跳转
                        break;
                }
            }
        });
        // This horizontal strip's layout manager refuses vertical scrolling, so the list never
        // claims vertical drags.
        mNewsRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mNewsRv.setHasFixedSize(true);

        mVideosRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Puts a 10 dp inset on the inner side of each cell of the two-column grid. Even
        // positions, in the left column, get a right inset and odd positions a left inset, so
        // positions 0 and 1 end up 20 dp apart. A view whose position is NO_POSITION gets no
        // inset.
        mVideosRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if ((position & 1) == 0) {
                    outRect.right = DensityUtil.dpToPx(10);
                } else {
                    outRect.left = DensityUtil.dpToPx(10);
                }
            }
        });

        // News cards show title, description and cover image for each row of newsList.
        newsAdapter = new BaseAdapter<NewsRst>(getActivity(), R.layout.item_anti_corruption_home_news, newsList) {
            @Override
            public void convert(ViewHolder holder, NewsRst news, int i) {
                holder.setText(R.id.tv_news_title, news.getTitle());
                holder.setText(R.id.tv_news_description, news.getDescription());
                ImageLoader2.loadWithPlaceholder(context, news.getCoverImage(), (ImageView) holder.getView(R.id.iv_news_img), R.drawable.bg_huise);
            }
        };
        mNewsRv.setAdapter(newsAdapter);
        // Video cells show a title and a rounded cover whose corner radius comes from the
        // image_corner dimension. bindToRecyclerView attaches the adapter to mVideosRv, the same
        // list the load-more listener below is given.
        videoAdapter = new BaseQuickAdapter<NewsHomeVideoEntity, BaseViewHolder>(R.layout.item_anti_corruption_vieo,videoList) {
            @Override
            protected void convert(BaseViewHolder holder, NewsHomeVideoEntity item) {
                holder.setText(R.id.tv_news_title, item.getTitle());
                ImageLoader2.loadBitmapRoundedWithPlaceholder(mContext,item.getCoverImage(),(ImageView) holder.getView(R.id.iv_news_img),mContext.getResources().getDimensionPixelSize(R.dimen.image_corner),R.drawable.bg_shipinghuise);
            }
        };
        videoAdapter.bindToRecyclerView(mVideosRv);
        newsAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                // Only item types 1 and 2 open the detail screen; type 3 and any other type do
                // nothing.
                if (getActivity() == null || item == null) return;
                NewsRst newsRst = (NewsRst) item;
           switch (newsRst.getItemType()){
               case 1:
               case 2:
                   AntiCorruptionNewsDetailActivity.startNewsDetail(getActivity(), newsRst);
                   break;
               case 3:
                   break;
           }

            }
        });
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen only for item type 3; every other type is ignored.
                if (getActivity() == null || adapter.getData().get(position) == null) return;

                NewsRst newsRst = (NewsRst) adapter.getData().get(position);
                switch (newsRst.getItemType()){
                    case 3:
                        AntiCorruptionNewsDetailActivity.startNewsDetail(getActivity(), newsRst);
                        break;
                }
            }
        });
        // CommonLoadMoreView appears as the footer while more pages load, and empty_view shows
        // when the adapter holds no data. Each load-more request asks for currentPage with type
        // "up", which onVideoLoaded uses to tell an appended page from a reload.
        videoAdapter.setLoadMoreView(new CommonLoadMoreView());
        videoAdapter.setEmptyView(R.layout.empty_view) ;
        videoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((NewsPresenter) presenter).loadVideos("up", currentPage, pageSize);
            }
        },mVideosRv);
        // Starts the chain: banners, then news, then video page 1.
        showLoading("");
        ((NewsPresenter) presenter).loadBanners();
    }

    public NewsPresenter newPresenter() {
        return new NewsPresenter();
    }


    public NewsView asView() {
        return this;
    }

    /**
     * Retry restarts the chain from the news step, so banners are not reloaded, while onNewsLoaded
     * still reloads video page 1.
     */
    @Override
    public void onRetry() {
        super.onRetry();
        showLoading("");
        ((NewsPresenter) presenter).loadNews();
    }

    /**
     * Restarts the whole chain from banners, as initViews does.
     */
    @Override
    public void onViewStateChanged() {
        showLoading("");
        ((NewsPresenter) presenter).loadBanners();
    }


    /**
     * Each tile opens its own screen; the two list-screen tiles differ only in the string passed
     * to launch.
     */
    @OnClick({R.id.layout_hbbd, R.id.layout_ldgh, R.id.layout_qywh, R.id.layout_zd, R.id.layout_jb})
    void onClick(View view) {
        if (getActivity() == null) return;
        switch (view.getId()) {
            case R.id.layout_hbbd:
                PartnerReadActivity.start(getActivity());
                break;
            case R.id.layout_ldgh:
                AntiCorruptionNewListActivity.launch(getActivity(), "\u8001\u7239\u5e72\u8d27");
                break;
            case R.id.layout_qywh:
                AntiCorruptionNewListActivity.launch(getActivity(), "\u4f01\u4e1a\u6587\u5316");
                break;
            case R.id.layout_zd:
                SystemAndFileActivity.launch(getActivity());
                break;
            case R.id.layout_jb:
                // Reads the REPORT_NOTICE_READ preference, false when unset: when it is true the
                // tile routes straight to the report screen, otherwise to the report-notice route
                // first. Both routes get isAnonymous set to false.
                if (PreferenceUtil.getInstance().getBoolean("REPORT_NOTICE_READ", false)) {
                    ARouter.getInstance().build("/lotus/report").withBoolean("isAnonymous", false).navigation(getActivity());
                } else {
                    ARouter.getInstance().build("/lotus/reportNotice").withBoolean("isAnonymous", false).navigation(getActivity());
                }
                break;
        }
    }


    /**
     * Calls loadNews before looking at the result, so news and videos still load when the banner
     * request fails.
     */
    @Override
    public void onBannerLoaded(boolean success, String msg, List<BannerRst> mBanners) {
        ((NewsPresenter) presenter).loadNews();
        if (success) {
            bannerList.clear();
            bannerList.addAll(mBanners);
            // Autoplay only runs with two or more banners, so a single banner stays still. The dot
            // indicator is resized to the new count and reset to the first position before update
            // shows the list.
            if (bannerList != null && bannerList.size() > 1) {
                mBanner.isAutoPlay(true);
            } else {
                mBanner.isAutoPlay(false);
            }
            mBannerDot.setCellCount(bannerList.size());
            mBannerDot.setCurrentPosition(0);
            mBanner.update(bannerList);
        } else {
            showToast(msg);
        }
    }

    /**
     * Requests video page 1 with type "down" before checking the news result, which keeps the
     * chain going on failure.
     */
    @Override
    public void onNewsLoaded(boolean success, String msg, List<NewsRst> newsList) {
    ((NewsPresenter) presenter).loadVideos("down",1, pageSize);
        if (success) {
            this.newsList.clear();
            // A null or empty result leaves newsList cleared and hides the whole news section.
            if (newsList == null || newsList.size() <= 0) {
                mNewsLayout.setVisibility(View.GONE);
            } else {
                this.newsList.addAll(newsList);
                newsAdapter.notifyDataSetChanged();
                mNewsLayout.setVisibility(View.VISIBLE);

            }
        } else {
            showToast(msg);
        }
    }

    /**
     * Handles both the first video page and appended pages. onRefreshFinish and detachView run on
     * every response, including those dropped below.
     */
    @Override
    public void onVideoLoaded(boolean success, String msg, List<NewsHomeVideoEntity> videoList, String loadType, int page) {
        onRefreshFinish();
        detachView();
        // Drops a stale load-more reply: with currentPage at 3, a late reply for page 2 is
        // ignored. Only "up" replies are checked this way.
        if ("up".equals(loadType)&&currentPage!=page) return;
        //只处理新加载页面页和初始化页面
        if (success) {
            // "default" shares the "down" branch, which replaces the grid contents; "up" appends.
            switch (loadType){
                case "default":
                case "down":
                    this.videoList.clear();
                    // With no videos the section is hidden, load more is ended and the collapsing
                    // toolbar is locked; the grid itself is hidden only when news cards exist.
                    if (videoList == null || videoList.size() <= 0) {
                        if (newsList!=null&&newsList.size()>0){
                            mVideosRv.setVisibility(View.GONE);
                        }
                        mVideosLayout.setVisibility(View.GONE);
                        videoAdapter.loadMoreEnd(true);
                        lockAppBar();
                    } else {
                        // The adapter is pointed at videoList before the list is filled, and the
                        // notifyDataSetChanged after the switch redraws it once the new items are
                        // in. currentPage becomes 2 because this branch has just loaded page 1.
                        videoAdapter.setNewData(this.videoList);
                        mVideosLayout.setVisibility(View.VISIBLE);
                        mVideosRv.setVisibility(View.VISIBLE);
                        unlockAppBar();
                        this.videoList.addAll(videoList);
                        currentPage = 2;
                    }
                    break;
                case "up":
                    // An empty page marks the end of the data; a non-empty one completes the
                    // load-more state and advances currentPage.
                    if (videoList == null || videoList.size() <= 0) {
                        videoAdapter.loadMoreEnd(true);
                    } else {
                        videoAdapter.loadMoreComplete();
                        this.videoList.addAll(videoList);
                        currentPage++;
                    }
                    break;
            }
            videoAdapter.notifyDataSetChanged();

        } else {
          // A failure in either mode puts the load-more footer into its failed state and shows the
          // message.
          videoAdapter.loadMoreFail();
            showToast(msg);
        }

    }

   /**
    * Called when the video grid comes back empty: it sets the toolbar layout's scroll flags to the
    * value 2 and gives the layout focus.
    */
   private  void lockAppBar(){
        //设置折叠布局不可滑动
        ((AppBarLayout.LayoutParams) mAppBar.getLayoutParams()).setScrollFlags(2);
        mAppBar.getLayoutParams();
        mAppBar.setFocusable(true);
        mAppBar.setFocusableInTouchMode(true);
        mAppBar.requestFocus();
   }
    /**
     * Called when videos arrive; it makes SCROLL_FLAG_SCROLL the only flag, undoing lockAppBar.
     */
    private  void unlockAppBar(){
        //设置折叠布局可滑动
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) mAppBar.getLayoutParams();
        layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        mAppBar.getLayoutParams();
    }
}
