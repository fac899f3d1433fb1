/*
 * Computes the hexadecimal MD5 digest of a string, turning the digest's checked exceptions into
 * IOException.
 */
package com.calvitia.mobile.lib.network.util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5工具类
 */
public class Md5Util {

    /**
     * MD5 of the string's UTF-8 bytes, as 32 lowercase hex digits.
     *
     * @throws IOException when the digest cannot be computed
     */
    public static String md5String(String text) throws IOException {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // A null text throws NullPointerException here, and that exception is not converted.
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // The & 0xf masks strip the sign extension of negative bytes; each byte yields its
                // high hex digit and then its low one, so 0xAB gives a then b.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IOException(e);
        }
    }
}
