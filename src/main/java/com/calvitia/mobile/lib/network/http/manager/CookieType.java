package com.calvitia.mobile.lib.network.http.manager;

/**
 * Cookie类型
 */
public enum CookieType {
    /**
     * 内存保存
     */
    MEMORY,
    /**
     * 持久化存储
     */
    DISK
}
