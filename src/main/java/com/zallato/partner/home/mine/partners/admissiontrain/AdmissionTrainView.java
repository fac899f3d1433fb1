/*
 * View contract driven by AdmissionTrainPresenter; on every failure path the presenter passes null
 * data, so implementations must check success first.
 */
package com.zallato.partner.home.mine.partners.admissiontrain;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.home.mine.partners.entity.RZStatusEntity;
import com.zallato.partner.home.mine.partners.entity.VideoRst;

import java.util.List;

public interface AdmissionTrainView  extends LoadView {

    void showVideos( boolean success, List<VideoRst> videoRsts, String msg);

    void showRZStatus( boolean success, RZStatusEntity rZStatusEntity, String msg);
}
