/*
 * Closeable sink for positional SQL arguments: long, string, blob, double and null values.
 */
package com.oplus.sdp.database3;

import java.io.Closeable;

public interface SqlBindable extends Closeable {
    void bindLong(int index, long value);
    void bindString(int index, String value);
    void bindBlob(int index, byte[] value);

    /**
     * Unlike the other bind methods, this one takes the value first and the index second.
     */
    void bindDouble(double value, int index);

    void bindNull(int index);
}
