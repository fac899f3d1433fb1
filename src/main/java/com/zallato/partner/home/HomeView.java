/*
 * Callback the version-check presenter uses to report success, a new-version flag, the result data
 * and error text.
 */
package com.zallato.partner.home;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.pub.entity.IVersionCheckRst;

public interface HomeView extends LoadView {

    void onVersionCheckResult(boolean isRequestSuccess, boolean hasNewVersion, IVersionCheckRst rst,
                              String errMsg);
}
