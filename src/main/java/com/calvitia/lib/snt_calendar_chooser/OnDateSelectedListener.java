package com.calvitia.lib.snt_calendar_chooser;

/**
 * 日期选择结果回调
 */
public interface OnDateSelectedListener {
    /**
     * @param config 选择结果：单日/单月在 startDate 与 title 中，范围在 minDate/maxDate 与
     *               confirmText/cancelText 中，显示文本在 resetText 中
     */
    void onDateSelected(ChooserConfig2 config);
}
