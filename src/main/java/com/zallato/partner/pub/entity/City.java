/*
 * Holds one city record with its ID, business type, province ID, three forms of its name and a
 * stop flag. It supplies the full name as the name required by Second. Two instances are equal
 * when id and provinceId match, whatever their names or flags. hashCode mixes the same two fields,
 * so equal cities land in the same hash bucket.
 */
package com.zallato.partner.pub.entity;

import java.util.Objects;

public class City implements Second {
    private long id;                //城市ID
    private int bizType;            //业务类型
    private long provinceId;        //所属省份ID
    private String fullCity;        //市完整名称
    private String shortCity;       //市简写名称
    private String englishName;     //市英文名称
    private int stopStatus;         //是否停运

    /**
     * Autoboxes the primitive id to Long, so the result is never null; before setId is called it
     * holds 0.
     */
    public Long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public String getFullCity() {
        return fullCity;
    }

    public void setFullCity(String fullCity) {
        this.fullCity = fullCity;
    }

    public String getShortCity() {
        return shortCity;
    }

    public void setShortCity(String shortCity) {
        this.shortCity = shortCity;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public int getStopStatus() {
        return stopStatus;
    }

    public void setStopStatus(int stopStatus) {
        this.stopStatus = stopStatus;
    }

    @Override
    public String getName() {
        return fullCity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        City city = (City) o;
        // Names, bizType and stopStatus are ignored here, so two records with the same id and
        // province but different names compare equal.
        return id == city.id && provinceId == city.provinceId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, provinceId);
    }
}
