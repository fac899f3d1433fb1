/*
 * Encodes a string's UTF-8 bytes as Base64; a null string yields the empty string instead of an
 * exception.
 */
package com.zallato.core.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64 (no line breaks) of a string's UTF-8 bytes.
 */
public class Base64Util {

    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
