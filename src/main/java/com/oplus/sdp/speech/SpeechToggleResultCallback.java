/*
 * Result callback for switch requests that turns a result code and the requested on/off state into
 * reply text in the shared Bundle, then always counts down the SpeechApiCall latch. The variant
 * chooses the feature: 0 is auto-connect, 1 app relay, 2 mirroring, and any other value
 * notification sync. On result 1, each branch picks an open or close string based on toggleOn.
 * Mirroring also answers results 4 and 5. Notification sync also records a switch status and the
 * switch API names along with a page-jump link.
 */
package com.oplus.sdp.speech;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.notification.StringResources;

public final class SpeechToggleResultCallback implements SpeechResultCallback {
    public final Bundle bundle;
    public final SpeechApiCall speechApi;
    /**
     * The requested state, used only to choose between open and close wording when the result is
     * 1.
     */
    public final boolean toggleOn;
    public final int variant;

    public SpeechToggleResultCallback(boolean toggleOn, SpeechApiCall speechApiCall, Bundle bundle, int variant) {
        this.variant = variant;
        this.toggleOn = toggleOn;
        this.speechApi = speechApiCall;
        this.bundle = bundle;
    }

    public @Override
    void onResult(int result) {
        int i2 = this.variant;
        Bundle bundle = this.bundle;
        boolean on = this.toggleOn;
        SpeechApiCall speechApiCall = this.speechApi;
        switch (i2) {
            case 0:
                // Example: variant 0, result 1 and toggleOn false write the auto-connect close
                // string to both the text and tts keys.
                if (result == 1) {
                    if (on) {
                        String string = speechApiCall.context.getString(StringResources.speech_opsynergy_pc_autoconnect);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        SpeechApiCall.putSpeechText(bundle, string);
                    } else {
                        String string2 = speechApiCall.context.getString(StringResources.speech_opsynergy_pc_autoconnect_close);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        SpeechApiCall.putSpeechText(bundle, string2);
                    }
                    speechApiCall.latch.countDown();
                    return;
                }
                // For this variant, results other than 1 write nothing, so the Bundle keeps
                // whatever it already held.
                speechApiCall.latch.countDown();
                return;
            case 1:
                if (result == 1) {
                    if (on) {
                        String string = speechApiCall.context.getString(StringResources.speech_opsynergy_apprelay_open);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        SpeechApiCall.putSpeechText(bundle, string);
                    } else {
                        String string2 = speechApiCall.context.getString(StringResources.speech_opsynergy_apprelay_close);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        SpeechApiCall.putSpeechText(bundle, string2);
                    }
                    speechApiCall.latch.countDown();
                    return;
                }
                speechApiCall.latch.countDown();
                return;
            case 2:
                if (result == 1) {
                    if (on) {
                        String string = speechApiCall.context.getString(StringResources.speech_opsynergy_mirror_open);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        SpeechApiCall.putSpeechText(bundle, string);
                    } else {
                        String string2 = speechApiCall.context.getString(StringResources.speech_opsynergy_mirror_close);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        SpeechApiCall.putSpeechText(bundle, string2);
                    }
                    speechApiCall.latch.countDown();
                    return;
                }
                // Result 4 uses the already-closed mirroring string whatever toggleOn is.
                if (result == 4) {
                    String string3 = speechApiCall.context.getString(StringResources.speech_opsynergy_app_mirror_already_close);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    SpeechApiCall.putSpeechText(bundle, string3);
                    speechApiCall.latch.countDown();
                    return;
                }
                // Result 5 reuses the TV screencast page string, the same one
                // SpeechContentResultCallback writes for its default variant.
                if (result == 5) {
                    String string4 = speechApiCall.context.getString(StringResources.speech_opsynergy_tv_screencast_page);
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                    SpeechApiCall.putSpeechText(bundle, string4);
                    speechApiCall.latch.countDown();
                    return;
                }
                // Any other result for mirroring, such as 2 or 3, only releases the latch.
                speechApiCall.latch.countDown();
                return;
            default:
                if (result == 1) {
                    if (on) {
                        String string = speechApiCall.context.getString(StringResources.speech_opsynergy_notice_sync_open);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        // Writes text and tts directly instead of through putSpeechText, because
                        // the switch status "1" is stored alongside them.
                        bundle.putString("apiproxy_biz_text", string);
                        bundle.putString("apiproxy_biz_tts", string);
                        bundle.putString("apiproxy_biz_switch_status", "1");
                    } else {
                        String string2 = speechApiCall.context.getString(StringResources.speech_opsynergy_notice_sync_close);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        bundle.putString("apiproxy_biz_text", string2);
                        bundle.putString("apiproxy_biz_tts", string2);
                        bundle.putString("apiproxy_biz_switch_status", "0");
                    }
                    // Runs after the status is set. It adds code 0, message "ok", card type "1",
                    // the open and close API names, and a jump JSON whose extra is
                    // {"jump_screen_mirror":true}.
                    SpeechApiCall.putSwitchResult("open_notice_sync_switch", "close_notice_sync_switch", SpeechApiCall.buildPageJumpJson("jump_screen_mirror"), bundle);
                    speechApiCall.latch.countDown();
                    return;
                }
                // Without result 1, this variant leaves the code, status and jump data unset.
                speechApiCall.latch.countDown();
                return;
        }
    }
}
