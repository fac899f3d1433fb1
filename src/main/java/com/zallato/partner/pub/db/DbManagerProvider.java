/*
 * Lazily creates one DbUtils on the file partner.db and returns that same instance on every later
 * call. The application instance must already exist before the first call, since it supplies the
 * context.
 */
package com.zallato.partner.pub.db;

import com.lidroid.xutils.DbUtils;
import com.zallato.partner.pub.PartnerApplication;

/**
 * 本地数据库（单例）：整个应用共用一个DbUtils，第一次使用时创建。
 */
public class DbManagerProvider {

    private static final String DB_NAME = "partner.db";

    private static DbUtils dbManager;

    /**
     * Called from the main thread and from the application's pool threads, so creation is
     * synchronized.
     */
    public static synchronized DbUtils getDbManager() {
        if (dbManager == null) {
            dbManager = DbUtils.create(PartnerApplication.instance(), DB_NAME);
        }
        return dbManager;
    }
}
