/*
 * Plain holder of the settings a chooser dialog is built from. CalendarChooser.Builder writes the
 * package-private fields directly, and the dialogs read them through the getters. Nothing is
 * validated or copied here.
 */
package com.calvitia.lib.snt_calendar_chooser;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * Settings a chooser dialog is built from, filled by CalendarChooser.Builder. A layout id of 0
 * means the bundled layout.
 */
public class ChooserConfig {
    ChooserMode mode;
    OnDateSelectedListener listener;
    /**
     * For MONTH and MONTH_SCOPE, minDate and maxDate hold the caller's max and min respectively,
     * because Builder.build swaps them.
     */
    Calendar minDate;
    Calendar maxDate;
    /**
     * Holds the caller's start date, or a clone of the caller's min date when none was given, or
     * null when neither was set.
     */
    Calendar initialDate;
    ChooserConfig2 selectedRange;
    DateFormat valueFormat;
    DateFormat displayFormat;
    int layoutId;
    int itemLayoutId;
    int buttonColor;
    int selectedColor;
    int selectedAlpha;
    DayDecorator dayDecorator;
    /**
     * Builder.build never sets it, so choosers made through CalendarChooser keep the default
     * false.
     */
    boolean keepOpen;

    public ChooserMode getMode() {
        return mode;
    }

    public OnDateSelectedListener getListener() {
        return listener;
    }

    public Calendar getMinDate() {
        return minDate;
    }

    public Calendar getMaxDate() {
        return maxDate;
    }

    /**
     * 初始选中的日期（单日、单周、单月模式）
     */
    public Calendar getInitialDate() {
        return initialDate;
    }

    /**
     * 初始选中的范围（范围模式）：起点在 minDate，终点在 maxDate
     */
    public ChooserConfig2 getSelectedRange() {
        return selectedRange;
    }

    /**
     * 结果值的格式（title、confirmText、cancelText）
     */
    public DateFormat getValueFormat() {
        return valueFormat;
    }

    /**
     * 显示文本的格式（resetText）
     */
    public DateFormat getDisplayFormat() {
        return displayFormat;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getItemLayoutId() {
        return itemLayoutId;
    }

    public int getButtonColor() {
        return buttonColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public int getSelectedAlpha() {
        return selectedAlpha;
    }

    public DayDecorator getDayDecorator() {
        return dayDecorator;
    }

    /**
     * true: 确认后不关闭弹窗
     */
    public boolean isKeepOpen() {
        return keepOpen;
    }
}
