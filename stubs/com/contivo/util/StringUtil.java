/* Stand-in for the Contivo runtime's StringUtil: written from the calls in this map, it does only what they need. */
package com.contivo.util;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
