/*
 * Null-tolerant emptiness check and file extension lookup.
 */
package com.fenrozo.battle.model.util;

public final class StringUtils {
    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * The part of a file name or path after its last dot, or "" when the name has none.
     */
    public static String getExtension(String path) {
        int dot = path.lastIndexOf('.');
        // A dot before the last slash belongs to a folder: "a.b/c" gives "", and "c.tar.gz" gives
        // "gz".
        return dot > path.lastIndexOf('/') ? path.substring(dot + 1) : "";
    }
}
