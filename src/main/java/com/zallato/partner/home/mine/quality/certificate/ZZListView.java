/*
 * Callback a presenter uses to return the certificate list, with a success flag and an error
 * message.
 */
package com.zallato.partner.home.mine.quality.certificate;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.pub.entity.ZZInfo;

import java.util.ArrayList;

public interface ZZListView extends LoadView {
    void onListLoaded(boolean isSuccess, String errMsg, ArrayList<ZZInfo> infoList);
}
