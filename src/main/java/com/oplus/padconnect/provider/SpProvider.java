/*
 * Exposes boolean SharedPreferences through a content provider, reading the file, key and default
 * from the URI path. Queries read a value, while insert and update both write through the same
 * code and then notify observers of the URI. delete changes nothing and reports 0 rows.
 */
package com.oplus.padconnect.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.List;

/**
 * The SharedPreferences bridge behind content://com.oplus.padconnect.spprovider/boolean/FILE/KEY/VALUE: a query
 * returns the stored boolean (VALUE when none is stored) in column SP_COLUMN_NAME; an insert stores the boolean
 * given under KEY.
 */
public final class SpProvider extends ContentProvider {
    private static final String COLUMN = "SP_COLUMN_NAME";

    @Override
    public boolean onCreate() {
        return true;
    }

    private SharedPreferences preferences(List<String> segments) {
        // The second path segment names the preferences file, so each FILE in the URI maps to its
        // own private file.
        return getContext().getSharedPreferences(segments.get(1), Context.MODE_PRIVATE);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        // All four segments are needed; a shorter path, or a type other than boolean, gives null
        // rather than a cursor.
        if (segments.size() < 4 || !"boolean".equals(segments.get(0))) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{COLUMN});
        // Example: for .../boolean/settings/enabled/true with enabled unset, the result is true.
        // parseBoolean turns any default other than "true" (case ignored) into false.
        boolean value = preferences(segments).getBoolean(segments.get(2), Boolean.parseBoolean(segments.get(3)));
        // The value is returned as the text "true" or "false", so readers have to parse the
        // column.
        cursor.addRow(new Object[]{String.valueOf(value)});
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        List<String> segments = uri.getPathSegments();
        // Only three segments are needed here, and any VALUE segment is ignored on insert.
        if (segments.size() < 3 || !"boolean".equals(segments.get(0)) || values == null) {
            return null;
        }
        String key = segments.get(2);
        // The value is taken from ContentValues under the same key, and a missing or non-boolean
        // entry stores false. apply makes the change visible in memory at once and writes it to
        // disk in the background.
        preferences(segments).edit().putBoolean(key, Boolean.TRUE.equals(values.getAsBoolean(key))).apply();
        getContext().getContentResolver().notifyChange(uri, null);
        return uri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Reports 1 row when the insert path accepted the URI, and 0 otherwise.
        return insert(uri, values) == null ? 0 : 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
