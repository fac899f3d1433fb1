// Stand-in for the AndroidPicker library's TimePicker (cn.qqtheme.framework, not served by any
// registry): an hour wheel and a minute wheel within a start/end range; confirm hands the picked
// hour and minute, two digits each ("07", "45"), to the app's listener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.qqtheme.framework.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class TimePicker extends WheelPicker {

    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }

    private int startHour = 0;
    private int startMinute = 0;
    private int endHour = 23;
    private int endMinute = 59;
    private int selectedHour = 0;
    private int selectedMinute = 0;
    private OnTimePickListener onTimePickListener;
    private NumberPicker hourWheel;
    private NumberPicker minuteWheel;

    /**
     * @param mode 3: the 24-hour clock, the one mode the app uses (hours 00-23 within the range)
     */
    public TimePicker(Activity activity, int mode) {
        // The mode argument is ignored in this stub, so hours always read as 24-hour numbers,
        // whereas the library's TimePicker also has a 12-hour mode.
        super(activity);
    }

    public void setRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setRangeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    public void setSelectedItem(int hour, int minute) {
        selectedHour = hour;
        selectedMinute = minute;
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        this.onTimePickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = makeWheelRow();
        hourWheel = makeWheel();
        minuteWheel = makeWheel();
        row.addView(hourWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(makeLabel("时"), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(minuteWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(makeLabel("分"), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        selectedHour = Math.max(startHour, Math.min(selectedHour, endHour));
        List<String> hours = new ArrayList<>();
        for (int h = startHour; h <= endHour; h++) {
            hours.add(DateUtils.fillZero(h));
        }
        setWheelItems(hourWheel, hours, selectedHour - startHour);
        loadMinutes();

        hourWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedHour = startHour + newVal;
                loadMinutes();
            }
        });
        minuteWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedMinute = firstMinute() + newVal;
            }
        });
        return row;
    }

    @Override
    protected void onSubmit() {
        if (onTimePickListener != null) {
            onTimePickListener.onTimePicked(DateUtils.fillZero(selectedHour), DateUtils.fillZero(selectedMinute));
        }
    }

    /**
     * The start hour begins at the start minute and the end hour stops at the end minute.
     */
    private void loadMinutes() {
        int first = firstMinute();
        int last = selectedHour == endHour ? endMinute : 59;
        selectedMinute = Math.max(first, Math.min(selectedMinute, last));
        List<String> minutes = new ArrayList<>();
        for (int m = first; m <= last; m++) {
            minutes.add(DateUtils.fillZero(m));
        }
        setWheelItems(minuteWheel, minutes, selectedMinute - first);
    }

    private int firstMinute() {
        return selectedHour == startHour ? startMinute : 0;
    }
}
