/*
 * Extends the news presenter with a partner-info request. On success with data, it saves the
 * entity through PartnerSync before handing it to the view. A null payload or an error becomes a
 * failure result with a message. Both callbacks check getView() for null, so nothing happens when
 * no view is attached.
 */
package com.zallato.lotusCloud.module.mine;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.api_lotus.entity.MyPartnerInfoEntity;
import com.zallato.api_lotus.partner.PartnerSync;
import com.zallato.lotusCloud.module.common.presenter.NewsPresenter;
import com.zallato.lotusCloud.pub.request.PartnerInfoRequest;

class MinePresenter extends NewsPresenter<MineView> {

    public void loadPartnerInfo() {
        new PartnerInfoRequest()
                .send(new ResponseCallback<MyPartnerInfoEntity>() {
                    @Override
                    public void onSuccess(MyPartnerInfoEntity data, String desMsg) {
                        if (getView() != null) {
                            if (data != null) {
                                //保存企业信息
                                PartnerSync.savePartnerInfo(data);
                                getView().onPartnerInfoLoaded(true, data, desMsg);
                            } else {
                                // A successful response with no data is still reported to the view
                                // as a failure, with a fixed message.
                                getView().onPartnerInfoLoaded(false, null, "未获取到企业信息");
                            }
                        }
                    }

                    @Override
                    public void onError(int resultCode, boolean onNetError, String desMsg) {
                        if (getView() != null) {
                            getView().onPartnerInfoLoaded(false, null, desMsg);
                        }
                    }
                });
    }

}
