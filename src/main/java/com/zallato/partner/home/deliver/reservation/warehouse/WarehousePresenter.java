/*
 * Fetches the warehouse list and filters it by keyword for the selection screen. loadWarehouses
 * sends a GetWarehouseListReq and passes the outcome to showWarehouses only while a view is
 * attached. A success carries the list, and a failure carries the error message and a null list.
 * filterWarehouses matches the keyword against each warehouse's name and short name.
 */
package com.zallato.partner.home.deliver.reservation.warehouse;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.pub.entity.Warehouse;
import com.zallato.partner.pub.http.impl.GetWarehouseListReq;

import java.util.ArrayList;
import java.util.Iterator;

public class WarehousePresenter extends BasePresenter<WarehouseView> {
    /**
     * Reused across calls: each filterWarehouses call clears and refills this same list and
     * returns it, so a caller holding an earlier result sees it change.
     */
    private ArrayList<Warehouse> results = new ArrayList();

    public WarehousePresenter() {

    }

    public void loadWarehouses() {
        (new GetWarehouseListReq()).send(new ResponseCallback<ArrayList<Warehouse>>() {
            @Override
            public void onSuccess(ArrayList<Warehouse> warehouses, String msg) {
                if(WarehousePresenter.this.getView() != null) {
                    ((WarehouseView)WarehousePresenter.this.getView()).showWarehouses(true, msg, warehouses);
                }

            }

            @Override
            public void onError(int code, boolean disconnect, String errorMsg) {
                if(WarehousePresenter.this.getView() != null) {
                    ((WarehouseView)WarehousePresenter.this.getView()).showWarehouses(false, errorMsg, (ArrayList)null);
                }

            }
        });
    }

    /**
     * Upper-cases the keywords, then keeps each warehouse whose name or short name contains them,
     * skipping null fields. For example, "ab" becomes "AB", so a warehouse named "AB2" is kept. A
     * null or empty list gives an empty result.
     */
    public ArrayList<Warehouse> filterWarehouses(String keywords, ArrayList<Warehouse> list) {
        keywords = keywords.toUpperCase();
        this.results.clear();
        if(list != null && list.size() > 0) {
            Iterator iterator = list.iterator();

            while(true) {
                Warehouse vo;
                // The inner loop passes over warehouses where neither name field contains the
                // keywords; the first match leaves it and is added before the search continues.
                do {
                    if(!iterator.hasNext()) {
                        return this.results;
                    }

                    vo = (Warehouse)iterator.next();
                } while((vo.getWarehouseName() == null || !vo.getWarehouseName().contains(keywords)) && (vo.getWarehouseShortName() == null || !vo.getWarehouseShortName().contains(keywords)));

                this.results.add(vo);
            }
        } else {
            return this.results;
        }
    }
}
