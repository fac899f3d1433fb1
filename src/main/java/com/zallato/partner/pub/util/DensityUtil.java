/*
 * Converts between dp and px using the display density of the application instance, adding 0.5
 * before truncating to round. At density 2.75, 10 dp gives 27.5 + 0.5, which truncates to 28 px.
 */
package com.zallato.partner.pub.util;

import com.zallato.partner.pub.PartnerApplication;

/**
 * 像素处理
 */
public class DensityUtil {

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dpToPx(float dpValue) {
        final float scale = PartnerApplication.instance().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }



    /**
     * 根据手机的分辨率从 px(像素) 转成为 dp 的单位
     */
    public static int pxToDp(float pxValue) {
        final float scale = PartnerApplication.instance().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

}
