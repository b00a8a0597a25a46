/*
 * Result callback that, on result 1, writes one fixed string as the spoken reply into the shared
 * Bundle. The variant chooses the string: 0 gives the PC help text, 1 the communication share
 * page, 2 content sync, and any other value the TV screencast page. Whatever the result, it then
 * counts down the SpeechApiCall latch, so a waiter is released even when nothing was written.
 */
package com.oplus.sdp.speech;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.notification.StringResources;

public final class SpeechContentResultCallback implements SpeechResultCallback {
    public final Bundle bundle;
    public final SpeechApiCall speechApi;
    /**
     * Values outside 0..2 all fall to the default branch.
     */
    public final int variant;

    public SpeechContentResultCallback(SpeechApiCall speechApiCall, Bundle bundle, int variant) {
        this.variant = variant;
        this.speechApi = speechApiCall;
        this.bundle = bundle;
    }

    public @Override
    void onResult(int result) {
        int i2 = this.variant;
        Bundle bundle = this.bundle;
        SpeechApiCall speechApiCall = this.speechApi;
        switch (i2) {
            case 0:
                // Any result other than 1 leaves the Bundle as it was and only releases the latch.
                if (result == 1) {
                    String string = speechApiCall.context.getString(StringResources.speech_opsynergy_pc_help);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    SpeechApiCall.putSpeechText(bundle, string);
                    // The count-down comes after the text is written, so a thread released by the
                    // latch sees the finished reply.
                    speechApiCall.latch.countDown();
                    return;
                }
                speechApiCall.latch.countDown();
                return;
            case 1:
                if (result == 1) {
                    String string2 = speechApiCall.context.getString(StringResources.speech_opsynergy_communication_share_page);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    SpeechApiCall.putSpeechText(bundle, string2);
                    speechApiCall.latch.countDown();
                    return;
                }
                speechApiCall.latch.countDown();
                return;
            case 2:
                if (result == 1) {
                    String string3 = speechApiCall.context.getString(StringResources.speech_opsynergy_content_sync);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    SpeechApiCall.putSpeechText(bundle, string3);
                    speechApiCall.latch.countDown();
                    return;
                }
                speechApiCall.latch.countDown();
                return;
            default:
                if (result == 1) {
                    String string4 = speechApiCall.context.getString(StringResources.speech_opsynergy_tv_screencast_page);
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                    SpeechApiCall.putSpeechText(bundle, string4);
                    speechApiCall.latch.countDown();
                    return;
                }
                speechApiCall.latch.countDown();
                return;
        }
    }
}
