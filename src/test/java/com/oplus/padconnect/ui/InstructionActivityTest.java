/*
 * Checks the feedback row of the settings screen. While FeedbackActivity resolves, a click starts
 * it. Once that activity is removed from the package manager, the same click starts
 * InstructionActivity, whose help page shows a first tip that begins with "1. ". clickFeedback
 * idles the main looper and then takes the next started activity.
 */
package com.oplus.padconnect.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.customer.feedback.sdk.activity.FeedbackActivity;
import com.oplus.sdp.devicecard.ConnectPadSettingsFragment;
import com.oplus.sdp.devicecard.InstructionFragment;
import com.oplus.sdp.notification.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J03: the feedback entry opens the feedback page, or the local help page when that page cannot open. */
@RunWith(RobolectricTestRunner.class)
public class InstructionActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent clickFeedback(ConnectPadSettingsFragment fragment) {
        fragment.findPreference("set_feedback").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void feedbackFallsBackToTheHelpPage() {
        ConnectPadSettingsFragment settings = Robolectric.buildActivity(ConnectPadSettingsActivity.class).setup().get().settingsFragment;
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();
        // With activity checks on, starting an intent that does not resolve fails, which is what
        // lets the removal below change the outcome.
        shadowOf(app).checkActivities(true);
        assertEquals(FeedbackActivity.class.getName(), clickFeedback(settings).getComponent().getClassName());

        // Once FeedbackActivity no longer resolves, the feedback start fails and the row falls
        // back to the help page.
        shadowOf(app.getPackageManager()).removeActivity(new ComponentName(app, FeedbackActivity.class));
        Intent help = clickFeedback(settings);
        assertEquals(InstructionActivity.class.getName(), help.getComponent().getClassName());
        // The help page is built from the captured intent, with its extras.
        InstructionActivity activity = Robolectric.buildActivity(InstructionActivity.class, help).setup().get();
        InstructionFragment page = (InstructionFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.main_content);
        assertTrue(page.tip1Preference.isShown());
        assertTrue(page.tip1Preference.summary.startsWith("1. "));
    }
}
