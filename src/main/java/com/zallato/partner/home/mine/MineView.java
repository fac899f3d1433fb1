/*
 * Declares the callbacks MinePresenter uses to push results to the screen, plus getRadarChart,
 * which the presenter calls to set up and fill the chart. Five of the methods take a success flag;
 * on failure the presenter passes 0 or null as the value and the error text as the message.
 */
package com.zallato.partner.home.mine;

import com.github.mikephil.charting.custom.AppRadarChart;
import com.zallato.api_lotus.entity.MyPartnerInfoEntity;
import com.zallato.core.base.view.LoadAction;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.partner.pub.entity.MineBadgeEntity;

public interface MineView extends LoadView, LoadAction {
    //显示合作商信息
    void showPartnerInfo(MyPartnerInfoEntity partnerInfo);
    //显示角标
    void showBadge(MineBadgeEntity badge);
    //显示首轮考试资讯
    void showFirstTrainNews(boolean success, NewsRst result, String msg);
    //工厂验厂
    void showFactoryCheckStatus(boolean success, String msg, int checkStatus);
    //显示消息数
    void showMsgNum(boolean success, String msgNum, String msg);
    //OEM 订单信息
    void showOemOrderNum(boolean success, String msg, int num);
    //请求异常
    void showError(String error);
    //待确认标准数
    void showConfirmStandardCount(boolean success, String msg, int count);
    //雷达图
    AppRadarChart getRadarChart();
}
