package com.oplus.sdp.text;

/**
 * String checks of the float window and mask code.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * Whether both strings are equal, letter case ignored when ignoreCase is set; two nulls match.
     */
    public static boolean matches(String first, String second, boolean ignoreCase) {
        if (first == null || second == null) {
            return first == second;
        }
        return ignoreCase ? first.equalsIgnoreCase(second) : first.equals(second);
    }

    /**
     * Whether value is one of the entries of a comma-separated list, e.g. "de" in "kk,ta,de".
     */
    public static boolean isInList(String list, String value) {
        if (list == null || value == null) {
            return false;
        }
        for (String entry : list.split(",")) {
            if (entry.trim().equals(value)) {
                return true;
            }
        }
        return false;
    }
}
