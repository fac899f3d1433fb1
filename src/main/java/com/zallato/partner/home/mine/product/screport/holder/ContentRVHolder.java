/*
 * Shows a detail's planned rectification measure in an editable text field.
 */
package com.zallato.partner.home.mine.product.screport.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.zallato.partner.R;
import com.zallato.partner.home.mine.product.screport.entity.DetailsEntity;

/**
 * 整改详情 -- 计划整改措施Holder
 */

public class ContentRVHolder extends BaseBindHolder<DetailsEntity> {

    @Bind(R.id.etPlanContent)
    public EditText etPlanContent;

    public ContentRVHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(DetailsEntity rectifyEntity) {
        // Holders are reused, so an empty or null measure clears the text as well as setting the
        // hint; otherwise the previous row's measure would stay visible. The entity itself must
        // not be null.
        if (TextUtils.isEmpty(rectifyEntity.getMeasure())) {
            etPlanContent.setHint("计划整改措施");
            etPlanContent.setText("");
        } else {
            etPlanContent.setText(rectifyEntity.getMeasure());
        }
    }
}
