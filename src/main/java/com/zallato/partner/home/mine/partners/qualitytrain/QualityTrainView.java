/*
 * View contract for the quality training screen, adding nothing to LoadView.
 */
package com.zallato.partner.home.mine.partners.qualitytrain;

import com.zallato.core.base.view.LoadView;

public interface QualityTrainView extends LoadView {
}
