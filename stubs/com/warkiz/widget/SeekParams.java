// Stand-in for the IndicatorSeekBar library (com.warkiz.widget, not served by any registry): what
// an IndicatorSeekBar reports when its progress moves.
package com.warkiz.widget;

/**
 * Lacks fields the library's SeekParams has, like progressFloat.
 */
public class SeekParams {
    /** The progress, rounded to a whole number. */
    public int progress;
    /** True when the user dragged the thumb, false when the app set the progress. */
    public boolean fromUser;

    SeekParams(int progress, boolean fromUser) {
        this.progress = progress;
        this.fromUser = fromUser;
    }
}
