/*
 * Plays the phone side of text input: a Phone built around a stub input service records each
 * ClipboardData chunk as UTF-8 text, while LinkedPhone mirrors the phone on a tablet-sized screen.
 * The test turns on input mode, waits for the input service connection and the soft keyboard,
 * types into the floating window's input box and expects the phone to receive exactly that text.
 * The stub is stopped in finally so it does not outlive a failing test.
 */
package com.oplus.padconnect.service;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.Wait;
import com.oplus.padconnect.icdf.Phone;
import com.oplus.padconnect.icdf.inputservice.InputEditText;
import com.oplus.padconnect.icdf.inputservice.InputServiceManager;
import com.oplus.sdp.floatwindow.FloatWindowManager;
import com.oplus.sdp.notification.AbstractInputService;
import com.oplus.sdp.notification.ClipboardData;
import com.oplus.sdp.notification.StatusMessage;
import com.oplus.sdp.notification.ViewIds;

import io.grpc.stub.StreamObserver;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J28: while the phone's screen is mirrored, its text box takes what is typed on the pad. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp-xhdpi")
public class InputTest {
    @Test
    public void textTypedOnThePadGoesToThePhonesTextBox() throws Exception {
        // A copy-on-write list, since the stream observer can add to it while the test's wait loop
        // reads it.
        List<String> typed = new CopyOnWriteArrayList<>();
        Phone linker = new Phone(new AbstractInputService() { // the phone's input service, in the linker app
            @Override public StreamObserver inputToTextbox(StreamObserver result) {
                return new StreamObserver<ClipboardData>() {
                    @Override public void onNext(ClipboardData data) {
                        typed.add(data.getData().toString(StandardCharsets.UTF_8));
                    }
                    @Override public void onError(Throwable t) {
                    }
                    @Override public void onCompleted() {
                        // When the stream completes, the stub answers with one default status and
                        // then closes the reply stream.
                        result.onNext(StatusMessage.getDefaultInstance());
                        result.onCompleted();
                    }
                };
            }
        });
        try {
            LinkedPhone phone = new LinkedPhone();
            phone.startMirror();
            Wait.until("the phone's input service is reached", InputServiceManager::getConnectionState);
            // Sent only after the wait above, once the input service connection reports up.
            phone.cmd("synergy_pc_input_mode_start", "");
            InputEditText box = FloatWindowManager.getHelper("float_window_normal").rootLayout.findViewById(ViewIds.imf_input);
            InputMethodManager keyboard = (InputMethodManager) PadConnectApplication.appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            Wait.until("the soft keyboard shows", () -> shadowOf(keyboard).isSoftInputVisible());
            box.append("hi");
            Wait.until("the text reaches the phone", () -> !typed.isEmpty());
            // The whole appended string must arrive as one chunk: a split into "h" and "i" would
            // fail here.
            assertEquals(List.of("hi"), typed);
        } finally {
            linker.stop();
        }
    }
}
