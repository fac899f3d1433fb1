/*
 * Extends the status contract with the news result callback, which gets null on failure.
 */
package com.zallato.lotusCloud.module.common.view;

import com.zallato.partner.icac.news.entity.NewsRst;

public interface NewsView extends CommonStatusView {
    void showNews(boolean success, NewsRst newsRsts, String msg);
}
