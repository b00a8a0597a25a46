/*
 * Closeable contract that names a database, returns a writable SqlDatabase and switches
 * write-ahead logging on or off.
 */
package com.oplus.sdp.database3;

import java.io.Closeable;

public interface OpenHelper extends Closeable {
    String getDatabaseName();

    SqlDatabase getWritableDatabase();
    void setWriteAheadLoggingEnabled(boolean enabled);
}
