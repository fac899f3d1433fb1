/*
 * Drives a settlement export view through three independent requests: statistics for a pid, export
 * info for a pid and export type, and the export itself, sent with a contact phone, email, pid and
 * export type. Every callback skips the view when getView() is null, and on error it passes null
 * data and keeps only the message. No state is kept between calls, so the view decides their
 * order.
 */
package com.zallato.partner.home.mine.settlement;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.home.mine.settlement.entity.ExportRsp;
import com.zallato.partner.home.mine.settlement.entity.SettlementStatisticsInfoRsp;
import com.zallato.partner.pub.http.impl.ExportSettlementStatisticsInfoReq;
import com.zallato.partner.pub.http.impl.GetSettlementInfoReq;
import com.zallato.partner.pub.http.impl.GetSettlementStatisticsInfoReq;

public class SettlementStatisticsPresenter extends BasePresenter<SettlementExportView> {

	/**
	 * 获取统计信息
	 */
	public void loadStatistics(String pid) {
		GetSettlementStatisticsInfoReq req = new GetSettlementStatisticsInfoReq(pid);
		req.send(new ResponseCallback<SettlementStatisticsInfoRsp>() {
			@Override
			public void onSuccess(SettlementStatisticsInfoRsp data, String msg) {
				if (getView() != null) {
					getView().onStatisticsLoaded(true, msg, data);
				}
			}

			@Override
			public void onError(int errorCode, boolean isAppError, String msg) {
				if (getView() != null) {
					getView().onStatisticsLoaded(false, msg, null);
				}
			}
		});
	}

	/**
	 * 获取导出信息
	 */
	public void loadSettlementInfo(String pid, String exportType) {
		GetSettlementInfoReq req = new GetSettlementInfoReq(pid, exportType);
		req.send(new ResponseCallback<ExportRsp>() {
			@Override
			public void onSuccess(ExportRsp data, String msg) {
				if (getView() != null) {
					// onExportResult takes data before msg, the reverse of onStatisticsLoaded;
					// keep that argument order when changing either side.
					getView().onExportResult(true, data, msg);
				}
			}

			@Override
			public void onError(int errorCode, boolean isAppError, String msg) {
				if (getView() != null) {
					getView().onExportResult(false, null, msg);
				}
			}
		});
	}

	/**
	 * 导出
	 */
	public void exportStatistics(String touchPhone, String touchEmail, String pid, String exportType) {
		// The contact details are forwarded unchanged, with no validation here, so empty or null
		// values reach the request as given.
		ExportSettlementStatisticsInfoReq req = new ExportSettlementStatisticsInfoReq(touchPhone, touchEmail, pid, exportType);
		req.send(new ResponseCallback<String>() {
			@Override
			public void onSuccess(String data, String msg) {
				if (getView() != null) {
					getView().onExportStatusResult(true, data, msg);
				}
			}

			@Override
			public void onError(int errorCode, boolean isAppError, String msg) {
				if (getView() != null) {
					getView().onExportStatusResult(false, null, msg);
				}
			}
		});
	}
}
