/*
 * Binds title-style rows of the rectification list, choosing by itemType between a green header
 * line and a result row whose title container is hidden.
 */
package com.zallato.partner.home.mine.product.screport.holder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zallato.partner.R;
import com.zallato.partner.home.mine.product.screport.entity.RectifyEntity;

/**
 *  验货整改详情/验货整改反馈详情TitleRVHolder
 */

public class TitleSecRVHolder extends ContextBindHolder<RectifyEntity> {

    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.llParentTitleView)
    LinearLayout llParentTitleView;

    public TitleSecRVHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindItem(Context context, RectifyEntity entity, boolean isReadOnly) {
        // 1 is RectifyEntity.TITLE_ITEM_TYPE; this branch needs a non-null HeaderEntity and builds
        // serial number, full-width colon and title, for example "3：X".
        if (entity.getItemType() == 1) {
            llParentTitleView.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.pub_green3));
            String strTitle = entity.getHeaderEntity().getSerialNo() + "：" + entity.getHeaderEntity().getRectifyTitle();
            tvTitle.setText(strTitle);
        } else if (entity.getItemType() == 2) {
            // 2 is RESULT_ITEM_TYPE: the title container is hidden, while the text view still gets
            // a black color and a 15sp size. Any other type leaves the views untouched.
            llParentTitleView.setVisibility(View.GONE);
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black_3));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }

    }
}
