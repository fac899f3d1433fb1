/*
 * Lets the contact-details presenter report whether saving succeeded and which message to show.
 */
package com.zallato.lotusCloud.module.report.submit;

import com.zallato.core.base.view.LoadView;

public interface SubmitSuccessView extends LoadView {

    void showSubmitResult(boolean b, String message);
}
