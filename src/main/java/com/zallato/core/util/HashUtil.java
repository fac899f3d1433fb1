/*
 * Hashes a string into a stable 40-character lower-case hex name by formatting each of SHA-1's 20
 * bytes as two digits.
 */
package com.zallato.core.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 digest of a string's UTF-8 bytes, as lower-case hex.
 */
public class HashUtil {

    public static String hash(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] bytes = digest.digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns a negative byte into its unsigned value: byte -1 becomes
                // 255 and prints "ff", byte 10 prints "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide SHA-1, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
