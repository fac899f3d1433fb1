/*
 * Requests one page of settlement records filtered by state and name, then passes the list, or
 * null on error, to the attached view, skipping the call when no view is attached.
 */
package com.zallato.partner.home.mine.settlement;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.home.mine.settlement.entity.SettlementInfo;
import com.zallato.partner.pub.http.impl.GetSettlementInfoListReq;

import java.util.ArrayList;

/**
 * 结算明细列表 Presenter
 */

public class SettlementListPresenter extends BasePresenter<SettlementListView> {


	public void loadSettlementList(final String state, final int page, final String name) {

		// The request constructor takes name before page, the reverse of this method's parameter
		// order.
		GetSettlementInfoListReq req = new GetSettlementInfoListReq(state, name, page);
		req.send(new ResponseCallback<ArrayList<SettlementInfo>>() {
			@Override
			public void onSuccess(ArrayList<SettlementInfo> data, String msg) {
				if (getView() != null) {
					// page and name go back with the result so the view knows which page and
					// filter the data belongs to.
					getView().onSettlementListLoaded(true, msg, page, name, data);
				}
			}

			@Override
			public void onError(int errorCode, boolean isAppError, String msg) {
				if (getView() != null) {
					getView().onSettlementListLoaded(false, msg, page, name, null);
				}
			}
		});
	}

}
