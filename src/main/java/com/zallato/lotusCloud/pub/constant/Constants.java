/*
 * Holds the preference key under which the first-boot flag is stored.
 */
package com.zallato.lotusCloud.pub.constant;

public class Constants {
    public static final String FIRST_BOOT_KEY = "BOOT_IS_FIRST";
}
