/*
 * Masks sensitive strings for logs. Values of two to eight characters star out their leading half,
 * and longer values show only their last four characters after a count of the hidden ones.
 */
package com.oplus.pantaconnect.sdk.connectionservice;


/**
 * 敏感信息日志脱敏处理工具
 */
public final class SensitiveLogUtils {
    private static final int LENGTH_MAX = 8;

    private static final int LENGTH_MAX_SHOW = 4;

    public static final SensitiveLogUtils INSTANCE = new SensitiveLogUtils();

    private SensitiveLogUtils() {}

    /**
     * A null value throws on length(). Empty and one-character strings are returned unchanged.
     */
    public static final String toHidden$connectionservice_release(String value) {
        if (value.length() == 0) {
            return value;
        }

        int length = value.length();
        if (length == 1) {
            return value;
        }

        if (length <= 8) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < length; i++) {
                // Stars the first length - length/2 positions, which is the rounded-up half:
                // "abcde" gets 3 stars and becomes "***de", while "abcd" becomes "**cd".
                if (i < (length - (length / 2))) {
                    sb.append("*");
                } else {
                    sb.append(value.charAt(i));
                }
            }

            return sb.toString();
        }

        // 只保留最后 4 位，前面以隐藏字符数代替
        int show = length - 4;
        // For a 10-character value show is 6, so "0123456789" becomes "*(6)6789". The loop then
        // appends from index show to the end.
        StringBuilder masked = new StringBuilder(new StringBuilder("*(").append(show).append(')').toString());

        while (show < length) {
            masked.append(value.charAt(show));
            show = show + 1;
        }
        return masked.toString();
    }
}
