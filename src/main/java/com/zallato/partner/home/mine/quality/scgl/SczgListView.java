/*
 * Callbacks through which a list presenter returns payment-list and rectification-list results,
 * each with a success flag, message and total.
 */
package com.zallato.partner.home.mine.quality.scgl;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.pub.entity.SCFKInfo;
import com.zallato.partner.pub.entity.SCZGInfo;

import java.util.ArrayList;

public interface SczgListView extends LoadView {
	/**
	 * 审厂付款数据查询结果
	 * 
	 * @param success
	 * @param msg
	 * @param list
	 */
	public void showScfkList(boolean success, String msg,
			ArrayList<SCFKInfo> list,int total);

	/**
	 * Rectification-list result; SCZGFragment builds its status tabs from list.
	 */
	public void showSczgList(boolean success, String msg,
			ArrayList<SCZGInfo> list,int total);
}
