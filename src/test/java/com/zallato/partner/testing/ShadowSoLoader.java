/*
 * Turns SoLoader.init into a no-op under Robolectric, so app start-up code that calls it runs
 * without scanning for native libraries.
 */
package com.zallato.partner.testing;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The Robolectric host has no native library folder for Fresco's SoLoader to scan; images decode
 * in Java here, so its start-up has nothing to load.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {

    @Implementation
    protected static void init(Context context, int flags) {
    }
}
