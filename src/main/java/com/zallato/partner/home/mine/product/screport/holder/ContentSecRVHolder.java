/*
 * Fills one content row of the feedback list in one of two layouts, chosen by the entity's
 * itemType. Question rows show the measure and a photo grid whose actions go to a listener the
 * owner sets. Factory-check rows show a check image and link instead. Both branches set the same
 * six sections' visibility, because holders are reused across row types.
 */
package com.zallato.partner.home.mine.product.screport.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zallato.partner.R;
import com.zallato.partner.home.mine.product.screport.adapter.PhotoGridAdapter;
import com.zallato.partner.home.mine.product.screport.entity.RectifyEntity;
import com.zallato.partner.pub.util.ImageLoader2;
import com.zallato.partner.pub.widget.ninephoto.NineGridView;

import java.util.List;

/**
 * 验货整改反馈详情 -- 问题整改图片数据Holder
 */

public class ContentSecRVHolder extends ContextBindHolder<RectifyEntity> implements View.OnClickListener {

    @Bind(R.id.view_divider_title)
    View view_divider_title;
    @Bind(R.id.llCheckFactoryQuestionView)
    LinearLayout llCheckFactoryQuestionView;
    @Bind(R.id.llParentContentView)
    LinearLayout llParentContentView;
    @Bind(R.id.llCheckFactoryResultView)
    LinearLayout llCheckFactoryResultView;
    @Bind(R.id.ngvRectifyGridView)
    NineGridView ngvRectifyGridView;
    @Bind(R.id.ivModifyImgUrl)
    ImageButton ivModifyImgUrl;
    @Bind(R.id.tvRectifySuggest)
    TextView tvRectifySuggest;
    @Bind(R.id.ivCheckImgUrl)
    ImageView ivCheckImgUrl;
    @Bind(R.id.tvRectifyTitle)
    TextView tvRectifyTitle;
    @Bind(R.id.tvRectifyLinked)
    TextView tvRectifyLinked;

    public ContentSecRVHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindItem(Context context, RectifyEntity entity, boolean isReadOnly) {
        // 3 is RectifyEntity.CONTENT_QUES_ITEM_TYPE; this branch needs a non-null DetailsEntity
        // because it reads the measure from it.
        if (entity.getItemType() == 3) {
            llParentContentView.setVisibility(View.VISIBLE);
            llCheckFactoryQuestionView.setVisibility(View.VISIBLE);
            tvRectifyTitle.setVisibility(View.VISIBLE);
            tvRectifySuggest.setVisibility(View.VISIBLE);
            view_divider_title.setVisibility(View.VISIBLE);
            llCheckFactoryResultView.setVisibility(View.GONE);

            // The measure is passed as the format argument of the string_value_measure_rectify
            // resource rather than shown as it is.
            String strMeasure = context.getString(R.string.string_value_measure_rectify, entity.getDetailsEntity().getMeasure());
            tvRectifySuggest.setText(strMeasure);

            // A new adapter is built from the whole entity on every bind, and read-only mode is
            // set on it after it is attached to the grid.
            PhotoGridAdapter mAdapter = new PhotoGridAdapter(context, entity);
            ngvRectifyGridView.setAdapter(mAdapter);
            mAdapter.setReadOnly(isReadOnly);
            mAdapter.setListener(new PhotoGridAdapter.OnPhotoActionListener() {
                @Override
                public void onPhotoAction(View view, int itemType, List<String> showImagePath, int postion, boolean isReadOnly) {
                    // The listener is read when a photo action fires, not at bind time, so
                    // setActionListener may be called after bindItem; with no listener set, the
                    // action is dropped.
                    if (actionListener != null) {
                        actionListener.onImageAction(view, itemType, showImagePath, postion, isReadOnly);
                    }
                }
            });
        } else if (entity.getItemType() == 4) {
            // 4 is RectifyEntity.CONTENT_CF_ITEM_TYPE: only the check-result section stays
            // visible. Any other item type matches neither branch and leaves every view as the
            // last bind set it.
            llParentContentView.setVisibility(View.GONE);
            llCheckFactoryResultView.setVisibility(View.VISIBLE);
            llCheckFactoryQuestionView.setVisibility(View.GONE);
            view_divider_title.setVisibility(View.GONE);

            tvRectifyTitle.setVisibility(View.GONE);
            tvRectifySuggest.setVisibility(View.GONE);

            ImageLoader2.getInstance().loadImageDefault(context, ivCheckImgUrl, entity.getCheckFactoryFileUrl());
            tvRectifyLinked.setText(entity.getCheckFactoryFileLink());
            ivCheckImgUrl.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCheckImgUrl:
                break;
        }
    }

    /**
     * Null until setActionListener is called.
     */
    private OnImageActionListener actionListener;

    public void setActionListener(OnImageActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Callback the owner implements to receive photo actions from the grid; the row type, image
     * paths, position and read-only flag are passed through unchanged.
     */
    public interface OnImageActionListener {
        public void onImageAction(View view, int itemType, List<String> showImagePath, int postion, boolean isReadOnly);
    }

}
