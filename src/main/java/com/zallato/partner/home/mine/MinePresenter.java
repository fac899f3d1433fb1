/*
 * Drives a "mine" screen: each load method sends one network request and passes the outcome to the
 * attached MineView, while setupChart and loadServeGrade feed the view's radar chart. The titles
 * array is shared by both chart methods, serving as the axis labels in one and as the score-map
 * keys in the other. Every callback checks getView() first, so a response that returns after the
 * view is gone is dropped. The request methods are independent of each other; getUnreadMsgCount
 * instead reads the local database synchronously.
 */
package com.zallato.partner.home.mine;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.api_lotus.entity.MyPartnerInfoEntity;
import com.zallato.api_lotus.partner.PartnerSync;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.partner.pub.db.DbManagerProvider;
import com.zallato.partner.pub.entity.MineBadgeEntity;
import com.zallato.partner.pub.entity.MineServeGrade;
import com.zallato.partner.pub.entity.MsgInfo;
import com.zallato.partner.pub.http.impl.GetMineBadgeReq;
import com.zallato.partner.pub.http.impl.GetMineServeGradeReq;
import com.zallato.partner.pub.http.impl.GetNeedConfirmStandardCountReq;
import com.zallato.partner.pub.http.impl.GetOEMOrderNumReq;
import com.zallato.partner.pub.http.impl.GetPartnerFactoryCheckStatusReq;
import com.zallato.partner.pub.http.impl.GetPartnerInfoReq;
import com.zallato.partner.pub.http.impl.ICACFirstTrainReq;
import com.zallato.partner.pub.http.impl.MsgNumReq;

import java.util.HashMap;
import java.util.Map;

public class MinePresenter extends BasePresenter<MineView> {

    /**
     * Order matters: indexes 0 to 4 are paired in loadServeGrade with the quality, supply,
     * economic, support and after-sale scores, and the same array goes to setupChartData.
     */
    private String[] titles = {"质量维护", "供应维护", "经济维护", "支持服务", "售后服务"};

    /**
     * On success the count arrives as a String and is passed along with the server message; on
     * error a null count and the error text are passed with success false.
     */
    public void loadMsgNum() {
        new MsgNumReq("0").send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                if (getView() != null) {
                    getView().showMsgNum(true, result, msg);
                }
            }

            @Override
            public void onError(int code, boolean isConnectSuccess, String errorMessage) {
                if (getView() != null) {
                    getView().showMsgNum(false, null, errorMessage);
                }
            }
        });
    }

    /**
     * Synchronously counts MsgInfo rows with readFlag 0 whose partnerId is the current partner's,
     * null or empty, so messages stored without a partner are counted too. On a DbException the
     * trace is printed and 0 is returned, which looks the same as having no unread messages.
     */
    @Deprecated
    public long getUnreadMsgCount() {
        try {
            WhereBuilder condition = WhereBuilder.b("partnerId", "=", PreferenceUtil.getInstance().getPartnerId()).or("partnerId", "=", null).or("partnerId", "=", "");
            return DbManagerProvider.getDbManager().count(Selector.from(MsgInfo.class).where("readFlag", "=", 0).and(condition));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Uses getView() without a null check, so call it only while a view is attached;
     * loadServeGrade later fills values under these same titles.
     */
    public void setupChart() {
        getView().getRadarChart().setupChartData(titles);
    }

    public void loadPartnerInfo() {
        new GetPartnerInfoReq().send(new ResponseCallback<MyPartnerInfoEntity>() {
            @Override
            public void onSuccess(MyPartnerInfoEntity result, String msg) {
                if (getView() != null) {
                    // Saving sits inside the view check, so a response that arrives after the view
                    // is gone is neither persisted nor shown.
                    PartnerSync.savePartnerInfo(result);
                    getView().showPartnerInfo(result);
                }
            }

            @Override
            public void onError(int code, boolean isConnectSuccess, String errorMessage) {
                if (getView() != null) {
                    getView().showError(errorMessage);
                }
            }
        });
    }

    /**
     * On error the count is 0 with success false, so the view must read the flag to tell a failure
     * from a real zero.
     */
    public void loadConfirmStandardCount() {
        new GetNeedConfirmStandardCountReq().send(new ResponseCallback<Integer>() {
            @Override
            public void onSuccess(Integer result, String msg) {
                if (getView() != null) {
                    getView().showConfirmStandardCount(true, msg, result);
                }
            }

            @Override
            public void onError(int code, boolean isConnectSuccess, String errorMessage) {
                if (getView() != null) {
                    getView().showConfirmStandardCount(false, errorMessage, 0);
                }
            }
        });
    }

    /**
     * Failures go to the general showError rather than to a flagged method as in the count
     * loaders.
     */
    public void loadMineBadge() {
        new GetMineBadgeReq().send(new ResponseCallback<MineBadgeEntity>() {
            @Override
            public void onSuccess(MineBadgeEntity result, String msg) {
                if (getView() != null) {
                    getView().showBadge(result);
                }
            }

            @Override
            public void onError(int code, boolean isConnectSuccess, String errorMessage) {
                if (getView() != null) {
                    getView().showError(errorMessage);
                }
            }
        });
    }

    public void loadServeGrade() {
        new GetMineServeGradeReq().send(new ResponseCallback<MineServeGrade>() {
            @Override
            public void onSuccess(MineServeGrade result, String msg) {
                // A null result is skipped without any error shown, leaving the chart unchanged.
                if (getView() != null && result != null) {
                    // HashMap keeps no insertion order, so each score is tied to its axis only by
                    // its title key; for example, a quality of 4.5 is stored under titles[0].
                    Map<String, Float> data = new HashMap<>();
                    data.put(titles[0], result.getQuality());
                    data.put(titles[1], result.getSupply());
                    data.put(titles[2], result.getEconomic());
                    data.put(titles[3], result.getSupport());
                    data.put(titles[4], result.getAfterSale());
                    getView().getRadarChart().setData(data);
                }
            }

            @Override
            public void onError(int code, boolean isConnectSuccess, String errorMessage) {
                if (getView() != null) {
                    getView().showError(errorMessage);
                }
            }
        });
    }

    public void loadFactoryCheckStatus() {
        new GetPartnerFactoryCheckStatusReq().send(new ResponseCallback<Integer>() {
            @Override
            public void onSuccess(Integer result, String msg) {
                if (getView() != null) {
                    getView().showFactoryCheckStatus(true, msg, result);
                }
            }

            @Override
            public void onError(int code, boolean isConnectSuccess, String errorMessage) {
                if (getView() != null) {
                    // 0 is passed on failure here as well, so only the success flag marks the
                    // error.
                    getView().showFactoryCheckStatus(false, errorMessage, 0);
                }
            }
        });
    }

    public void loadFirstTrainNews() {
        new ICACFirstTrainReq().send(new ResponseCallback<NewsRst>() {
            @Override
            public void onSuccess(NewsRst result, String msg) {
                if (getView() != null) {
                    // A successful call with no body is reported as a failure with a fixed
                    // message, so the view never gets success true with a null result.
                    if (result == null) {
                        getView().showFirstTrainNews(false, null, "查询首轮考试资讯异常");
                    } else {
                        getView().showFirstTrainNews(true, result, msg);
                    }
                }
            }

            @Override
            public void onError(int code, boolean isConnectSuccess, String errorMessage) {
                if (getView() != null) {
                    getView().showFirstTrainNews(false, null, errorMessage);
                }
            }
        });
    }

    public void loadOemOrderNum() {
        new GetOEMOrderNumReq().send(new ResponseCallback<Integer>() {
            @Override
            public void onSuccess(Integer result, String msg) {
                if (getView() != null) {
                    getView().showOemOrderNum(true, msg, result);
                }
            }
            @Override
            public void onError(int code, boolean isConnectSuccess, String errorMessage) {
                if (getView() != null) {
                    // The order count is 0 on failure too; the flag decides.
                    getView().showOemOrderNum(false, errorMessage, 0);
                }
            }
        });
    }

}
