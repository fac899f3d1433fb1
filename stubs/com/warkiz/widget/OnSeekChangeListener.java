// Stand-in for the IndicatorSeekBar library (com.warkiz.widget, not served by any registry): told
// when an IndicatorSeekBar's progress moves and when the user starts and stops dragging it.
package com.warkiz.widget;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
