/*
 * Callbacks through which PartnersPresenter hands back its five results; each takes a success flag
 * and a message, and the presenter passes a null payload whenever the flag is false.
 */
package com.zallato.partner.home.mine.partners;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.home.mine.partners.entity.AuditResultEntity;
import com.zallato.partner.home.mine.partners.entity.RZStatusEntity;
import com.zallato.partner.home.mine.product.screport.entity.CFFeedbackInfoBean;
import com.zallato.partner.pub.entity.SkuSCInfoId;

public interface PartnersView extends LoadView {
    void onRZStatus(boolean isSuccess, RZStatusEntity entity, String message);

    void onCFFeedback(boolean isSuccess, CFFeedbackInfoBean entity, String message);

    /**
     * Parameter order differs here: the message comes before the payload.
     */
    void onSkuSCInfo(boolean isSuccess,String message,SkuSCInfoId skuSCInfoId);

    void onProductRZStatus(boolean isSuccess, RZStatusEntity entity, String message);

    void onTrainingInfo(boolean isSuccess, AuditResultEntity data, String message);
}
