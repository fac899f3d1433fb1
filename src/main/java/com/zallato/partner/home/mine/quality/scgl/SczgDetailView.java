package com.zallato.partner.home.mine.quality.scgl;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.pub.entity.SCZGDetailInfo;

public interface SczgDetailView extends LoadView {
	/**
	 * 查询审厂整改详情结果
	 * 
	 * @param success
	 * @param msg
	 * @param detail
	 */
	void onDetailResult(boolean success, String msg, SCZGDetailInfo detail);

	/**
	 * 执行反馈条目结果
	 * 
	 * @param success
	 * @param msg
	 */
	void onSubmitResult(boolean success, String msg);
}
