/*
 * Callbacks the feedback presenter uses to hand loaded info and each submit outcome to its screen;
 * loading display comes from LoadView.
 */
package com.zallato.partner.home.mine.product.screport;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.home.mine.product.screport.entity.CFFeedbackInfoBean;
import com.zallato.partner.home.mine.product.screport.entity.CFFeedbackSubmitBean;

public interface CheckFactoryFeedbackView extends LoadView {

    void showFeedbackInfo(CFFeedbackInfoBean bean);

    void onSubmitResult(boolean success, String message, CFFeedbackSubmitBean bean);

}
