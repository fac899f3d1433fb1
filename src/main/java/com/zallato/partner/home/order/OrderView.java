/*
 * Callbacks the order screen implements to receive results from OrderPresenter, each with a
 * success flag, a message and a payload. In the presenter's calls, the payload is null and the
 * message holds the error text on failure.
 */
package com.zallato.partner.home.order;

import com.zallato.core.base.view.LoadView;
import com.zallato.lotusCloud.module.common.entity.FirstOnlineStatusRst;
import com.zallato.partner.home.order.entity.AllBudgetConsumeInfo;
import com.zallato.partner.home.order.entity.SkuItemInList;
import com.zallato.partner.home.order.entity.SkuRequiredInfo;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.partner.pub.entity.NewBudgetInfoRsp;

import java.util.ArrayList;

public interface OrderView extends LoadView {
    /**
     * 首次上线状态回调
     */
    void onFirstOnlineStatus(boolean isSuccess, FirstOnlineStatusRst firstOnlineStatusRst, String message);

    /**
     * 获取到首训动态
     */
    void onFirstTrainNews(boolean isSuccess, NewsRst newsRst, String message);

    /**
     * 预算消耗情况通知
     */
    void onAllBudgetInfo(boolean isSuccess, String message, AllBudgetConsumeInfo budgetInfo);



    /**
     * 所有sku的总需求数
     */
    void onSkuRequiredInfos(boolean successful, String message, ArrayList<SkuRequiredInfo> requiredInfo);

    /**
     * 7月17日活动页面是否开启
     */
    void onActivitySwitch(boolean successful, String message, boolean hasActivityResource);

    /**
     * sku列表
     */
    void onSkuItemList(boolean successful, String message, ArrayList<SkuItemInList> skuItemInLists);

    /**
     * 预算列表
     */
    void onBudgetInfos(boolean isSuccess, String message, ArrayList<NewBudgetInfoRsp> budgetInfoRspList);
}
