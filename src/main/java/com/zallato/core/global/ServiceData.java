/*
 * Holds a registry that maps string keys to BaseView subclasses, together with a version number
 * that starts at -1, and can be written to and rebuilt from a Parcel. Register, unregister and
 * lookup all work directly on the current map, which setServices replaces with the caller's map as
 * given.
 */
package com.zallato.core.global;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallato.core.base.contract.BaseView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceData implements Parcelable {

    /** 所有的对象   ConcurrentHashMap适用于高并发处理 */
    private volatile Map<String, Class<? extends BaseView>> services;
    /** 版本 */
    private volatile int version;

    public ServiceData() {
        // A ConcurrentHashMap rejects null keys and values, so registering either one throws a
        // NullPointerException.
        services = new ConcurrentHashMap();
        version = -1;
    }

    public Map<String, Class<? extends BaseView>> getServices() {
        return services;
    }

    public void setServices(Map<String, Class<? extends BaseView>> services) {
        this.services = services;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void registerService(String key, Class<? extends BaseView> clazz) {
        services.put(key, clazz);
    }

    public void unregisterService(String key) {
        if (services.containsKey(key)) {
            services.remove(key);
        }
    }

    public Class<? extends BaseView> getService(String key) {
        return services.get(key);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout is the entry count, then a key and a Class for each entry, then the version; the
        // Parcel constructor must read in this same order.
        dest.writeInt(services.size());
        for (Map.Entry<String, Class<? extends BaseView>> entry : services.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeSerializable((Serializable) entry.getValue());
        }
        dest.writeInt(version);
    }

    protected ServiceData(Parcel in) {
        int size = in.readInt();
        // A registry rebuilt from a Parcel is backed by a plain HashMap rather than the
        // ConcurrentHashMap the default constructor uses.
        services = new HashMap(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            Class<? extends BaseView> value = (Class<? extends BaseView>) in.readSerializable();
            services.put(key, value);
        }
        version = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ServiceData> CREATOR = new Creator<ServiceData>() {
        @Override
        public ServiceData createFromParcel(Parcel in) {
            return new ServiceData(in);
        }

        @Override
        public ServiceData[] newArray(int size) {
            return new ServiceData[size];
        }
    };
}
