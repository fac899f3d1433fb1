/*
 * Fetches order-screen data and hands each result to the attached OrderView: budgets, total budget
 * use for a warehouse, per-SKU required counts, first-online status, first-training news and an
 * activity switch. Every request follows one pattern: send it, then in onSuccess or onError skip
 * the call when getView() is null, otherwise call the matching view method with a success flag. A
 * main-looper Handler holds delayed work, and cancelPendingCallbacks clears it. The activity
 * switch is fetched only when server time falls on one of two fixed dates.
 */
package com.zallato.partner.home.order;

import android.os.Handler;
import android.os.Looper;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.pub.util.ServerTime;
import com.zallato.lotusCloud.module.common.entity.FirstOnlineStatusRst;
import com.zallato.partner.home.order.entity.AllBudgetConsumeInfo;
import com.zallato.partner.home.order.entity.SkuRequiredInfo;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.partner.pub.PartnerApplication;
import com.zallato.partner.pub.entity.NewBudgetInfoRsp;
import com.zallato.partner.pub.http.impl.Get717ActivitySwitchReq;
import com.zallato.partner.pub.http.impl.GetAllBudgetInfosReq;
import com.zallato.partner.pub.http.impl.GetBudgetInfoReq;
import com.zallato.partner.pub.http.impl.GetSkuRequiredInfoReq;
import com.zallato.partner.pub.http.impl.ICACFirstOnlineStatusReq;
import com.zallato.partner.pub.http.impl.ICACFirstTrainReq;

import java.util.ArrayList;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;

public class OrderPresenter extends BasePresenter<OrderView> {

    /**
     * Handler bound to the main looper, so anything posted to it runs on the UI thread. It belongs
     * to this presenter alone.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 取消所有延时回调
     */
    public void cancelPendingCallbacks(){
        // A null token removes every queued Runnable and message on this handler. Calling this on
        // teardown keeps a delayed activity fetch from firing after the screen is gone.
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 查询活动日期
     */
    public void checkActivityDate(){
        // The date comes from ServerTime rather than the device clock, formatted as yyyy-MM-dd.
        // For example, "2019-07-16" triggers the fetch, while "2019-07-18" does nothing and the
        // view gets no onActivitySwitch call at all.
        String currentTimeStr = ServerTime.getInstance().formatTime("yyyy-MM-dd");
        if ("2019-07-17".equalsIgnoreCase(currentTimeStr)
        || "2019-07-16".equalsIgnoreCase(currentTimeStr)){
            fetch717ActivitySwitch();
        }
    }

    private void fetch717ActivitySwitch(){
        new Get717ActivitySwitchReq().send(new ResponseCallback<Get717ActivitySwitchReq.My717ActInfo>() {
            @Override
            public void onSuccess(Get717ActivitySwitchReq.My717ActInfo response, String msg) {
                if (null!=getView()){
                    // A successful request can still report no activity. The third argument is
                    // true only when response is non-null and getAssPage() is exactly "1", so "0",
                    // null or a null response all give false.
                    getView().onActivitySwitch(true, msg, null!=response && "1".equals(response.getAssPage()));
                }
            }

            @Override
            public void onError(int code, boolean interrupted, String error) {
                if (null!=getView()){
                    // Failure always reports no activity, with the error text as the message.
                    getView().onActivitySwitch(false, error, false);
                }
            }
        });
    }

    private void retryActivityCheck(long delayTs){
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fetch717ActivitySwitch();
            }
        }, delayTs);
    }

    /**
     * 获取预算信息
     */
    public void loadBudgetInfos(){
        new GetBudgetInfoReq().send(new ResponseCallback<ArrayList<NewBudgetInfoRsp>>() {
            @Override
            public void onSuccess(ArrayList<NewBudgetInfoRsp> response, String msg) {
                if (null!=getView()){
                    // The list is handed over as received, and an empty list still counts as
                    // success.
                    getView().onBudgetInfos(true, msg, response);
                }
            }

            @Override
            public void onError(int code, boolean interrupted, String error) {
                if (null!=getView()){
                    getView().onBudgetInfos(false, error, null);
                }
            }
        });
    }

    /**
     * 加载总预算信息
     */
    public void loadAllBudgetInfos(String warehouseCode){
        new GetAllBudgetInfosReq(warehouseCode).send(new ResponseCallback<AllBudgetConsumeInfo>() {
            @Override
            public void onSuccess(AllBudgetConsumeInfo response, String msg) {
                if (null!=getView()){
                    // Success passes an empty string, not the server's msg, so the view sees no
                    // message on this path.
                    getView().onAllBudgetInfo(true, "", response);
                }
            }

            @Override
            public void onError(int code, boolean interrupted, String error) {
                if (null!=getView()){
                    getView().onAllBudgetInfo(false, error, null);
                }
            }
        });
    }

    /**
     * sku所有需求数信息
     */
    public void loadSkuRequiredInfos(){
        // The partner id is read from PartnerApplication at call time, so a partner switch applies
        // to the next load.
        new GetSkuRequiredInfoReq(PartnerApplication.instance().getCurPartnerId()).send(new ResponseCallback<ArrayList<SkuRequiredInfo>>() {
            @Override
            public void onSuccess(ArrayList<SkuRequiredInfo> skuRequiredInfos, String msg) {
                if (null!=getView()){
                    getView().onSkuRequiredInfos(true, msg, skuRequiredInfos);
                }
            }

            @Override
            public void onError(int code, boolean interrupted, String error) {
                if (null!=getView()){
                    getView().onSkuRequiredInfos(false, error, null);
                }
            }
        });
    }

    /**
     * 查询用户的首次上线状态
     */
    public void loadFirstOnlineStatus(){
        new ICACFirstOnlineStatusReq().send(new ResponseCallback<FirstOnlineStatusRst>() {
            @Override
            public void onSuccess(FirstOnlineStatusRst response, String msg) {
                if (null != getView()){
                    // Argument order differs here: data comes before message, unlike the budget
                    // and SKU callbacks.
                    getView().onFirstOnlineStatus(true,response,msg);
                }
            }

            @Override
            public void onError(int code, boolean interrupted, String error) {
                if (null != getView()){
                    getView().onFirstOnlineStatus(false,null,error);
                }
            }
        });
    }

    /**
     * 获取首训信息
     */
    public void loadFirstTrainNews(){
        new ICACFirstTrainReq().send(new ResponseCallback<NewsRst>() {
            @Override
            public void onSuccess(NewsRst response, String msg) {
                if (null != getView()){
                    getView().onFirstTrainNews(true,response,msg);
                }
            }

            @Override
            public void onError(int code, boolean interrupted, String error) {
                if (null != getView()){
                    getView().onFirstTrainNews(false,null,error);
                }
            }
        });
    }
}
