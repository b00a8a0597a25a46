/*
 * Closeable database contract covering transactions, version setting, statement compilation, plain
 * and argument-bound SQL, queries described by SqlQuery, and checks of path, open state, lock
 * ownership and attached databases.
 */
package com.oplus.sdp.database3;

import android.database.Cursor;

import java.io.Closeable;
import java.util.List;

public interface SqlDatabase extends Closeable {
    void beginTransactionNonExclusive();
    void endTransaction();

    void setVersion(int version);

    SqlStatement compileStatement(String sql);
    void execSQL(String sql);
    String getPath();
    boolean isOpen();

    boolean isDbLockedByCurrentThread();

    boolean inTransaction();
    void execSQLWithArgs(String sql, Object[] bindArgs);
    /**
     * The SqlQuery supplies both the SQL text and the step that binds its arguments.
     */
    Cursor query(SqlQuery query);

    void beginTransaction();

    void setTransactionSuccessful();
    List getAttachedDbs();
}
