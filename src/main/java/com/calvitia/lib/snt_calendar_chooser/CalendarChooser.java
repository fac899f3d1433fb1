/*
 * Builds and drives one date chooser. Builder.build copies the caller's options into a
 * ChooserConfig, filling defaults for the initial date, the formats and the colours, and swapping
 * the bounds for the month modes. The chooser then creates the dialog that fits the mode on first
 * use and keeps it, so show, init, previous and next all work on one dialog and one selection
 * state. Results reach the caller through the listener held in the config.
 */
package com.calvitia.lib.snt_calendar_chooser;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日历选择器入口：按模式打开本包的选择对话框，选择结果通过 OnDateSelectedListener 回调。
 * The dialog is created on first use and kept, so it remembers the last selection.
 */
public class CalendarChooser {
    /**
     * Stored in every config as selectedAlpha; the Builder has no setter to change it.
     */
    private static final int DEFAULT_SELECTED_ALPHA = 51;

    private Context context;
    private ChooserConfig config;
    private boolean cancelable;
    /**
     * Null until getDialog first runs; from then on the same instance is reused for the chooser's
     * lifetime.
     */
    private BaseDateDialog dialog;

    /**
     * Private, so choosers are only made by Builder.build.
     */
    private CalendarChooser(Context context, ChooserConfig config, boolean cancelable) {
        this.context = context;
        this.config = config;
        this.cancelable = cancelable;
    }

    /**
     * 显示选择对话框
     */
    public void show() {
        getDialog().show();
    }

    /**
     * 不显示对话框，把初始选择作为结果回调（没有初始选择时不回调）
     */
    public void init() {
        // Creates the dialog when needed without showing it, so the listener can receive the
        // initial selection before the user ever opens the chooser.
        getDialog().confirm();
    }

    /**
     * 选择上一天/上一周/上个月，并回调结果。范围模式下无效。
     */
    public void previous() {
        // Only CalendarDialog (DAY and WEEK) and MonthDateChooserDialog (MONTH) can step; the
        // range dialogs match neither check, so the call does nothing for them, yet it still
        // creates the dialog on first use.
        BaseDateDialog d = getDialog();
        if (d instanceof CalendarDialog) {
            ((CalendarDialog) d).selectPrevious();
        } else if (d instanceof MonthDateChooserDialog) {
            ((MonthDateChooserDialog) d).selectPreviousMonth();
        }
    }

    /**
     * 选择下一天/下一周/下个月，并回调结果。范围模式下无效。
     */
    public void next() {
        BaseDateDialog d = getDialog();
        if (d instanceof CalendarDialog) {
            ((CalendarDialog) d).selectNext();
        } else if (d instanceof MonthDateChooserDialog) {
            ((MonthDateChooserDialog) d).selectNextMonth();
        }
    }

    private BaseDateDialog getDialog() {
        if (dialog == null) {
            // Builder sets mode to DAY by default, but a null mode set through setMode makes this
            // switch throw NullPointerException.
            switch (config.getMode()) {
                case WEEK:
                    // WEEK and DAY share CalendarDialog; only the third constructor argument, true
                    // here and false below, tells them apart.
                    dialog = new CalendarDialog(context, config, true);
                    break;
                case DAY_SCOPE:
                    dialog = new DateScopeDialog(context, config);
                    break;
                case MONTH:
                    dialog = new MonthDateChooserDialog(context, config);
                    break;
                case MONTH_SCOPE:
                    dialog = new RangeDateChooserDialog(context, config);
                    break;
                case DAY:
                default:
                    dialog = new CalendarDialog(context, config, false);
                    break;
            }
            // Applied once, at creation; the chooser's cancelable flag cannot change afterwards.
            dialog.setCancelable(cancelable);
        }
        return dialog;
    }

    /**
     * Collects the chooser options. Every setter returns the builder for chaining, and nothing is
     * checked until build, so unset options stay null or 0 and receive their defaults there.
     */
    public static class Builder {
        private Context context;
        private ChooserMode mode = ChooserMode.DAY;
        private Calendar startDate;
        private Calendar minDate;
        private Calendar maxDate;
        private DateFormat valueFormat;
        private DateFormat displayFormat;
        private int dialogLayout;
        private int itemLayout;
        private DayDecorator dayDecorator;
        private OnDateSelectedListener listener;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMode(ChooserMode mode) {
            this.mode = mode;
            return this;
        }

        /**
         * 初始选中的日期；范围模式下为范围的起点。未设置时选中最早可选日期
         */
        public Builder setStartDate(Calendar startDate) {
            this.startDate = startDate;
            return this;
        }

        /**
         * 可选的最早日期
         */
        public Builder setMinDate(Calendar minDate) {
            this.minDate = minDate;
            return this;
        }

        /**
         * 可选的最晚日期
         */
        public Builder setMaxDate(Calendar maxDate) {
            this.maxDate = maxDate;
            return this;
        }

        /**
         * 结果值格式（ChooserConfig2 的 title、confirmText、cancelText）
         */
        public Builder setValueFormat(DateFormat valueFormat) {
            this.valueFormat = valueFormat;
            return this;
        }

        /**
         * 显示文本格式（ChooserConfig2 的 resetText）
         */
        public Builder setDisplayFormat(DateFormat displayFormat) {
            this.displayFormat = displayFormat;
            return this;
        }

        /**
         * 自定义对话框布局，须包含自带布局中的同名控件
         */
        public Builder setDialogLayout(int dialogLayout) {
            this.dialogLayout = dialogLayout;
            return this;
        }

        /**
         * 自定义日期（月份）单元格布局
         */
        public Builder setItemLayout(int itemLayout) {
            this.itemLayout = itemLayout;
            return this;
        }

        public Builder setDayDecorator(DayDecorator dayDecorator) {
            this.dayDecorator = dayDecorator;
            return this;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Each call makes a fresh config and chooser from the current options, so one builder can
         * produce several independent choosers.
         */
        public CalendarChooser build() {
            ChooserConfig config = new ChooserConfig();
            config.mode = mode;
            config.listener = listener;
            if (mode == ChooserMode.MONTH || mode == ChooserMode.MONTH_SCOPE) {
                // The month dialogs read the config's minDate as the latest selectable month and
                // its maxDate as the earliest (see MonthGridAdapter), so the bounds are handed
                // over crosswise.
                config.minDate = maxDate;
                config.maxDate = minDate;
            } else {
                config.minDate = minDate;
                config.maxDate = maxDate;
            }
            // Without a start date the first selectable day is selected, so the previous/next
            // steps have a day to step from.
            config.initialDate = startDate != null || minDate == null ? startDate : (Calendar) minDate.clone();
            // Unlike initialDate, the range start takes the start date exactly as given, null
            // included, and the range end is not set here.
            ChooserConfig2 range = new ChooserConfig2();
            range.setMode(mode);
            range.setMinDate(startDate);
            config.selectedRange = range;
            // A format left unset falls back to the other one, or to the mode's own pattern.
            String pattern = (mode == ChooserMode.MONTH || mode == ChooserMode.MONTH_SCOPE) ? "yyyy-MM" : "yyyy-MM-dd";
            // Example: in MONTH mode with no formats set, both formats become yyyy-MM in
            // Locale.CHINA; with only displayFormat set, that format serves for values too.
            config.valueFormat = valueFormat != null ? valueFormat
                    : (displayFormat != null ? displayFormat : new SimpleDateFormat(pattern, Locale.CHINA));
            config.displayFormat = displayFormat != null ? displayFormat : config.valueFormat;
            config.layoutId = dialogLayout;
            config.itemLayoutId = itemLayout;
            // Buttons and selection share R.color.dateThemeColor; the Builder offers no setter for
            // either colour.
            config.buttonColor = ContextCompat.getColor(context, R.color.dateThemeColor);
            config.selectedColor = ContextCompat.getColor(context, R.color.dateThemeColor);
            config.selectedAlpha = DEFAULT_SELECTED_ALPHA;
            config.dayDecorator = dayDecorator;
            return new CalendarChooser(context, config, cancelable);
        }
    }
}
