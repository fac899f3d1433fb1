/*
 * Holds app-wide constants: page sizes, an extra flag for returning home, storage keys, event
 * names, OSS storage settings and simple numeric state values. They are plain static finals, so
 * other code compiles their values in directly.
 */
package com.zallato.partner.pub.util;

/**
 * desc: 系统常量
 */
public class Constants {

    /**默认分页*/
    public static final int DEFAULT_LIMIT = 9;

    //标记回到首页
    public static final String EXTRA_GO_HOME_FLAG = "GO_HOME_FLAG";

    /**
     * The key constants below are plain strings. Renaming one means values stored under the old
     * string are no longer found.
     */
    public static final String PARTNER_DIR = "snt_partner_dir";
    public static final String KEY_LOGIN_USERNAME = "pk_login_username";
    public static final String KEY_LOGIN_MOBILE = "pk_login_mobile";
    public static final String KEY_CURRENT_ENVIRONMENT = "pk_current_environment";

    public static final int STATE_ZERO = 0;
    /**
     * Each state is built from the one before, giving 0, 1 and 2. Changing STATE_ZERO shifts all
     * three.
     */
    public static final int STATE_ONE = STATE_ZERO+1;
    public static final int STATE_TWO = STATE_ONE+1;

    public static final String KEY_ADMISSION_TRAIN_STATUS = "pk_admission_train_status";

    /**
     * This is separate from DEFAULT_LIMIT (9), so a list uses 15 or 9 depending on which constant
     * its caller picks.
     */
    public static final int DEFAULT_PAGE_SIZE = 15;//默认页码大小
    public static final String KEY_STATUS = "pk_status";
    
    /**
     * Each event string equals its constant's name, so the events stay distinct as long as the
     * names do. Sender and receiver must use the same constant for a match.
     */
    public static final String EVENT_LOGOUT = "EVENT_LOGOUT";

    //创建预约
    public static final String EVENT_CREATE_RESERVATION_SUCCESS = "EVENT_CREATE_RESERVATION_SUCCESS";
    //创建发货
    public static final String EVENT_CREATE_SHIPMENT_SUCCESS = "EVENT_CREATE_SHIPMENT_SUCCESS";
    //汇报上传成功
    public static final String EVENT_REPORT_UPLOAD_SUCCESS = "EVENT_REPORT_UPLOAD_SUCCESS";
    //刷新商品列表
    public static final String EVENT_REFRESH_PRODUCT_LIST_SUCCESS = "EVENT_REFRESH_PRODUCT_LIST_SUCCESS";
    //入库成功
    public static final String EVENT_REPERTORY_ENTER_SUCCESS = "EVENT_REPERTORY_ENTER_SUCCESS";
    //确认惩罚成功
    public static final String EVENT_PUNISH_CONFIRM_SUCCESS = "EVENT_PUNISH_CONFIRM_SUCCESS";
    //更新合同状态成功
    public static final String EVENT_COMPACT_STATUS_UPDATE_SUCCESS = "EVENT_COMPACT_STATUS_UPDATE_SUCCESS";
    //更新协议状态成功
    public static final String EVENT_PROTOCOL_STATUS_UPDATE_SUCCESS = "EVENT_PROTOCOL_STATUS_UPDATE_SUCCESS";
    //切换环境成功
    public static final String EVENT_ENVIRONMENT_CHANGED = "EVENT_ENVIRONMENT_CHANGED";
    //电子签名完成
    public static final String EVENT_E_SIGN_SUCCESSED = "EVENT_E_SIGN_SUCCESSED";
    /**
     * This event has no descriptive comment, but it follows the same rule: the string equals its
     * own name.
     */
    public static final String EVENT_REFRESH_SYSTEM_AND_FILE = "EVENT_REFRESH_SYSTEM_AND_FILE";

    //OSS 相关配置
    public static final String OSS_ENDPOINT = "https://oss-cn-hangzhou.aliyuncs.com";
    public static final String OSS_BUCKET = "snt-shop";
    /**
     * This is OSS_BUCKET placed in front of the endpoint host, with a trailing slash so an object
     * key can be appended directly. If either constant above changes, this one must change to
     * match.
     */
    public static final String OSS_BUCKET_URL = "https://snt-shop.oss-cn-hangzhou.aliyuncs.com/";

    //数字1
    public static final int VALUE_ONE = 1;
}
