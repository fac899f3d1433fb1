/*
 * Holds the settings for a calendar chooser: the mode, a start date, a title, lower and upper date
 * bounds, the confirm, cancel and reset button labels, and two objects for style and label setup.
 * It is a plain bean. Each setter stores the reference it is given, including null, and each
 * getter returns that same reference. A Calendar passed in and later changed by the caller
 * therefore shows that change here.
 */
package com.calvitia.lib.snt_calendar_chooser;

import java.util.Calendar;

public class ChooserConfig2 {
    private ChooserMode mode;
    private Calendar startDate;
    private String title;
    /**
     * Lower bound on choosable dates; null means no lower bound is stored.
     */
    private Calendar minDate;
    /**
     * Upper bound on choosable dates; the setters do not enforce any order between this and
     * minDate.
     */
    private Calendar maxDate;
    private String confirmText;
    private String cancelText;
    private String resetText;
    private CalendarDialog styleConfig;
    private DateScopeDialog labelConfig;

    public ChooserMode getMode() {
        return mode;
    }

    public void setMode(ChooserMode mode) {
        this.mode = mode;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Calendar getMinDate() {
        return minDate;
    }

    public void setMinDate(Calendar minDate) {
        this.minDate = minDate;
    }

    public Calendar getMaxDate() {
        return maxDate;
    }

    public void setMaxDate(Calendar maxDate) {
        this.maxDate = maxDate;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public String getResetText() {
        return resetText;
    }

    public void setResetText(String resetText) {
        this.resetText = resetText;
    }

    public CalendarDialog getStyleConfig() {
        return styleConfig;
    }

    public void setStyleConfig(CalendarDialog styleConfig) {
        this.styleConfig = styleConfig;
    }

    public DateScopeDialog getLabelConfig() {
        return labelConfig;
    }

    public void setLabelConfig(DateScopeDialog labelConfig) {
        this.labelConfig = labelConfig;
    }
}
