/*
 * Reads and writes one status object in the preferences under a key made per partner, so each
 * partner who signs in on the device has an entry of their own.
 */
package com.zallato.partner.pub.util;

import com.zallato.core.util.AppConstants;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.lotusCloud.module.common.entity.FirstOnlineStatusRst;

/**
 * Keeps the first-online (training) status of the current partner in the preferences, so it is
 * fetched only once.
 */
public class FirstOnlineStatusStore {

    private static String key() {
        // The constant followed by the current partner id. The id is read on every call, so a
        // partner switch takes effect at once.
        return AppConstants.FIRST_ONLINE_STATUS + PreferenceUtil.getInstance().getPartnerId();
    }

    /**
     * Null while none is stored for the current partner.
     */
    public static FirstOnlineStatusRst getFirstOnlineStatus() {
        return PreferenceUtil.getInstance().getObject(key(), FirstOnlineStatusRst.class);
    }

    public static void saveFirstOnlineStatus(FirstOnlineStatusRst status) {
        PreferenceUtil.getInstance().saveObject(key(), status);
    }
}
