/*
 * Checks each edit against the text it would produce. It accepts an edit by returning null and
 * refuses it by handing back the span being replaced.
 */
package com.zallato.partner.pub.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for amounts: refuses an edit that would leave more than the set number of digits
 * after the decimal point (or, with 0 decimals, any point at all).
 */
public class DecimalInputFilter implements InputFilter {

    private int decimals = 2;

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Text before the edit, then the new characters, then the text after it: typing "5" at the
        // end of "12.34" gives "12.345".
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int point = result.indexOf('.');
        if (point < 0) {
            return null;
        }
        // "12.345" has 3 digits after the point, over the default 2, so it is refused. With
        // decimals at 0, any text holding a point is refused.
        if (decimals <= 0 || result.length() - point - 1 > decimals) {
            // Keeps the text as it was.
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
