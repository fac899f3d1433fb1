/*
 * Renders a mixed news feed in which each item's getItemType picks one of four layouts registered
 * in the constructor. Section titles are bound from NewsTitleEntity and every news row from
 * NewsRst, so items must be those classes for their types or the casts in convert throw. Rows with
 * a cover image load it with 3dp rounded corners, using a placeholder chosen by row type.
 */
package com.zallato.lotusCloud.pub.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.core.util.CommonUtils2;
import com.zallato.core.util.DateUtil;
import com.zallato.core.util.ImageLoader2;
import com.zallato.lotusCloud.R;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.partner.icac.news.entity.NewsTitleEntity;

import java.util.List;

public class NewsAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    /**标题*/
    public static final int TYPE_TITLE = 0;
    /**新闻 有图*/
    public static final int TYPE_NEWS = 1;
    /**新闻 无图*/
    public static final int TYPE_NEWS_NO_IMG = 2;
    /**新闻 视频*/
    public static final int TYPE_NEWS_VIDEO = 3;
    /**
     * Used for loading images and for converting the corner radius from dp to pixels.
     */
    private Context context;

    public NewsAdapter(List<T> data, Context context) {
        super(data);
        this.context = context;
        // Each type constant is paired with its own layout here; convert then fills that layout's
        // views.
        addItemType(TYPE_TITLE, R.layout.lotus_item_news_title);
        addItemType(TYPE_NEWS, R.layout.lotus_item_news);
        addItemType(TYPE_NEWS_NO_IMG, R.layout.lotus_item_news_no_img);
        addItemType(TYPE_NEWS_VIDEO, R.layout.lotus_item_news_video);
    }


    @Override
    protected void convert(BaseViewHolder helper, T item) {
        switch (item.getItemType()) {
            case TYPE_TITLE:
                NewsTitleEntity titleEntity = (NewsTitleEntity) item;
                String title = titleEntity.getTitle();
                // The title must be non-null, since a switch on a null String throws. "精选资讯"
                // (featured) hides the divider line and any other title shows it; both branches
                // set it because holders are reused.
                switch (title) {
                    case "精选资讯":
                        helper.setVisible(R.id.view_line, false);
                        break;
                    default:
                        helper.setVisible(R.id.view_line, true);
                        break;
                }
                helper.setText(R.id.tv_title, titleEntity.getTitle());
                break;
            case TYPE_NEWS:
                NewsRst newsRst = (NewsRst) item;

                helper.setText(R.id.tv_news_title,newsRst.getTitle());
                helper.setText(R.id.tv_news_content,newsRst.getDescription());
                // The creation time is converted to yyyy-MM-dd for display.
                helper.setText(R.id.tv_news_time, DateUtil.convertDateFormat(newsRst.getGmtCreate(),"yyyy-MM-dd"));
                // The 3dp corner radius is converted to pixels for this screen, and bg_default
                // shows until the cover loads.
                ImageLoader2.loadBitmapRoundedWithPlaceholder(context,newsRst.getCoverImage(),(ImageView)helper.getView(R.id.iv_news_img),
                        CommonUtils2.dpToPx(context,3.0F),R.drawable.bg_default);

                break;
            case TYPE_NEWS_NO_IMG:
                NewsRst noImgRst = (NewsRst) item;

                helper.setText(R.id.tv_news_title,noImgRst.getTitle());
                helper.setText(R.id.tv_news_content,noImgRst.getDescription());
                // Unlike the image row, the no-image row also shows the creator.
                helper.setText(R.id.tv_news_owner,noImgRst.getCreator());
                helper.setText(R.id.tv_news_time,DateUtil.convertDateFormat(noImgRst.getGmtCreate(),"yyyy-MM-dd"));
                break;
            case TYPE_NEWS_VIDEO:
                NewsRst videoRst = (NewsRst) item;

                helper.setText(R.id.tv_news_title,videoRst.getTitle());
                // Video rows show only a title and cover, with their own placeholder image.
                ImageLoader2.loadBitmapRoundedWithPlaceholder(context,videoRst.getCoverImage(),(ImageView)helper.getView(R.id.iv_news_img),
                        CommonUtils2.dpToPx(context,3.0F),R.drawable.bg_shipinghuise);
                break;
            // An unknown type binds nothing and leaves the inflated layout as is.
            default:
                break;
        }
    }
}
