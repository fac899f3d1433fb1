/*
 * Fetches settlement data for a detail screen and reports it to the attached view. loadDetail
 * requests the detail for a bill code, and loadShipment sends a URL through a short-URL request
 * and returns the resulting string. Each callback checks getView() first, so a reply that arrives
 * after the view has detached is dropped.
 */
package com.zallato.partner.home.mine.settlement;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.home.deliver.shipment.request.ShortUrlRequest;
import com.zallato.partner.home.mine.settlement.entity.SettlementInfoDetail;
import com.zallato.partner.pub.http.impl.GetSetttlementDetailReq;

public class SettlementDetailPresenter extends BasePresenter<SettlementDetailView> {

	/**
	 * 获取明细
	 */
	public void loadDetail(String billCode) {
		GetSetttlementDetailReq req = new GetSetttlementDetailReq(billCode);
		req.send(new ResponseCallback<SettlementInfoDetail>() {
			@Override
			public void onSuccess(SettlementInfoDetail data, String msg) {
				if (getView() != null) {
					getView().onDetailLoaded(true, msg, data);
				}
			}

			@Override
			public void onError(int errorCode, boolean isAppError, String msg) {
				if (getView() != null) {
					// Failures drop the error code and app-error flag; the view gets false, the
					// message and null data.
					getView().onDetailLoaded(false, msg, null);
				}
			}
		});
	}

	public void loadShipment(String url) {
		ShortUrlRequest req = new ShortUrlRequest(url);
		req.send(new ResponseCallback<String>() {
			@Override
			public void onSuccess(String data, String msg) {
				if (getView() != null) {
					getView().onFinishResult(true, msg, data);
				}
			}

			@Override
			public void onError(int errorCode, boolean isAppError, String msg) {
				if (getView() != null) {
					getView().onFinishResult(false, msg, null);
				}
			}
		});
	}

}
