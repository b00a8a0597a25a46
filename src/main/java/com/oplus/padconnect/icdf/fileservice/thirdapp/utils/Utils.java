package com.oplus.padconnect.icdf.fileservice.thirdapp.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Small helpers of the RUS profile reader.
 */
public final class Utils {
    private Utils() {
    }

    /**
     * Closes the stream if there is one; a failure to close is ignored.
     */
    public static void closeSilently(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // Nothing useful can be done when closing fails.
        }
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
