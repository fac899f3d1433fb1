/*
 * Holds storage key strings; PartnerSync saves the partner info object under COMPANY_INFO_KEY.
 */
package com.zallato.api_lotus.constants;

public class CacheKeys {
    // 公司信息
    public static final String COMPANY_INFO_KEY  = "SP_COMPANY_INFO";

    //阅读须报告声明
    public static final String REPORT_NOTICE_READ_KEY  = "REPORT_NOTICE_READ";
}
