/*
 * Bindable compiled statement that runs either as an insert or as an update/delete.
 */
package com.oplus.sdp.database3;

public interface SqlStatement extends SqlBindable {
    long executeInsert();
    int executeUpdateDelete();
}
