/*
 * Builds the news home list in three chained steps: loadBanners, then loadHighlights from
 * showBanners, then loadVideos for page 1 from showHighlights. Each step continues even if the
 * previous one failed. Banners and highlights are held in fields and only placed into adapterItems
 * when the video reply arrives, where a refresh rebuilds the list as top entity, highlights, then
 * a title and the videos. Reaching the end of the list requests further video pages, tracked by
 * page and appended in place. The same adapter also routes banner taps, item taps and shortcut
 * buttons to their screens.
 */
package com.zallato.partner.icac.news.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.CommonLoadMoreView;
import com.zallato.partner.R;
import com.zallato.partner.icac.news.detail.AntiCorruptionNewsDetailActivity;
import com.zallato.lotusCloud.module.news.detail.WebUrlActivity;
import com.zallato.partner.icac.news.entity.BannerRst;
import com.zallato.partner.icac.news.entity.NewsHomeInfoEntity;
import com.zallato.partner.icac.news.entity.NewsHomeTitleEntity;
import com.zallato.partner.icac.news.entity.NewsHomeTopEntity;
import com.zallato.partner.icac.news.entity.NewsHomeVideoEntity;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.partner.icac.news.news_list.AntiCorruptionNewListActivity;
import com.zallato.partner.icac.news.other.SystemAndFileActivity;
import com.zallato.partner.icac.news.read.PartnerReadActivity;
import com.zallato.core.base.ui.IBaseRefreshFragment;
import com.zallato.partner.pub.icac.adapter.NewsHomeAdapter;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

//资讯主页
public class NewsHomeFragment extends IBaseRefreshFragment<NewsHomeView, NewsHomePresenter> implements NewsHomeView {
    /**
     * Sent as the page size for both the first load and every load-more request.
     */
    private static int PAGE_SIZE = 10;
    private NewsHomeAdapter adapter;

    /**
     * Set to 2 after a refresh that returned videos, and incremented after each non-empty
     * load-more page, so it names the page the next load-more asks for.
     */
    private int page = 1; //上拉加载使用的页码
    private List<MultiItemEntity> highlights = new ArrayList<>(); //精选资讯列表
    private List<BannerRst> banners = new ArrayList<>(); //banner列表

    /**
     * The list handed to the adapter at construction; the load-more branch and the empty-refresh
     * branch change it in place and then call notifyDataSetChanged.
     */
    private ArrayList<MultiItemEntity> adapterItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_home;
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.common_layout_swipe_refresh;
    }

    public static NewsHomeFragment newInstance() {
        Bundle args = new Bundle();
        NewsHomeFragment fragment = new NewsHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Restarts the full banners, highlights, videos chain, as initViews does on first load.
     */
    @Override
    public void onViewStateChanged() {
        showLoading("");
        presenter.loadBanners();
    }

    @Override
    protected void initViews(View view) {
        adapter = new NewsHomeAdapter(activity, adapterItems, new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Guards against a position outside the current banner list, which can also be
                // null after a successful reply with no data.
                if (getActivity() != null && banners != null && banners.size() > position) {
                    BannerRst rst = banners.get(position);
                    switch (rst.getSkipType()) {
                        case "0": // 0-跳转新闻,1-跳转外链,2-无跳转
                            // Builds a NewsRst from the banner's news id, title, image and type,
                            // with the other fields empty, and opens the same detail screen used
                            // for list items.
                            NewsRst newsRst = new NewsRst(rst.getNewsId(),rst.getNewsTitle(),"" ,
                                    "", "",rst.getImage(), rst.getNewsType(), "", "", "");
                            AntiCorruptionNewsDetailActivity.startNewsDetail(getActivity(), newsRst);
                            break;
                        case "1":
                            if(!TextUtils.isEmpty(rst.getUrl())){
                                WebUrlActivity.start(getActivity(), rst.getUrl(), rst.getTitle());
                            }
                            break;
                        case "2":
                            break;
                    }
                }
            }
        }, new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                if (getActivity() != null && data != null) {
                    // This listener receives the tapped item as an Object, so it is cast to
                    // NewsRst.
                    NewsRst rst = (NewsRst)data;
                    AntiCorruptionNewsDetailActivity.startNewsDetail(getActivity(), rst);
                }
            }
        });
        commonRecyclerView.setAdapter(adapter);
        //设置grid的每行占多少格
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        // With two columns, item type 3 takes one column, so two such items share a row. Every
        // other type, and any position at or past the data size, takes the full width. For
        // example, four entries not of type 3 followed by four of type 3 fill four full rows and
        // then two rows of two.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.getData().size() > position) {
                    if (((MultiItemEntity) adapter.getData().get(position)).getItemType() != 3) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
                return 2;
            }
        });
        commonRecyclerView.setLayoutManager(manager);
        adapter.setLoadMoreView(new CommonLoadMoreView());
        // Each load-more asks for the current page; showVideos applies the reply only if page
        // still matches when it arrives.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadVideos("up", page, PAGE_SIZE);
            }
        }, commonRecyclerView);
        adapter.setEmptyView(R.layout.empty_view);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.layout_jb: // 举报
                        // The stored REPORT_NOTICE_READ flag, false by default, decides whether
                        // the report screen opens directly or the notice screen comes first; both
                        // get isAnonymous false.
                        if(PreferenceUtil.getInstance().getBoolean("REPORT_NOTICE_READ", false)) {
                            ARouter.getInstance().build("/lotus/report").withBoolean("isAnonymous", false).navigation(getActivity());
                        } else {
                            ARouter.getInstance().build("/lotus/reportNotice").withBoolean("isAnonymous", false).navigation(getActivity());
                        }
                        break;
                    case R.id.layout_zd: //制度
                        SystemAndFileActivity.launch(getActivity());
                        break;
                    case R.id.layout_hbbd: //好报必答
                        PartnerReadActivity.start(getActivity());
                        break;
                    case R.id.layout_qywh: //企业文化
                        AntiCorruptionNewListActivity.launch(getActivity(), "企业文化");
                        break;
                    case R.id.layout_ldgh: //老爹干货
                        AntiCorruptionNewListActivity.launch(getActivity(), "老爹干货");
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View itemView, int position) {
                // Only rows of type 3 open a detail, and the item is null-checked before its type
                // is read; other rows ignore plain taps.
                if (getActivity() != null && quickAdapter.getData().get(position) != null && ((MultiItemEntity) quickAdapter.getData().get(position)).getItemType() == 3) {
                    NewsRst rst = (NewsRst) quickAdapter.getData().get(position);
                    AntiCorruptionNewsDetailActivity.startNewsDetail(getActivity(), rst);
                }
            }
        });
        // First load; the requests continue through the callback chain below.
        showLoading("");
        presenter.loadBanners();
    }

    @Override
    public NewsHomePresenter createPresenter() {
        return new NewsHomePresenter();
    }

    @Override
    public NewsHomeView createViewContract() {
        return this;
    }

    //获取banner
    @Override
    public void showBanners(boolean isSuccess, String message, List<BannerRst> banners) {
        // A failed load keeps the previous banner list, and the chain moves on to highlights
        // either way.
        if (isSuccess) {
            this.banners = banners;
        } else {
            showToast(message);
        }
        presenter.loadHighlights();
    }

    //获取精选资讯
    @Override
    public void showHighlights(boolean isSuccess, String message, List<NewsRst> letters) {
        // Cleared first, so a failed or empty load leaves no highlights section; the title is
        // added only when there is at least one item.
        this.highlights.clear();
        if (isSuccess) {
            if (letters != null && letters.size() > 0) {
                this.highlights.add(new NewsHomeTitleEntity("精选资讯"));
                this.highlights.add(new NewsHomeInfoEntity(letters));
            }
        } else {
            showToast(message);
        }
        // Always page 1 with direction down, so this chain rebuilds the list rather than
        // appending.
        presenter.loadVideos("down", 1, PAGE_SIZE);
    }

    //获取精选视频
    @Override
    public void showVideos(boolean isSuccess, String message, List<NewsHomeVideoEntity> videos, String direction, int page) {
        // These run before the stale check, so they happen for every reply, including discarded
        // ones.
        this.onRefreshFinish();
        this.detachView();
        // Drops a load-more reply for a page other than the one now expected. For example, if a
        // page-3 request is in flight when a refresh sets page back to 2, its reply arrives with 3
        // and is ignored.
        if ("up".equals(direction) && this.page != page) {
            return;
        }
        if (isSuccess) {
            switch (direction) {
                case "default": //默认
                case "down": //下拉刷新
                    // Rebuilt from scratch: the top entity with the latest banners, then the
                    // highlights, then the videos section.
                    adapterItems.clear();
                    NewsHomeTopEntity newsHomeTopEntity = new NewsHomeTopEntity();
                    newsHomeTopEntity.setBanners(banners);
                    adapterItems.add(newsHomeTopEntity);
                    adapterItems.addAll(highlights);
                    if (videos != null && videos.size() > 0) {
                        adapterItems.add(new NewsHomeTitleEntity("精选视频"));
                        adapterItems.addAll(videos);
                        // Page 1 was just loaded, so the next load-more asks for page 2.
                        this.page = 2;
                        this.adapter.setNewData(adapterItems);
                    } else {
                        // With no videos, load-more is ended and page keeps its old value. Because
                        // setNewData is not called, the rebuilt list reaches the screen only
                        // through notifyDataSetChanged.
                        this.adapter.loadMoreEnd(true);
                        this.adapter.notifyDataSetChanged();
                    }
                    break;
                case "up": //上拉加载
                    if (videos != null && videos.size() > 0) {
                        // A non-empty page is appended and page advances by one; an empty one ends
                        // load-more.
                        this.adapter.loadMoreComplete();
                        adapterItems.addAll(videos);
                        this.page += 1;
                    } else {
                        this.adapter.loadMoreEnd(true);
                    }
                    this.adapter.notifyDataSetChanged();
                    break;
            }
        } else {
            // A failure in any direction marks load-more as failed and shows the error text.
            this.adapter.loadMoreFail();
            showToast(message);
        }
    }
}
