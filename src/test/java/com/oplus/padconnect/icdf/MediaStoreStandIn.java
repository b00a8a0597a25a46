/*
 * Backs a content provider installed under the authority "media" with rows held in memory, each
 * row pointing at a real file under the app's files/media directory. insert works out a file path
 * from the row's relative_path and _display_name and creates only the parent directories, so tests
 * write the file themselves, directly or through openFile. query, openFile, getType and delete all
 * look a row up by the numeric id at the end of the uri. file() looks a row up by its display name
 * instead.
 */
package com.oplus.padconnect.icdf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** The system's media store (authority "media") for tests: an entry is a file under files/media/RELATIVE_PATH/NAME. */
public class MediaStoreStandIn extends ContentProvider {
    /**
     * Keyed by the id that insert hands out. Each value holds the caller's columns plus the _data
     * path that insert adds.
     */
    private final Map<Long, ContentValues> rows = new ConcurrentHashMap<>();
    /**
     * incrementAndGet starts ids at 1, so the first insert on a fresh instance returns ".../1".
     * Ids are not reused after a delete.
     */
    private final AtomicLong ids = new AtomicLong();

    public static MediaStoreStandIn install() {
        ProviderInfo info = new ProviderInfo();
        info.authority = "media";
        return Robolectric.buildContentProvider(MediaStoreStandIn.class).create(info).get();
    }

    /** The file of an entry with this display name, or null. */
    public File file(String displayName) {
        // Returns the first row whose display name matches. With duplicate names, which row wins
        // depends on the map's iteration order.
        for (ContentValues v : rows.values()) {
            if (displayName.equals(v.getAsString("_display_name"))) return new File(v.getAsString("_data"));
        }
        return null;
    }

    @Override public boolean onCreate() {
        return true;
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
        long id = ids.incrementAndGet();
        ContentValues v = new ContentValues(values);
        // Example: relative_path "Documents/" and name "pad.txt" give
        // filesDir/media/Documents/pad.txt.
        File f = new File(new File(getContext().getFilesDir(), "media/" + v.getAsString("relative_path")), v.getAsString("_display_name"));
        f.getParentFile().mkdirs();
        v.put("_data", f.getPath());
        rows.put(id, v);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor c = new MatrixCursor(new String[] {"_id", "_display_name", "_size", "_data", "relative_path", "mime_type"});
        ContentValues v = rows.get(ContentUris.parseId(uri));
        if (v != null) {
            File f = new File(v.getAsString("_data"));
            // Projection, selection and sort order are ignored, and the cursor has zero or one
            // row. _size is read from the file at query time, so it counts the bytes written so
            // far.
            c.addRow(new Object[] {ContentUris.parseId(uri), v.get("_display_name"), f.length(), f.getPath(), v.get("relative_path"), v.get("mime_type")});
        }
        return c;
    }

    @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues v = rows.get(ContentUris.parseId(uri));
        if (v == null) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(new File(v.getAsString("_data")), ParcelFileDescriptor.parseMode(mode));
    }

    @Override public int delete(Uri uri, String selection, String[] args) {
        ContentValues v = rows.remove(ContentUris.parseId(uri));
        // The row is removed even when deleting its file fails. In that case the result is 0, as
        // it is for an unknown id.
        return v != null && new File(v.getAsString("_data")).delete() ? 1 : 0;
    }

    @Override public String getType(Uri uri) {
        ContentValues v = rows.get(ContentUris.parseId(uri));
        return v == null ? null : v.getAsString("mime_type");
    }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Updates are accepted and ignored, and report no rows changed.
        return 0;
    }
}
