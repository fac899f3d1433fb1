package com.calvitia.lib.snt_calendar_chooser;

/**
 * 日历选择模式，决定 CalendarChooser 打开哪个对话框
 */
public enum ChooserMode {
    /**
     * 选择某一天（CalendarDialog）
     */
    DAY,
    /**
     * 选择某一周（CalendarDialog 周模式）
     */
    WEEK,
    /**
     * 选择日期范围（DateScopeDialog）
     */
    DAY_SCOPE,
    /**
     * 选择某个月（MonthDateChooserDialog）
     */
    MONTH,
    /**
     * 选择月份范围（RangeDateChooserDialog）
     */
    MONTH_SCOPE
}
