/*
 * Reads the consent provider through the application's resolver and checks that its single value
 * follows the statement flag kept in the local_config preferences.
 */
package com.oplus.padconnect.provider;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.oplus.padconnect.PadConnectApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J33: the consent row, read through the provider the manifest declares. */
@RunWith(RobolectricTestRunner.class)
public class UserConsentDataProviderTest {
    private static final String BASE = "content://com.oplus.padconnect.provider.UserConsentDataProvider/";

    /**
     * Returns the first row's value, or -1 when the cursor has no row; the column name is checked
     * first, so a path with no row must still give a cursor named user_consent.
     */
    private static int consent(String path) {
        try (Cursor c = PadConnectApplication.appContext.getContentResolver().query(Uri.parse(BASE + path), null, null, null, null)) {
            assertEquals("user_consent", c.getColumnName(0));
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }

    @Test
    public void consentFollowsTheStatementFlag() {
        // Before the flag is written the statement counts as not accepted, giving 0; commit writes
        // synchronously, so the next query sees the change.
        assertEquals(0, consent("userdata"));
        PadConnectApplication.appContext.getSharedPreferences("local_config", Context.MODE_PRIVATE).edit()
                .putBoolean("cta_dialog_should_show", false).commit();
        assertEquals(1, consent("userdata"));
        assertEquals("another path gives no row", -1, consent("other"));
    }
}
