/*
 * Callback through which SystemAndFilePresenter delivers the banner result together with a success
 * flag and a message.
 */
package com.zallato.partner.icac.news.other;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.icac.news.entity.BannerRst;

import java.util.List;

public interface SystemAndFileView extends LoadView {
    void onBannerLoaded(boolean success, String message, List<BannerRst> data);
}
