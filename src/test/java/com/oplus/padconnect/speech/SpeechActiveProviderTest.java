/*
 * Calls the speech provider through the content resolver on a separate thread, using method names
 * and Bundle keys, and reads the apiproxy_biz_* fields of each reply. The tests check the gates
 * first (statement not accepted, then a non-system user), then the photo-sync switch and the page
 * its jump data names, then the auto-connect switch. acceptStatement writes the preference that
 * lets calls past the statement check, so each test that goes beyond that gate calls it first.
 */
package com.oplus.padconnect.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.UserManager;

import com.oplus.padconnect.Wait;
import com.oplus.padconnect.ui.ConnectPadSettingsActivity;
import com.oplus.padconnect.ui.SetDataTransActivity;
import com.oplus.sdp.dialog2.ConnectPadUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.FutureTask;

/** J32: the voice assistant's calls to the speech provider, and the page its replies jump to. */
@RunWith(RobolectricTestRunner.class)
public class SpeechActiveProviderTest {
    /**
     * Each call goes through ContentResolver.call on this URI.
     */
    private static final Uri SPEECH = Uri.parse("content://com.oplus.padconnect.speech.speechactive");
    private final Application app = RuntimeEnvironment.getApplication();

    /** The assistant calls from another process: the call arrives on a binder thread. */
    private Bundle call(String method, Bundle extras) throws Exception {
        // FutureTask carries the result or the exception back to the test thread. The test waits
        // on isDone instead of blocking in get; get then returns the Bundle or rethrows the call's
        // failure wrapped in ExecutionException.
        FutureTask<Bundle> call = new FutureTask<>(() -> app.getContentResolver().call(SPEECH, method, null, extras));
        new Thread(call).start();
        Wait.until("the call returns", call::isDone);
        return call.get();
    }

    private void acceptStatement() {
        // commit returns only after the write, so the value is stored before the next call.
        app.getSharedPreferences("local_config", Context.MODE_PRIVATE).edit().putBoolean("cta_dialog_should_show", false).commit();
    }

    @Test
    public void statementFirstAndSystemUserOnly() throws Exception {
        // Before acceptStatement, the call gets code 500, the instructions text, and a start of
        // ConnectPadSettingsActivity.
        Bundle reply = call("api_notice_sync_switch_status", new Bundle());
        assertEquals(500, reply.getInt("apiproxy_biz_code"));
        assertEquals("Here are the instructions.", reply.getString("apiproxy_biz_tts"));
        assertEquals(ConnectPadSettingsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        acceptStatement();
        // With the statement accepted but the user not the system user, the reply has the
        // not-supported text and no switch status.
        shadowOf((UserManager) app.getSystemService(UserManager.class)).setIsSystemUser(false);
        reply = call("api_notice_sync_switch_status", new Bundle());
        assertEquals("This tablet does not support this.", reply.getString("apiproxy_biz_tts"));
        assertFalse(reply.containsKey("apiproxy_biz_switch_status"));
    }

    @Test
    public void photoSharingByVoiceAndItsPage() throws Exception {
        acceptStatement();
        Bundle off = new Bundle();
        // contentSyncType 2 with isOpen false turns picture transfer off; the reply's switch
        // status is the string "0", not an int.
        off.putInt("contentSyncType", 2);
        off.putBoolean("isOpen", false);
        assertEquals("0", call("api_screen_content_sync", off).getString("apiproxy_biz_switch_status"));
        assertFalse(ConnectPadUtil.getPictureTransferStatus(app));

        Bundle status = call("api_photo_sync_switch_status", new Bundle());
        assertEquals(0, status.getInt("apiproxy_biz_code"));
        assertEquals("0", status.getString("apiproxy_biz_switch_status"));
        // the assistant opens the page its reply names
        JSONObject jump = new JSONObject(status.getString("apiproxy_biz_jump_data")).getJSONObject("data");
        Intent page = new Intent(jump.getString("actionName")).setPackage(jump.getString("packageName"))
                .putExtra(jump.getJSONObject("extra").keys().next(), true);
        // setComponent fixes the intent to the activity that resolves from its action and package.
        // The trampoline is built with that intent, finishes at once and starts
        // SetDataTransActivity.
        page.setComponent(page.resolveActivity(app.getPackageManager()));
        Activity trampoline = Robolectric.buildActivity(TransferPageJumpActivity.class, page).setup().get();
        assertTrue(trampoline.isFinishing());
        assertEquals(SetDataTransActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void autoConnectByVoice() throws Exception {
        acceptStatement();
        Bundle off = new Bundle();
        off.putBoolean("isAuto", false);
        // Auto connect starts on, so the isAuto false call is a real change that the last check
        // can see.
        assertTrue(ConnectPadUtil.getAutoConnectStatus(app));
        assertEquals("Auto connect is off.", call("api_autoconnect", off).getString("apiproxy_biz_tts"));
        assertFalse(ConnectPadUtil.getAutoConnectStatus(app));
    }
}
