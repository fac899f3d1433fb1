/*
 * Binds an anti-corruption news feed of four row kinds through the multi-type mechanism of
 * BaseMultiItemQuickAdapter. The constructor maps each type constant to a layout, and convert
 * picks the binding from the item's reported type, casting the item to the matching entity.
 * Section titles read NewsTitleEntity, and the three other row kinds all read NewsRst.
 */
package com.zallato.partner.pub.icac.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.core.util.ImageLoader2;
import com.zallato.partner.R;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.partner.icac.news.entity.NewsTitleEntity;
import com.zallato.partner.pub.util.DateUtil;

import java.util.List;

public class AntiCorruptionNewsAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_TITLE = 0;
    public static final int TYPE_NEWS = 1;
    public static final int TYPE_NEWS_NO_IMG = 2;
    public static final int TYPE_VIDEO = 3;

    private Context mContext;

    /**
     * Only these four types are given a layout, so every getItemType value in data should be one
     * of them.
     */
    public AntiCorruptionNewsAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        mContext = context;

        addItemType(TYPE_TITLE, R.layout.item_anti_corruption_news_title);
        addItemType(TYPE_NEWS, R.layout.item_anti_corruption_news);
        addItemType(TYPE_NEWS_NO_IMG, R.layout.item_anti_corruption_news_no_img);
        addItemType(TYPE_VIDEO, R.layout.item_anti_corruption_vieo);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The reported type decides the cast, so an entity whose getItemType does not match its
        // class throws ClassCastException here. Unknown types fall to default and bind nothing.
        switch (item.getItemType()) {
            case TYPE_TITLE:
                helper.setText(R.id.tv_title, ((NewsTitleEntity) item).getTitle());
                break;

            case TYPE_NEWS:
                NewsRst rst1 = (NewsRst) item;
                helper.setText(R.id.tv_news_title, rst1.getTitle());
                helper.setText(R.id.tv_news_content, rst1.getDescription());
                // The creation time is shown as a date only, as year-month-day with no time part.
                helper.setText(R.id.tv_news_time, DateUtil.formatDate(rst1.getGmtCreate(), "yyyy-MM-dd"));
                // The cover is drawn rounded with radius 10, and the grey placeholder shows until
                // it loads.
                ImageLoader2.loadBitmapRoundedWithPlaceholder(mContext, rst1.getCoverImage(), (ImageView) helper.getView(R.id.iv_news_img),
                        10, R.drawable.bg_huise);
                break;

            case TYPE_NEWS_NO_IMG:
                NewsRst rst2 = (NewsRst) item;
                helper.setText(R.id.tv_news_title, rst2.getTitle());
                helper.setText(R.id.tv_news_content, rst2.getDescription());
                // Only the image-less variant shows the creator. It loads no cover because its
                // layout has no image.
                helper.setText(R.id.tv_news_owner, rst2.getCreator());
                helper.setText(R.id.tv_news_time, DateUtil.formatDate(rst2.getGmtCreate(), "yyyy-MM-dd"));
                break;

            case TYPE_VIDEO:
                // Video rows show just a title and a cover, with no description or date.
                NewsRst rst3 = (NewsRst) item;
                helper.setText(R.id.tv_news_title, rst3.getTitle());
                ImageLoader2.loadBitmapRoundedWithPlaceholder(mContext, rst3.getCoverImage(), (ImageView) helper.getView(R.id.iv_news_img),
                        10, R.drawable.bg_huise);
                break;

            default:
                break;
        }
    }
}
