/*
 * Callback that receives the chosen calendar configuration once date selection finishes.
 */
package com.zallato.partner.home.data.listener;

import com.calvitia.lib.snt_calendar_chooser.ChooserConfig2;

public interface DateSelectListener {
    // 日期选择完毕回调
    void onDateSelected(ChooserConfig2 cc);
}
