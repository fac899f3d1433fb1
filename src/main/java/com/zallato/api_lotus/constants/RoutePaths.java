/*
 * Collects the route path strings used with ARouter to open screens. ARouter takes the first path
 * segment as the route group by default, so HOME and REPORT share the "lotus" group while EXAM,
 * SCAN_EXAM and EXAM_RECORD share "Exam".
 */
package com.zallato.api_lotus.constants;

/**
 * ARouter Path的常量
 */
public class RoutePaths {
    // 首页
    public static final String HOME = "/lotus/home";
    public static final String REPORT = "/lotus/report";
    // 须报告声明
    public static final String REPORT_NOTICE = "/lotus/reportNotice";
    // 廉政文件分享
    public static final String ICAC_FILE_SHARE = "/ICACFileShare/Share";
    // 廉政文件首页
    public static final String ICAC_FILE = "/ICACFile/ICACFileActivity";
    public static final String HOME_NEWS = "/News/HomeNewsFragment";
    public static final String NEWS_DETAIL = "/News/NewsDetailActivity";
    public static final String APPOINTMENT = "/Appointment/AppointmentActivity";
    // 在线考试
    public static final String EXAM = "/Exam/ExamActivity";
    // 扫码考试
    public static final String SCAN_EXAM= "/Exam/ScanExamActivity";
    // 考试记录
    public static final String EXAM_RECORD = "/Exam/ExamRecordActivity";
    // 网页
    public static final String WEB_URL = "/Web/WebUrlActivity";

}
