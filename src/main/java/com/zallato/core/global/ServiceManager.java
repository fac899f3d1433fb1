/*
 * Keeps one ServiceManager per process and forwards registry calls to a single ServiceData object.
 * Version access and whole-object get and set are synchronized on the manager, while register,
 * unregister and lookup go straight to the current ServiceData; after setServiceData, all of them
 * act on the new object.
 */
package com.zallato.core.global;

import com.zallato.core.base.contract.BaseView;

public class ServiceManager {

    /**
     * volatile keeps other threads from seeing the reference before the constructor has finished,
     * which the double-checked lookup relies on.
     */
    private static volatile ServiceManager instance;

    private ServiceData serviceData = new ServiceData();

    private ServiceManager() {}

    /**
     * 双重检查的懒加载单例
     */
    public static ServiceManager getInstance() {
        // 这里采用的是双重检查，而不是直接判断null
        if (instance == null) {
            //本类的Class对象-锁的对象
            synchronized (ServiceManager.class) {
                if (instance == null) {
                    instance = new ServiceManager();
                }
            }
        }
        return instance;
    }

    public void registerService(String key, Class<? extends BaseView> clazz) {
        serviceData.registerService(key, clazz);
    }

    public void unregisterService(String key) {
        serviceData.unregisterService(key);
    }

    public Class<? extends BaseView> getService(String key) {
        return serviceData.getService(key);
    }

    // 线程加锁
    public synchronized void setVersion(int v) {
        serviceData.setVersion(v);
    }

    // 线程加锁
    public synchronized int getVersion() {
        return serviceData.getVersion();
    }

    // 线程加锁
    public synchronized ServiceData getServiceData() {
        return serviceData;
    }

    // 线程加锁
    public synchronized void setServiceData(ServiceData serviceData) {
        this.serviceData = serviceData;
    }
}
