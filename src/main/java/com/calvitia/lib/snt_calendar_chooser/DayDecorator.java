package com.calvitia.lib.snt_calendar_chooser;

import android.support.annotation.LayoutRes;
import android.view.View;

/**
 * 日历显示逻辑回调
 */

public interface DayDecorator {
    /**
     * 日期普通状态（可以点击）
     */
    int TYPE_NORMAL = 0;

    /**
     * 日期被选择的状态
     */
    int TYPE_SELECTED = 1;

    /**
     * 日期所属周是被选周，且当前日期是周一
     */
    int TYPE_SPECIAL_LEFT = 2;

    /**
     * 日期所属周是被选周，且当前日期是周日
     */
    int TYPE_SPECIAL_RIGHT = 4;

    /**
     * 日期所属周是被选周，且当前日期不是周一和周天
     */
    int TYPE_SPECIAL_CENTER = 3;

    /**
     * 日期不可用（最大最小值范围外）或不属于当前显示的月
     */
    int TYPE_DISABLED = 5;

    /**
     * 按不同的日历显示情况设置View在对应情况下的样式
     *
     * @param itemLayoutRes 传入的布局id，可以作为判断条件
     * @param contentView   日期内容最外层View
     * @param style         日期内容风格
     */
    void decorateDay(@LayoutRes int itemLayoutRes, View contentView, int style);
}
