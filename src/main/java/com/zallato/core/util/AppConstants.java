/*
 * Holds shared compile-time constants: string keys (most with a "pk_" prefix), event and status
 * names whose values equal their own identifiers, two small int values and a base address. Because
 * every member is a static final String or int with a literal value, javac inlines the values into
 * callers at build time, so a changed value only reaches code that is recompiled.
 */
package com.zallato.core.util;

/**
 * 常量
 *
 */

public class AppConstants {

    /**
     * Keys are matched by exact text, so changing a value changes which entry any reader finds,
     * while renaming only the constant does not.
     */
    public static final String SCFK = "pk_scfk";
    /**
     * 是否是业务合伙人
     */
    public static final String IS_PARTNER = "pk_is_partner";
    /**
     * 是否显示上方提示
     */
    public static final String IS_SHOW_TIP = "pk_is_show_tip";
    public static final String IS_LOGIN = "pk_is_login";
    public static final String SESSION_ID = "pk_session_id";
    public static final String PARTNER_ID = "pk_partner_id";
    public static final String EX_PARTNER_ID = "pk_ex_partner_id";
    public static final String COMPANY_NAME = "pk_company_name";
    public static final String COMPANY_ID = "pk_company_id";
    public static final String COMPANY_CODE = "pk_company_code";
    public static final String USER_MOBILE = "pk_user_mobile";
    public static final String USER_EMAIL = "pk_user_email";
    public static final String ACCOUNT_ID = "account_id";
    public static final String COMPANY_TYPE = "pk_company_type";
    /**
     * 员工是否是管理员
     */
    public static final String IS_ADMIN = "pk_is_admin";
    public static final String IS_FINANCE = "pk_is_finance";
    public static final String COMPANY_LOTUS_STATUS = "pk_compangy_lotus_status";
    /**
     * 企业的角色类型
     */
    public static final String COMPANY_TYPE_ARRAY = "pk_company_type_array";
    public static final String FILE_UPLOAD_STATUS = "pk_file_upload_status";

    /**
     * 当前环境
     */
    public static final String CURRENT_ENVIRONMENT = "pk_current_environment";
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;
    public static final String FIRST_ONLINE_STATUS = "pk_first_online_status";

    public static final String EVENT_LOGOUT = "EVENT_LOGOUT";

    public static final String COMPANY_HAS_BINDED = "COMPANY_HAS_BINDED";

    public static final String COMPANY_HAS_COMPLETE = "COMPANY_HAS_COMPLETE";

    public static final String DATE_2019_07_17 = "2019-07-17";

    public static final String DATE_2019_07_16 = "2019-07-16";

    /**
     * The base address ends with a slash, so callers can append a path segment directly.
     */
    public static final String ASSISTANCE_URL = "https://h5.partner-portal.example/partner/assistance/";

}
