/*
 * Holds the fields of a new partner delivery and posts them to the createPartnerDelivery path,
 * expecting a String in reply. The fields cover vehicle and driver, supplier, arrival warehouse,
 * planned arrival date and range, and per-item details. Callers fill it through setters, and
 * addMyParams then maps each field to the server's parameter name. setPlannedArrivalDate
 * normalizes the date to a full date-time string as it is stored, so the value sent is already in
 * that form.
 */
package com.zallato.partner.home.deliver.shipment.request;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.http.BaseRequest;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CreatePartnerDeliveryRequest extends BaseRequest<String> {
    private static final String PATH = "/api/m/snt/plan/partnerDeliverDetail/createPartnerDelivery";
    private String plateNumber;  // 车牌号
    private String driverName;  // 司机姓名
    private String driverMobile;  // 司机电话号码


    private String supplierId;  // 供应商id
    private String warehouseCode;  // 供应链到货仓库
    private String warehouseName;  // 供应链到货仓库名称
    private String warehouseId;  // 供应链到货仓库id

    // 预计到货日期
    private String plannedArrivalDate;
    /**
     * Sent unchanged as deliveryArrivalDateRange; unlike the arrival date it gets no format check.
     */
    private String plannedArrivalDateRange;

    /**
     * Sent unchanged as the list value of partnerPromissayAndDeliverNumDTOList.
     */
    private List<Map<String,String>> promissoryDetails;


    public String getPlannedArrivalDate() {
        return plannedArrivalDate;
    }

    /**
     * Stores the value as given when it parses as yyyy-MM-dd HH:mm:ss. Any value that fails to
     * parse, such as a date-only yyyy-MM-dd string, gets " 00:00:00" appended so it reads as
     * midnight. Null or empty values are stored unchanged. parse(String) only needs a leading
     * match, so text after a valid date-time is kept as is.
     */
    public void setPlannedArrivalDate(String plannedArrivalDate) {
        if(!TextUtils.isEmpty(plannedArrivalDate)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            try {
                format.parse(plannedArrivalDate);
                this.plannedArrivalDate = plannedArrivalDate;
            } catch(Exception e) {
                plannedArrivalDate = plannedArrivalDate + " 00:00:00";
                this.plannedArrivalDate = plannedArrivalDate;
            }
        } else {
            this.plannedArrivalDate = plannedArrivalDate;
        }
    }

    public String getPlannedArrivalDateRange() {
        return plannedArrivalDateRange;
    }

    public void setPlannedArrivalDateRange(String plannedArrivalDateRange) {
        this.plannedArrivalDateRange = plannedArrivalDateRange;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public List<Map<String, String>> getPromissoryDetails() {
        return promissoryDetails;
    }

    public void setPromissoryDetails(List<Map<String, String>> promissoryDetails) {
        this.promissoryDetails = promissoryDetails;
    }

    /**
     * Plate number, driver name and driver mobile are optional and left out when null or empty.
     * Supplier, warehouse, arrival date, range and details are always put, even when null.
     */
    @Override
    public void addMyParams(HashMap<String, Object> params) {
        if(!TextUtils.isEmpty(plateNumber)) {
            params.put("deliveryPlateNumber", plateNumber);
        }
        if(!TextUtils.isEmpty(driverName)) {
            params.put("deliveryDriverName", driverName);
        }
        if(!TextUtils.isEmpty(driverMobile)) {
            params.put("deliveryDriverMobile", driverMobile);
        }
        params.put("deliverySupplierId", supplierId);

        params.put("warehouseCode", warehouseCode);
        params.put("warehouseId", warehouseId);
        params.put("warehouseName", warehouseName);


        // Carries the value already normalized to a full date-time by setPlannedArrivalDate.
        params.put("deliveryArrivalDate", plannedArrivalDate);
        params.put("deliveryArrivalDateRange", plannedArrivalDateRange);
        params.put("partnerPromissayAndDeliverNumDTOList", promissoryDetails);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return PATH;
    }
}
