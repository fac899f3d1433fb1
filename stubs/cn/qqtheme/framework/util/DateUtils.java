// Stand-in for the AndroidPicker library's DateUtils (cn.qqtheme.framework, not served by any
// registry): only the helper the app calls.
package cn.qqtheme.framework.util;

public class DateUtils {

    /**
     * Pads a number below 10 with a leading zero: 7 gives "07", 12 gives "12".
     */
    public static String fillZero(int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }
}
