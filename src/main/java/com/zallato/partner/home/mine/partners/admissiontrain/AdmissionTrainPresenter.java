/*
 * Loads training videos and an RZStatusEntity through two independent requests and forwards each
 * outcome to the attached AdmissionTrainView. The two fetches share no state, and neither depends
 * on the other's order. Every callback checks getView() first, so a response that arrives after
 * the view has detached is silently dropped.
 */
package com.zallato.partner.home.mine.partners.admissiontrain;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.home.mine.partners.entity.RZStatusEntity;
import com.zallato.partner.home.mine.partners.entity.VideoRst;
import com.zallato.partner.pub.http.impl.AdmissionTrainRequest;
import com.zallato.partner.pub.http.impl.GetRZStatusReq;

import java.util.List;

public class AdmissionTrainPresenter  extends BasePresenter<AdmissionTrainView> {

    public void fetchVideos(){
        AdmissionTrainRequest videosRequest=new AdmissionTrainRequest();

        videosRequest.send(new ResponseCallback<List<VideoRst>>(){
            @Override
            public void onSuccess(List<VideoRst> videoRsts, String msg) {
                if(getView()!=null){
                    // A null or empty list is reported as a failure: the view gets success=false,
                    // a null list and a fixed message in place of the server's msg.
                    if(videoRsts!=null && videoRsts.size()>0)
                        getView().showVideos(true,videoRsts,msg);
                    else
                        getView().showVideos(false,(List<VideoRst>) null,"获取视频数据异常");

                }
            }

            @Override
            public void onError(int code, boolean resolved, String msg) {
                if(getView()!=null){
                    // The error code and resolved flag are discarded here; only msg reaches the
                    // view, with a null list.
                    getView().showVideos(false,(List<VideoRst>) null,msg);
                }
            }


        });
    }

    public void fetchRZStatus(){
        GetRZStatusReq videosRequest=new GetRZStatusReq();

        videosRequest.send(new ResponseCallback<RZStatusEntity>(){
            @Override
            public void onSuccess(RZStatusEntity rZStatusEntity, String msg) {
                if(getView()!=null){
                    // Passed through unchecked, so the view can receive success=true with a null
                    // entity if the response carried none.
                    getView().showRZStatus(true, rZStatusEntity ,msg);
                }
            }

            @Override
            public void onError(int code, boolean resolved, String msg) {
                if(getView()!=null){
                    // Failure always hands the view a null entity, so showRZStatus must test
                    // success before reading it.
                    getView().showRZStatus(false, (RZStatusEntity) null,msg);
                }
            }


        });
    }


}
