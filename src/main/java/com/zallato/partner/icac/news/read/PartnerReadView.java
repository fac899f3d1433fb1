/*
 * Callback contract the presenter uses to hand back a category load result, a success flag and a
 * message.
 */
package com.zallato.partner.icac.news.read;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.icac.news.entity.SonCategoryRst;

import java.util.List;

interface PartnerReadView extends LoadView {
    void onCategoriesLoaded(boolean isSuccess, List<SonCategoryRst> categories, String message);
}
