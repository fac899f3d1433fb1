/*
 * Contract for a news detail result: a success flag, the detail (null on failure) and a message.
 */
package com.zallato.partner.icac.news.detail;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.icac.news.entity.NewsDetailRst;

public interface NewsDetailView extends LoadView {
    void showDetail(boolean isSuccess, NewsDetailRst detail, String message);
}
