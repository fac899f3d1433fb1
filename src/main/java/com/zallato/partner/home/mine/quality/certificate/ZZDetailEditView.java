/*
 * Callbacks a presenter uses to return results to the certificate edit screen: the area and type
 * lists for the pickers, and the outcome of a save or update. Each callback carries a success flag
 * and an error message.
 */
package com.zallato.partner.home.mine.quality.certificate;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.pub.entity.City;
import com.zallato.partner.pub.entity.LicensesTypeInfo;
import com.zallato.partner.pub.entity.Province;

import java.util.ArrayList;

public interface ZZDetailEditView extends LoadView {
    void onProvincesLoaded(boolean isSuccess, String errMsg, ArrayList<Province> provices);

    void onCitiesLoaded(Province province, boolean isSuc, String errMsg, ArrayList<City> cities);

    void onLicensesTypesLoaded(boolean isSuc, String errMsg, ArrayList<LicensesTypeInfo> types);

    void onSaveResult(boolean isSuc, String msg);

    void onUpdateResult(boolean isSuc, String msg);
}
