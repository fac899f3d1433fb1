/*
 * Static list helper whose result is always a fresh ArrayList, so the caller's list is never
 * changed.
 */
package com.zallato.partner.pub.util;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * List helpers.
 */
public class ListUtils {

    /**
     * A new list with each element once, in the order of first appearance.
     */
    public static <T> List<T> removeDuplicates(List<T> list) {
        if (list == null) {
            return new ArrayList<>();
        }
        // LinkedHashSet drops repeats by equals and hashCode and keeps insertion order, so [a, b,
        // a, c] gives [a, b, c].
        return new ArrayList<>(new LinkedHashSet<>(list));
    }
}
