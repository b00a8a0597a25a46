/*
 * Mutable holder for the settings an OpenHelperFactory reads: callback, context, in-memory flag
 * and database name.
 */
package com.oplus.sdp.database3;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class DatabaseConfiguration {
    public SupportSQLiteOpenHelper.Callback callback;
    public Context context;
    public boolean inMemory;
    public String name;
}
