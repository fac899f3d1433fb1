/*
 * Adapts a province to the picker's First interface: getName gives the full name and getSecondList
 * gives the cities. The cities stay null until setCities is called after they are loaded, so the
 * picker must allow a null list.
 */
package com.zallato.partner.pub.entity;

import java.util.ArrayList;

/**
 * A province of the area picker (GetProvinceListReq); its cities are loaded later by id
 * (GetCityListReq) and kept here.
 */
public class Province implements First {
    private long id;                //省份ID
    private String fullProvince;    //省完整名称
    private ArrayList<City> cities;

    /**
     * Boxes the primitive id, so the result is never null; a province whose id was never set
     * returns 0.
     */
    public Long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFullProvince() {
        return fullProvince;
    }

    public void setFullProvince(String fullProvince) {
        this.fullProvince = fullProvince;
    }

    public void setCities(ArrayList<City> cities) {
        this.cities = cities;
    }

    @Override
    public String getName() {
        return fullProvince;
    }

    @Override
    public ArrayList<? extends Second> getSecondList() {
        return cities;
    }
}
