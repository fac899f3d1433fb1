/*
 * Each method sends one network request and hands the outcome to the attached
 * CreateReservationView through one callback carrying a success flag, the server message and the
 * payload. Results that arrive after the view is gone are dropped, since every callback checks
 * getView first.
 */
package com.zallato.partner.home.deliver.reservation.create;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.pub.entity.Warehouse;
import com.zallato.partner.pub.entity.ZZOverdueInfo;
import com.zallato.partner.pub.http.impl.GetWarehouseListReq;
import com.zallato.partner.pub.http.impl.GetZZOverdueInfoReq;

import java.util.ArrayList;

public class CreateReservationPresenter extends BasePresenter<CreateReservationView> {
    /**
     * Takes the product guids gathered by the activity; the answer arrives in onOverdueInfoLoaded.
     */
    public void loadOverdueInfo(ArrayList<String> goodsCodes) {
        GetZZOverdueInfoReq request = new GetZZOverdueInfoReq(goodsCodes);
        request.send(new ResponseCallback<ZZOverdueInfo>() {
            @Override
            public void onSuccess(ZZOverdueInfo zzOverdueInfo, String msg) {
                if (getView() != null) {
                    getView().onOverdueInfoLoaded(true,msg,zzOverdueInfo);
                }
            }

            @Override
            public void onError(int errcode, boolean isLogin, String msg) {
                if (getView() != null) {
                    getView().onOverdueInfoLoaded(false,msg,null);
                }
            }
        });
    }

    /**
     * Follows the same pattern, reporting to onWarehousesLoaded.
     */
    public void loadWarehouses() {
        GetWarehouseListReq request = new GetWarehouseListReq();
        request.send(new ResponseCallback<ArrayList<Warehouse>>() {
            @Override
            public void onSuccess(ArrayList<Warehouse> warehouses, String msg) {
                if (getView() != null) {
                    getView().onWarehousesLoaded(true,msg,warehouses);
                }
            }

            @Override
            public void onError(int errcode, boolean isLogin, String msg) {
                if (getView() != null) {
                    getView().onWarehousesLoaded(false,msg,null);
                }
            }
        });
    }
}
