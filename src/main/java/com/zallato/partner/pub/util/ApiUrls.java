/*
 * Builds every service URL from scratch on each call: host, then environment folder, then service
 * path. A change to the stored environment or the host property therefore takes effect with the
 * next URL built, without a restart.
 */
package com.zallato.partner.pub.util;

import android.text.TextUtils;

import com.zallato.core.base.BaseApplication;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.partner.R;

/**
 * Base URLs of the backend services for the environment stored as pk_current_environment
 * (0 development, 1 pre-release, 2 production). The host comes from the setting api_host
 * (res/values/config.xml), or from the system property partner.api.host where that is set; each
 * environment and service is a path under it.
 */
public class ApiUrls {

    private static final String[] ENVIRONMENTS = {"dev", "pre", "product"};

    public static String getHost() {
        String host = System.getProperty("partner.api.host");
        // TextUtils.isEmpty treats an unset property (null) and an empty one alike, so both fall
        // back to the resource value.
        if (TextUtils.isEmpty(host)) {
            host = BaseApplication.instance().getString(R.string.api_host);
        }
        return host;
    }

    private static String getEnvironmentUrl() {
        int environment = PreferenceUtil.getInstance().getCurrentEnvironment();
        // An out-of-range stored value, such as 7 or -1, falls back to 0, the development folder,
        // instead of throwing ArrayIndexOutOfBoundsException.
        if (environment < 0 || environment >= ENVIRONMENTS.length) {
            environment = 0;
        }
        // With host h and environment 2 this gives h/product, and getPlanUrl then gives
        // h/product/plan.
        return getHost() + "/" + ENVIRONMENTS[environment];
    }

    public static String getPlanUrl() {
        return getEnvironmentUrl() + "/plan";
    }

    public static String getUicUrl() {
        return getEnvironmentUrl() + "/uic";
    }

    public static String getUmcUrl() {
        return getEnvironmentUrl() + "/umc";
    }

    public static String getCmsUrl() {
        return getEnvironmentUrl() + "/cms";
    }

    public static String getAgreementUrl() {
        return getEnvironmentUrl() + "/cms/agreement/partner.html";
    }
}
