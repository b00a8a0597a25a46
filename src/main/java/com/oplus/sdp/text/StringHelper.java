package com.oplus.sdp.text;

/**
 * Starts a log line of the form prefix + number + suffix, which the caller goes on appending to.
 */
public final class StringHelper {
    private StringHelper() {
    }

    public static StringBuilder newBuilder(String prefix, long value, String suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }
}
