/*
 * Loads the option lists for the ZZ edit screen and saves or updates one ZZInfo record. It covers
 * license types, provinces and the cities of a chosen province. Every request reports back to the
 * attached ZZDetailEditView through a matching callback. That callback carries a success flag, the
 * server's describe text, and the data on success or null on error. Each callback checks getView()
 * first, so a result that arrives after the view is gone is dropped. The error code and showTips
 * values are never passed to the view.
 */
package com.zallato.partner.home.mine.quality.zzzz;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.home.mine.quality.certificate.ZZDetailEditView;
import com.zallato.partner.pub.entity.City;
import com.zallato.partner.pub.entity.LicensesTypeInfo;
import com.zallato.partner.pub.entity.Province;
import com.zallato.partner.pub.entity.ZZInfo;
import com.zallato.partner.pub.http.impl.CreateZZZZReq;
import com.zallato.partner.pub.http.impl.GetCityListReq;
import com.zallato.partner.pub.http.impl.GetLicensesListReq;
import com.zallato.partner.pub.http.impl.GetProvinceListReq;
import com.zallato.partner.pub.http.impl.UpdateZZZZReq;

import java.util.ArrayList;

/**
 * 质证详情编辑Presenter
 */
public class ZZDetailPresenter extends BasePresenter<ZZDetailEditView> {
    /**
     * 加载证照类型列表
     */
    public void loadLicensesTypes() {
        new GetLicensesListReq().send(new ResponseCallback<ArrayList<LicensesTypeInfo>>() {
            @Override
            public void onSuccess(ArrayList<LicensesTypeInfo> data, String describe) {
                // The view can be detached while the request is in flight, so it is checked again
                // when the response arrives.
                if(getView() != null) {
                    getView().onLicensesTypesLoaded(true, describe, data);
                }
            }

            @Override
            public void onError(int code, boolean showTips, String describe) {
                if(getView() != null) {
                    getView().onLicensesTypesLoaded(false, describe, null);
                }
            }
        });
    }

    /**
     * 加载省列表
     */
    public void loadProvinces() {
        new GetProvinceListReq().send(new ResponseCallback<ArrayList<Province>>() {
            @Override
            public void onSuccess(ArrayList<Province> data, String describe) {
                if(getView() != null) {
                    getView().onProvincesLoaded(true, describe, data);
                }
            }

            @Override
            public void onError(int code, boolean showTips, String describe) {
                if(getView() != null) {
                    getView().onProvincesLoaded(false, describe, null);
                }
            }
        });
    }

    /**
     * 加载市区列表
     */
    public void loadCities(final Province province) {
        // The province is captured and handed back in both callbacks so the view can tell which
        // province a city list, or a failure, belongs to.
        new GetCityListReq(province).send(new ResponseCallback<ArrayList<City>>() {
            @Override
            public void onSuccess(ArrayList<City> data, String describe) {
                if(getView() != null) {
                    getView().onCitiesLoaded(province, true, describe, data);
                }
            }

            @Override
            public void onError(int code, boolean showTips, String describe) {
                if(getView() != null) {
                    getView().onCitiesLoaded(province, false, describe, null);
                }
            }
        });
    }

    /**
     * 保存质证资料
     */
    public void saveZZ(final ZZInfo zzInfo) {
        // The success payload string is not used; the view only learns whether the create
        // succeeded and gets the describe text.
        new CreateZZZZReq(zzInfo).send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data, String describe) {
                if(getView() != null) {
                    getView().onSaveResult(true, describe);
                }
            }

            @Override
            public void onError(int code, boolean showTips, String describe) {
                if(getView() != null) {
                    getView().onSaveResult(false, describe);
                }
            }
        });
    }

    /**
     * 修改质证资料
     */
    public void updateZZ(final ZZInfo zzInfo, final boolean forSubmitReview) {
        // forSubmitReview is passed straight into the request, so this one method serves both a
        // plain edit and an edit that is sent for review.
        new UpdateZZZZReq(zzInfo, forSubmitReview).send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data, String describe) {
                if(getView() != null) {
                    getView().onUpdateResult(true, describe);
                }
            }

            @Override
            public void onError(int code, boolean showTips, String describe) {
                if(getView() != null) {
                    getView().onUpdateResult(false, describe);
                }
            }
        });
    }
}
