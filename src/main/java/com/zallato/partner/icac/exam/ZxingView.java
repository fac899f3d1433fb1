/*
 * View contract that adds the scan-login outcome to LoadView: a success flag plus the message to
 * display.
 */
package com.zallato.partner.icac.exam;

import com.zallato.core.base.view.LoadView;

public interface ZxingView extends LoadView {

    void onLoginResult(boolean success,String msg);
}
