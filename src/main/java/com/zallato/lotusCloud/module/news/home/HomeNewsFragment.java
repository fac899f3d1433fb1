/*
 * Shows the news home screen: a banner carousel, then a two-column list with a featured-news
 * section followed by a paged featured-video section. Loading runs as a chain. initViews or
 * onViewStateChanged call presenter.loadBanners, onBannerResult always calls loadNews,
 * onNewsResult always loads the first video page, and addData merges the stored news items with
 * that page. The items and bannerList fields carry results between these callbacks. The report
 * button is shown only when the ShowType argument is non-zero.
 */
package com.zallato.lotusCloud.module.news.home;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.core.util.CommonUtils2;
import com.zallato.core.util.ImageLoader2;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.module.news.detail.NewsDetailActivity;
import com.zallato.lotusCloud.module.news.detail.WebUrlActivity;
import com.zallato.partner.icac.news.entity.BannerRst;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.partner.icac.news.entity.NewsTitleEntity;
import com.zallato.lotusCloud.module.news.news_list.NewsListActivity;
import com.zallato.lotusCloud.module.news.read.PartnerReadActivity;
import com.zallato.lotusCloud.pub.adapter.NewsAdapter;
import com.zallato.lotusCloud.pub.base.BaseLoadRefreshFragment;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻中心首页
 */
@Route(path = "/News/HomeNewsFragment", name = "新闻")
public class HomeNewsFragment extends BaseLoadRefreshFragment<HomeNewsView, HomeNewsPresenter, MultiItemEntity> implements HomeNewsView<MultiItemEntity> {
    /**
     * News from the latest successful loadNews, led by a section title entity; addData puts them
     * ahead of the videos whenever it rebuilds the list.
     */
    private List<MultiItemEntity> items = new ArrayList<>();
    /**
     * Banners passed to banner.update; the click listener indexes into this list by carousel
     * position.
     */
    private List<BannerRst> bannerList = new ArrayList<>();

    AppBarLayout appBarLayout;
    Banner banner;
    View reportButton;
    /**
     * Read from the ShowType argument in onAttach; 0, also used when no arguments exist, hides the
     * report button.
     */
    private int showType;
    /**
     * The type travels in the arguments bundle, so onAttach reads it back rather than a
     * constructor setting it.
     */
    public static HomeNewsFragment newInstance(int type) {
        HomeNewsFragment fragment = new HomeNewsFragment();
        Bundle args = new Bundle();
        args.putInt("ShowType", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle b= getArguments();
        if(b!=null){
            showType = b.getInt("ShowType", 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lotus_fragment_news_home;
    }

    @Override
    protected void initViews(View fragmentView) {
        appBarLayout = fragmentView.findViewById(R.id.layout_appbar);
        banner = fragmentView.findViewById(R.id.banner);
        reportButton = fragmentView.findViewById(R.id.btn_ljjb);

        if(showType != 0){
            reportButton.setVisibility(View.VISIBLE);
        }else{
            reportButton.setVisibility(View.GONE);
        }

        commonRecyclerView.setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions past the data, such as footer views, fall through and take the full
                // width.
                if(adapter.getData().size()>position){
                    MultiItemEntity data = adapter.getData().get(position);
                    // Video items (type 3) take one of the two columns, so they sit two per row;
                    // titles and news items span both columns.
                    return data.getItemType()!=3 ? 2 : 1;
                }
                return 2;
            }
        });
        commonRecyclerView.setLayoutManager(gridLayoutManager);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Skips clicks when the fragment is detached or the index no longer fits the
                // current data.
                if(getActivity()==null || adapter.getData().size()<=i || i<0) return;
                MultiItemEntity data = adapter.getData().get(i);
                // Only NewsRst items open details, so section title entities ignore clicks;
                // VideoNewsRst passes this check too.
                if(data instanceof NewsRst){
                    NewsDetailActivity.startNewsDetail(getActivity(), (NewsRst) adapter.getData().get(i));
                }
            }
        });

        /* 设置返回的banner*/
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        // banner.update receives BannerRst objects, so path is cast back to BannerRst to load its
        // image with 2dp rounded corners and a default placeholder.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                ImageLoader2.loadBitmapRoundedWithPlaceholder(context, ((BannerRst) path).getImage(), imageView, CommonUtils2.dpToPx(context, 2.0F), R.drawable.bg_default);
            }
        });
        banner.setBannerAnimation(Transformer.Default);
        // Auto-play interval in milliseconds; whether auto-play runs is decided in onBannerResult.
        banner.setDelayTime(5000);
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if(getActivity()==null || bannerList==null || bannerList.size()<=position) return;
                BannerRst rst = bannerList.get(position);
                // skipType "0" opens a news detail, "1" opens the banner URL in a web page, and
                // "2" or any other value does nothing.
                switch (rst.getSkipType()){
                    case "0"://新闻
                        // Only id, title, cover image and type come from the banner; the other
                        // fields are empty strings, and nothing opens when the type is empty.
                        NewsRst newsRst = new NewsRst(rst.getNewsId(), rst.getNewsTitle(), "", "", "", rst.getImage(), rst.getNewsType(), "", "", "");
                        if(!TextUtils.isEmpty(newsRst.getType())){
                            NewsDetailActivity.startNewsDetail(getActivity(), newsRst);
                        }
                        break;
                    case "1"://跳转h5
                        if(!TextUtils.isEmpty(rst.getUrl())){
                            WebUrlActivity.start(getActivity(), rst.getUrl(), rst.getTitle());
                        }
                        break;
                    case "2":
                        break;
                }
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh works only while the app bar is fully expanded (offset 0); any
                // upward collapse disables it.
                if (verticalOffset >= 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });

        fragmentView.findViewById(R.id.btn_hbbd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity()==null) return;
                PartnerReadActivity.start(getActivity());
            }
        });
        fragmentView.findViewById(R.id.btn_ldgh).setOnClickListener(new View.OnClickListener() {// 老爹干货
            @Override
            public void onClick(View v) {
                if(getActivity()==null) return;
                NewsListActivity.start(getActivity(), "老爹干货");
            }
        });
        fragmentView.findViewById(R.id.btn_qywh).setOnClickListener(new View.OnClickListener() {// 企业文化
            @Override
            public void onClick(View v) {
                if(getActivity()==null) return;
                NewsListActivity.start(getActivity(), "企业文化");
            }
        });
        fragmentView.findViewById(R.id.btn_ljjb).setOnClickListener(new View.OnClickListener() {// 廉洁举报
            @Override
            public void onClick(View v) {
                if(getActivity()==null) return;
                // A stored preference decides the target: once the notice is marked read the
                // report page opens directly, otherwise the notice page comes first; both pass
                // isAnonymous as false.
                boolean isRead = PreferenceUtil.getInstance().getBoolean("REPORT_NOTICE_READ", false);
                if(isRead) {
                    ARouter.getInstance().build("/lotus/report").withBoolean("isAnonymous", false).navigation(getActivity());
                }else {
                    ARouter.getInstance().build("/lotus/reportNotice").withBoolean("isAnonymous", false).navigation(getActivity());
                }
            }
        });
        // The chain starts here by hand, because isAutoLoadOnCreate returns false.
        showLoading("");
        presenter.loadBanners();
    }

    @Override
    public HomeNewsPresenter createPresenter() {
        return new HomeNewsPresenter();
    }

    @Override
    protected void loadData(String direction, int page) {
        // Only the video section is paged; banners and news load once per chain.
        presenter.loadVideos(direction, page, getPageSize());
    }

    @Override
    public HomeNewsView createViewContract() {
        return this;
    }

    @Override
    public void onViewStateChanged() {
        // Restarts the whole chain from banners, not just the video list.
        showLoading("");
        presenter.loadBanners();
    }

    @Override
    protected BaseQuickAdapter<MultiItemEntity, ?> createAdapter() {
        // Starts with no data; addData fills it.
        return new NewsAdapter(null, context);
    }

    @Override
    public void onBannerResult(boolean success, String msg, List<BannerRst> data) {
        // The presenter reports success only with a non-empty list, so here data has at least one
        // banner; auto-play starts only with two or more (one banner stays still).
        if(success) {
            bannerList.clear();
            // The old list is cleared and then replaced by the presenter's list rather than copied
            // into.
            bannerList = data;
            if(bannerList!=null && bannerList.size()>1){
                banner.isAutoPlay(true);
            }else {
                banner.isAutoPlay(false);
            }
            banner.update(bannerList);
        }else {
            showToast(msg);
        }
        // Runs after failure as well, so a banner error does not stop the news and video loads.
        presenter.loadNews();
    }

    @Override
    public void onNewsResult(boolean success, String msg, List<NewsRst> data) {
        if(success) {
            // On failure items is left as it was, so news from the previous successful load is
            // shown again.
            items.clear();
            items.add(new NewsTitleEntity("精选资讯"));
            items.addAll(data);
        }else {
            showToast(msg);
        }
        // Always requests the first page with direction "down", which rebuilds the list in
        // addData.
        loadData("down", getStartPage());
    }

    @Override
    protected void addData(boolean success, List data) {
        // An empty or null page returns at once, leaving the current list, news items included,
        // unchanged.
        if(data==null || data.size()<=0)return;
        if (success) {
            // When success is true the list is rebuilt as news items, the video title, then this
            // page. Example: a title plus 3 news and 6 videos gives 11 entries. Otherwise the page
            // is appended after the current entries.
            adapter.setNewData(null);

            adapter.getData().addAll(items);
            adapter.getData().add(new NewsTitleEntity("精选视频"));
        }
        adapter.getData().addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestFinished(boolean success, boolean hasMoreOrDown, String message) {
        super.onRequestFinished(success, hasMoreOrDown, message);
        // Stops the refresh indicator after each video request, whatever its outcome.
        onRefreshFinish();
        detachView();
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.common_layout_swipe_refresh;
    }

    @Override
    protected boolean isAutoLoadOnCreate() {
        return false;
    }

    @Override
    protected boolean isAutoLoadEnabled() {
        // Later video pages come from the base class's load-more handling, which calls loadData.
        return true;
    }

}
