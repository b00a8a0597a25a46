package com.oplus.ocs.icdf.utils;

/** Stand-in (ICDF connectivity SDK): hides addresses in logs. */
public final class HexUtils {
    private HexUtils() {
    }

    /** The address with all but its last part masked, e.g. "*.*.*.7". */
    public static String hideAddress(String address) {
        if (address == null) {
            return null;
        }
        int last = Math.max(address.lastIndexOf('.'), address.lastIndexOf(':'));
        return last < 0 ? "***" : address.substring(0, last).replaceAll("[^.:]+", "*") + address.substring(last);
    }
}
