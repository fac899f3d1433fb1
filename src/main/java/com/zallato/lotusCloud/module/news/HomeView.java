/*
 * Callbacks that HomePresenter makes to the home screen for QR login results, the assistance flag
 * and the first-round training status.
 */
package com.zallato.lotusCloud.module.news;

import com.zallato.lotusCloud.module.common.entity.FirstOnlineStatusRst;
import com.zallato.lotusCloud.module.common.view.NewsView;

public interface HomeView extends NewsView {
    void onLoginResult(boolean result, String message);
    void onAssistanceStatus(boolean result, String message, boolean data);
    void onFirstOnlineStatus(boolean result, FirstOnlineStatusRst firstOnlineStatusRst, String message);
}
