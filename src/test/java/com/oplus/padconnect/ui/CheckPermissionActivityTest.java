/*
 * Starts CheckPermissionActivity under Robolectric and checks its three outcomes. Declining the
 * statement dialog broadcasts a result to com.oplus.linker and finishes the activity. Accepting
 * stores consent and requests PermissionAlert.REQUIRED_PERMISSIONS. With the statement flag off
 * and every permission granted, the activity finishes at once. start() and clickStatement() drain
 * the main looper so that posted work has run before anything is asserted.
 */
package com.oplus.padconnect.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.oplus.sdp.dialog.PermissionAlert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

/** J15: the permission gate the linker starts: the user statement first, then the runtime permissions. */
@RunWith(RobolectricTestRunner.class)
public class CheckPermissionActivityTest {
    /**
     * The application is where the tests read broadcasts, preferences and granted permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private CheckPermissionActivity start() {
        // The activity is started from the application context, so FLAG_ACTIVITY_NEW_TASK is
        // added.
        CheckPermissionActivity activity = Robolectric.buildActivity(CheckPermissionActivity.class,
                new Intent(app, CheckPermissionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get();
        // Runs 300 ms of main-looper time, so posts delayed within that window have run before the
        // dialog is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return activity;
    }

    private void clickStatement(CheckPermissionActivity activity, int button) {
        // Fails unless the statement dialog is up, so tests that turn the statement off must not
        // call this.
        assertTrue("the statement is shown", activity.permissionRequester.dialog.isShowing());
        activity.permissionRequester.dialog.getButton(button).performClick();
        // Idles so the click's posted work has run before the caller checks broadcasts, consent or
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void declinedStatementTellsTheLinkerAndCloses() {
        CheckPermissionActivity activity = start();
        clickStatement(activity, DialogInterface.BUTTON_NEGATIVE);
        // Takes the first broadcast with the permission-state action, or null if none was sent,
        // which assertNotNull then reports.
        Intent told = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "oplus.intent.action.synergy.padconnect.permission.state".equals(i.getAction())).findFirst().orElse(null);
        assertNotNull(told);
        assertEquals("com.oplus.linker", told.getPackage());
        // Defaulting to 0 makes a missing extra fail instead of matching.
        assertEquals(1001, told.getIntExtra("result_value", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void acceptedStatementIsStoredAndThePermissionsAsked() {
        CheckPermissionActivity activity = start();
        clickStatement(activity, DialogInterface.BUTTON_POSITIVE);
        // Try-with-resources closes the cursor, and the check expects 1 in the first column of the
        // first row.
        try (Cursor c = app.getContentResolver().query(
                Uri.parse("content://com.oplus.padconnect.provider.UserConsentDataProvider/userdata"), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getInt(0));
        }
        assertEquals(Arrays.asList(PermissionAlert.REQUIRED_PERMISSIONS),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        // The activity stays open after it asks for the permissions.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void nothingToAskClosesAtOnce() {
        // commit() writes synchronously, so the flag is stored before start() reads it.
        app.getSharedPreferences("local_config", Context.MODE_PRIVATE).edit().putBoolean("cta_dialog_should_show", false).commit();
        // With all required permissions already granted, the activity has nothing left to ask.
        shadowOf(app).grantPermissions(PermissionAlert.REQUIRED_PERMISSIONS);
        CheckPermissionActivity activity = start();
        assertTrue(activity.isFinishing());
    }
}
