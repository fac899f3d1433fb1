/*
 * A loading view that receives the child category list, or an error message to display.
 */
package com.zallato.lotusCloud.module.news.read;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.icac.news.entity.SonCategoryRst;

import java.util.List;

interface PartnerReadView extends LoadView {
    void showCategories(boolean success, List<SonCategoryRst> data, String message);

}
