/*
 * Builds a Gson exclusion strategy that skips every field whose name starts with "_" and never
 * skips a whole class.
 */
package com.zallato.partner.pub.util;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * 将忽略Gson的以'_'开头的字段
 */
public class UnderscoreExclusion {
    /**
     * Returns a new strategy on each call, for passing to GsonBuilder.setExclusionStrategies.
     */
    public static ExclusionStrategy create(){
        return new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getName().startsWith("_");
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        };
    }
}
