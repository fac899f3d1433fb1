// Stand-in for the AndroidPicker library's ConvertUtils (cn.qqtheme.framework, not served by any
// registry): only the conversion the app calls, dp to pixels with the context's display density.
package cn.qqtheme.framework.util;

import android.content.Context;

public class ConvertUtils {

    /**
     * Converts a dp value to whole pixels, rounded to the nearest pixel.
     */
    public static int toPx(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
