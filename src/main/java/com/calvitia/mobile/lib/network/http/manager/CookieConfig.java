/*
 * Cookie settings built through the nested Builder, whose setters chain and whose build passes all
 * three fields to the private constructor. OkHttpEngine's cookie jar reads the instance held by
 * HttpManager on every save and every load, so a new config applies without rebuilding the client.
 */
package com.calvitia.mobile.lib.network.http.manager;

import java.util.ArrayList;

/**
 * Cookie配置类
 */
public class CookieConfig {

    /**
     * Cookie类型
     */
    private CookieType cookieType;
    /**
     * 是否开启Cookie
     */
    private boolean enabled;
    /**
     * 临时的白名单(目前保存/下发Cookie属性 只针对这些url有效)
     */
    private ArrayList<String> whitelistPaths;

    /**
     * Unset fields keep Java defaults: enabled is false, and the type and whitelist are null. With
     * a null type the jar stores and returns no cookies. A null or empty whitelist admits every
     * path.
     */
    public static final class Builder {
        private CookieType cookieType;
        private boolean enabled;
        private ArrayList<String> whitelistPaths;
        public Builder(){
        }
        public Builder setCookieType(CookieType val) {
            cookieType = val;
            return this;
        }

        public Builder setEnabled(boolean val) {
            enabled = val;
            return this;
        }

        public Builder setWhitelistPaths(ArrayList<String> val) {
            whitelistPaths = val;
            return this;
        }
        /**
         * 创建
         * @return
         */
        public CookieConfig build() {
            return new CookieConfig(this);
        }
    }

    public CookieType getCookieType() {
        return cookieType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ArrayList<String> getWhitelistPaths() {
        return whitelistPaths;
    }

    private CookieConfig(Builder builder) {
        this.cookieType = builder.cookieType;
        this.enabled = builder.enabled;
        this.whitelistPaths = builder.whitelistPaths;
    }
}
