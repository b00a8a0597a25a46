package com.oplus.sdp.database3;

import android.content.Context;

import com.oplus.sdp.fragment.transition.DatabaseCallback;

/**
 * Mutable settings handed to OpenHelperFactory.createOpenHelper; all fields are public and
 * unchecked.
 */
public final class DatabaseConfiguration {
    public DatabaseCallback callback;
    public Context context;
    public boolean inMemory;
    public String name;
}
