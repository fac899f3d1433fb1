/*
 * Shows a header as one line of text: its serial number and title joined by a full-width colon.
 */
package com.zallato.partner.home.mine.product.screport.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.zallato.partner.R;
import com.zallato.partner.home.mine.product.screport.entity.HeaderEntity;

/**
 * 验货整改详情TitleRVHolder
 */

public class TitleRVHolder extends BaseBindHolder<HeaderEntity> {

    @Bind(R.id.tvTitle)
    TextView tvTitle;

    public TitleRVHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(HeaderEntity rectifyEntity) {
        // For example, serial number 2 and title X give "2：X"; a null part is appended as the text
        // null.
        String strTitle = rectifyEntity.getSerialNo() + "：" + rectifyEntity.getRectifyTitle();
        tvTitle.setText(strTitle);
    }
}
