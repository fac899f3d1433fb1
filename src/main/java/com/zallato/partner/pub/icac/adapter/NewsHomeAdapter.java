/*
 * Builds a news home screen from four row kinds: a banner-and-shortcuts header, section titles, a
 * horizontally scrolling strip of news cards, and video rows. The outer adapter binds rows by
 * type. The card strip is driven by a nested BaseAdapter that is created once in the constructor
 * over newsList. Each bind of an info row replaces that list's contents and refreshes the nested
 * adapter, so the strip always shows the infos of the most recently bound info row. Banner taps go
 * to the supplied OnBannerListener and card taps go to the supplied item listener.
 */
package com.zallato.partner.pub.icac.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.core.util.ImageLoader2;
import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.partner.icac.news.entity.BannerRst;
import com.zallato.partner.icac.news.entity.NewsHomeInfoEntity;
import com.zallato.partner.icac.news.entity.NewsHomeTitleEntity;
import com.zallato.partner.icac.news.entity.NewsHomeTopEntity;
import com.zallato.partner.icac.news.entity.NewsHomeVideoEntity;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.partner.pub.widget.BannerIndicatorDot;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class NewsHomeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_TOP = 0;
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_INFO = 2;

    public static final int TYPE_VIDEO = 3;

    /**
     * This adapter is created once and reused for every info row, so its item click listener is
     * attached only once, in the constructor.
     */
    private BaseAdapter newsAdapter;
    /**
     * The list is changed in place on each info-row bind and never reassigned, so newsAdapter
     * keeps working on the same list object.
     */
    private ArrayList<NewsRst> newsList = new ArrayList<>();
    private OnBannerListener bannerListener;

    public NewsHomeAdapter(Context context, List<MultiItemEntity> data,
                           OnBannerListener listener, BaseAdapter.OnItemClickListener onItemClickListener) {
        super(data);

        addItemType(TYPE_TOP, R.layout.item_news_home_top);
        addItemType(TYPE_TITLE, R.layout.item_news_home_title);
        addItemType(TYPE_INFO, R.layout.item_news_home_info);
        addItemType(TYPE_VIDEO, R.layout.item_anti_corruption_vieo);

        this.bannerListener = listener;

        newsAdapter = new BaseAdapter<NewsRst>(context, R.layout.item_anti_corruption_home_news, newsList) {
            @Override
            public void convert(ViewHolder viewHolder, NewsRst newsRst, int position) {
                viewHolder.setText(R.id.tv_news_title, newsRst.getTitle());
                viewHolder.setText(R.id.tv_news_description, newsRst.getDescription());
                ImageLoader2.loadWithPlaceholder(mContext, newsRst.getCoverImage(),
                        (ImageView) viewHolder.getView(R.id.iv_news_img), R.drawable.bg_huise);
            }
        };
        // If the listener is null, the card strip has no click handling.
        if (onItemClickListener != null) {
            newsAdapter.setOnItemClickListener(onItemClickListener);
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {

        switch (item.getItemType()) {
            case TYPE_TOP:
                NewsHomeTopEntity entity = (NewsHomeTopEntity) item;

                Banner banner = helper.getView(R.id.banner);
                BannerIndicatorDot indicatorDot = helper.getView(R.id.indicator_dot);

                // The loader is set again on every bind. createImageView inflates the custom
                // banner item, and displayImage fills its iv_banner. Each banner entry is cast to
                // BannerRst, so the list passed to update must hold BannerRst objects.
                banner.setImageLoader(new ImageLoaderInterface() {
                    @Override
                    public void displayImage(Context context, Object path, View view) {
                        ImageView image = view.findViewById(R.id.iv_banner);
                        ImageLoader2.loadWithPlaceholder(mContext, ((BannerRst) path).getImage(),
                                image, R.drawable.bg_huise);
                    }

                    @Override
                    public View createImageView(Context context) {
                        return mLayoutInflater.inflate(R.layout.item_anti_corrupton_news_banner, null);
                    }
                });
                // The built-in indicator is turned off because BannerIndicatorDot, registered as
                // the page change listener below, draws the dots instead.
                banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
                banner.setBannerAnimation(Transformer.Default);
                // The delay is in milliseconds, so 5 × 1000 gives a five-second interval between
                // pages.
                banner.setDelayTime(5 * 1000);
                banner.setOnPageChangeListener(indicatorDot);
                // With 3 banners, autoplay is on and the indicator gets 3 cells, starting at
                // position 0. With a null list or one banner, autoplay is off and the indicator is
                // left unchanged.
                if (entity.getBanners() != null && entity.getBanners().size() > 1) {
                    banner.isAutoPlay(true);
                    indicatorDot.setCellCount(entity.getBanners().size());
                    indicatorDot.setCurrentPosition(0);
                } else {
                    banner.isAutoPlay(false);
                }
                banner.update(entity.getBanners());
                if (bannerListener != null) {
                    banner.setOnBannerListener(bannerListener);
                }

                // Taps on these shortcut ids are not handled here. They are reported through the
                // base adapter's item-child click callback, which the host must register.
                helper.addOnClickListener(R.id.layout_hbbd);
                helper.addOnClickListener(R.id.layout_ldgh);
                helper.addOnClickListener(R.id.layout_qywh);

                helper.addOnClickListener(R.id.layout_zd);
                helper.addOnClickListener(R.id.layout_jb);
                break;

            case TYPE_TITLE:
                helper.setText(R.id.tv_news_title, ((NewsHomeTitleEntity) item).getTitle());
                break;

            case TYPE_INFO:
                NewsHomeInfoEntity entity1 = (NewsHomeInfoEntity) item;
                RecyclerView recyclerView = helper.getView(R.id.rv_news);
                // The strip scrolls horizontally. Its layout manager and adapter are attached
                // again on every bind of this row.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                recyclerView.setAdapter(newsAdapter);

                // getInfos must not be null, because ArrayList.addAll throws NullPointerException
                // on a null collection. Clearing and refilling keeps the same list object in use
                // by newsAdapter.
                newsList.clear();
                newsList.addAll(entity1.getInfos());
                newsAdapter.notifyDataSetChanged();
                break;

            case TYPE_VIDEO:
                NewsHomeVideoEntity entity2 = (NewsHomeVideoEntity) item;
                helper.setText(R.id.tv_news_title, entity2.getTitle());
                // The corner radius comes from the image_corner dimension converted to pixels, and
                // a video-specific placeholder is used instead of the plain grey one.
                ImageLoader2.loadBitmapRoundedWithPlaceholder(mContext, entity2.getCoverImage(), (ImageView) helper.getView(R.id.iv_news_img),
                        mContext.getResources().getDimensionPixelSize(R.dimen.image_corner), R.drawable.bg_shipinghuise);
                break;

            default:
                break;
        }
    }
}
