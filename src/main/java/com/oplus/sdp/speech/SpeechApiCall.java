/*
 * Helpers that fill a reply Bundle under apiproxy_biz_* keys with result codes, display and tts
 * text, and switch details. They also apply the auto-connect switch and open the settings screen.
 * An instance captures the application context, a main-looper Handler and a CountDownLatch with a
 * count of 1. The result callbacks in this package count that latch down after writing the Bundle,
 * so anyone waiting on it resumes once the reply is complete.
 */
package com.oplus.sdp.speech;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.ui.ConnectPadSettingsActivity;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.databus.DbsPublisherManager;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog2.SystemUtils;
import com.oplus.statistics.OplusTrack;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

public final class SpeechApiCall {
    public final Context context;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public final Handler handler;
    /**
     * With a count of 1, the first countDown releases all waiters and later calls have no effect.
     */
    public final CountDownLatch latch;

    /**
     * Reads the application context from a static field, and the Kotlin check throws if it has not
     * been set yet.
     */
    public SpeechApiCall() {
        Context appContext = PadConnectApplication.sContext;
        Intrinsics.checkNotNullExpressionValue(appContext, "getContext(...)");
        this.context = appContext;
        this.handler = new Handler(Looper.getMainLooper());
        this.latch = new CountDownLatch(1);
    }

    /**
     * Marks the reply as failed with code 500 and uses the same message for both the display text
     * and the tts.
     */
    public static void putErrorResult(Bundle bundle, String message) {
        bundle.putInt("apiproxy_biz_code", 500);
        bundle.putString("apiproxy_biz_text", message);
        bundle.putString("apiproxy_biz_tts", message);
    }

    /**
     * Builds {"type":3,"data":{"packageName":...,"actionName":...,"extra":{<type>:true}}}. For
     * example, type "jump_screen_mirror" gives extra {"jump_screen_mirror":true}. A JSONException
     * is rethrown unchecked and unchanged.
     */
    public static final String buildPageJumpJson(String type) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", 3);
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("packageName", "com.oplus.padconnect");
            jsonObject2.put("actionName", "com.oplus.padconnect.intent.action.transferpagejump");
            JSONObject jsonObject3 = new JSONObject();
            jsonObject3.put(type, true);
            jsonObject2.put("extra", jsonObject3);
            jsonObject.put("data", jsonObject2);
            String jSONObject = jsonObject.toString();
            Intrinsics.checkNotNullExpressionValue(jSONObject, "toString(...)");
            return jSONObject;
        } catch (JSONException e) {
            throw SpeechApiCall.<RuntimeException>sneakyThrow(e);
        }
    }

    public static final void putSwitchResult(String openApi, String closeApi, String jumpDataJson, Bundle bundle) {
        // Code 0 with message "ok" marks success; openApi and closeApi become the open and close API
        // names.
        bundle.putInt("apiproxy_biz_code", 0);
        bundle.putString("apiproxy_biz_message", "ok");
        // The card type is stored as the string "1", not an int, and the jump data is stored as a
        // raw JSON string.
        bundle.putString("apiproxy_biz_ui_card_type", "1");
        bundle.putString("apiproxy_biz_jump_data", jumpDataJson);
        bundle.putString("apiproxy_biz_switch_open_api", openApi);
        bundle.putString("apiproxy_biz_switch_close_api", closeApi);
    }

    /**
     * Writes the same text under both the display and tts keys and leaves the result code
     * untouched.
     */
    public static final void putSpeechText(Bundle bundle, String text) {
        bundle.putString("apiproxy_biz_text", text);
        bundle.putString("apiproxy_biz_tts", text);
    }

    /**
     * Saves the new auto-connect state, reports it to statistics as "1" or "0", and publishes the
     * same value. It then reports success with result 1 to the callback.
     */
    public static final void onToggleSwitch(boolean newValue, SpeechResultCallback speechResultCallback) {
        PadConnectLog.logDebug("SpeechApiCallImpl", "onClickToggle newValue = " + newValue);
        ConnectPadState.setAutoConnected(newValue);
        Context context = PadConnectApplication.sContext;
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Starts as "1" and becomes "0" below when the switch is being turned off.
        String switchValue = "1";
        PadConnectLog.logDebug("SenselessStatisticEvent", "uploadSenselessSwitchStatisticEvent, switch: " + (newValue ? "1" : "0"));
        HashMap hashMap = new HashMap();
        if (!newValue) {
            switchValue = "0";
        }
        hashMap.put("CHR_SENSELESS_SWITCH", switchValue);
        OplusTrack.onCommon(context, "109100", "10910004", "EVENT_ID_SENSELESS_STATISTIC", hashMap);
        DbsPublisherManager.getInstance().publishHeySynergyStatus(newValue ? "1" : "0");
        // Result 1 is the code the result callbacks check before they write their spoken text.
        speechResultCallback.onResult(1);
    }

    /**
     * Opens the local settings screen when the setting is enabled. Otherwise it sends the
     * pad-setting action to the other package, and if no activity handles it, it logs the failure
     * instead of throwing.
     */
    public final void startStatementActivity() {
        if (SystemUtils.isPadConnectSettingEnabled(PadConnectApplication.sContext)) {
            PadConnectLog.logInfo("SpeechApiCallImpl", "startStatementActivity");
            Intent intent = new Intent(context, (Class<?>) ConnectPadSettingsActivity.class);
            // The flag is required when starting an activity from an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        try {
            PadConnectLog.logInfo("SpeechApiCallImpl", "startStatementActivity, send intent to op");
            Intent intent2 = new Intent();
            intent2.setAction("oplus.intent.action.synergy.padsetting");
            intent2.setPackage("com.oplus.linker");
            // The fallback intent also needs NEW_TASK, because it too is started from the
            // application context.
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent2);
        } catch (ActivityNotFoundException e) {
            PadConnectLog.logError("SpeechApiCallImpl", "startActivity failed: " + e);
        }
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
