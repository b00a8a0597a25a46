package com.oplus.padconnect.provider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.UserManager;
import android.provider.SearchIndexablesContract;

import com.oplus.padconnect.ui.ConnectPadSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** J07: Settings search finds the main screen's rows where the device has the feature, for the system user. */
@RunWith(RobolectricTestRunner.class)
public class PadConnectSearchIndexablesProviderTest {
    /**
     * Authority of the provider under test; each search path is appended to it.
     */
    private static final String BASE = "content://com.oplus.padconnect.searchindexables/";
    private final Application app = RuntimeEnvironment.getApplication();

    /** The system's list of app features: one row for a listed feature name. */
    public static class FeatureList extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Answers only the selection's first argument: one row when it is the limited feature
         * name, an empty cursor otherwise, so a lookup of any other feature finds nothing.
         */
        @Override public Cursor query(Uri uri, String[] p, String sel, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{"featurename"});
            if ("oplus.software.padconnect.limited".equals(args[0])) c.addRow(new Object[]{args[0]});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Reads every row of the path's cursor and returns the named column in row order;
     * getColumnIndexOrThrow throws if the column is absent, and the cursor is closed on return.
     */
    private List<String> column(String path, String name) {
        List<String> values = new ArrayList<>();
        try (Cursor c = app.getContentResolver().query(Uri.parse(BASE + path), null, null, null, null)) {
            while (c.moveToNext()) values.add(c.getString(c.getColumnIndexOrThrow(name)));
        }
        return values;
    }

    private void supported() {
        shadowOf(app.getPackageManager()).setSystemFeature("oplus.software.padconnect.support", true);
    }

    @Test
    public void indexesTheMainScreenRows() {
        supported();
        // The raw rows come in this order with the screen's root key first; the XML entry must
        // point at the settings activity, and the communication row is listed as not indexable.
        assertEquals(List.of("cc_root", "set_autoconnect", "set_mirror", "set_data", "set_app"),
                column(SearchIndexablesContract.INDEXABLES_RAW_PATH, "key"));
        assertEquals(List.of(ConnectPadSettingsActivity.class.getName()),
                column(SearchIndexablesContract.INDEXABLES_XML_RES_PATH, "intentTargetClass"));
        assertEquals("no virtual communication here", List.of("set_communication"),
                column(SearchIndexablesContract.NON_INDEXABLES_KEYS_PATH, "key"));
    }

    @Test
    public void noRowsWithoutTheFeatureInALimitedRegionOrForAnotherUser() {
        // Nothing has been set yet, so the missing feature is the only condition at work here.
        assertEquals("without the feature", 0, column(SearchIndexablesContract.INDEXABLES_RAW_PATH, "key").size());
        supported();
        UserManager users = app.getSystemService(UserManager.class);
        shadowOf(users).setIsSystemUser(false);
        assertEquals("for another user", 0, column(SearchIndexablesContract.INDEXABLES_RAW_PATH, "key").size());
        // The system user is restored before the feature list is registered, so the last empty
        // result comes from the limited-region row alone.
        shadowOf(users).setIsSystemUser(true);
        Robolectric.setupContentProvider(FeatureList.class, "com.oplus.appfeature");
        assertEquals("in a limited region", 0, column(SearchIndexablesContract.INDEXABLES_RAW_PATH, "key").size());
    }
}
