/*
 * Marker interface that declares no methods beyond those of LoadView.
 */
package com.zallato.partner.home.mine.partners.admissiontrain;

import com.zallato.core.base.view.LoadView;

public interface AdmissionTrainViewBase extends LoadView {
}
