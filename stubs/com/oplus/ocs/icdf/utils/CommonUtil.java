package com.oplus.ocs.icdf.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/** Stand-in (ICDF connectivity SDK): IPv4 conversions and the SDK's shared scheduler. */
public final class CommonUtil {
    public static final ScheduledExecutorService DEFAULT_SCHEDULE_EXECUTOR = Executors.newScheduledThreadPool(1);

    private CommonUtil() {
    }

    /** "a.b.c.d" as the int a<<24 | b<<16 | c<<8 | d; 0 for text that is no IPv4 address. */
    public static int ipStringToInt(String ip) {
        String[] parts = ip == null ? new String[0] : ip.split("\\.");
        if (parts.length != 4) {
            return 0;
        }
        int value = 0;
        try {
            for (String part : parts) {
                value = (value << 8) | (Integer.parseInt(part) & 0xff);
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return value;
    }

    public static String ipIntToString(int ip) {
        return ((ip >>> 24) & 0xff) + "." + ((ip >>> 16) & 0xff) + "." + ((ip >>> 8) & 0xff) + "." + (ip & 0xff);
    }
}
