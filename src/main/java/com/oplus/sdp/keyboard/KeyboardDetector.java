package com.oplus.sdp.keyboard;

import android.content.Context;
import android.content.res.Configuration;
import android.view.inputmethod.InputMethodManager;

/**
 * Tells whether a hardware keyboard is attached and whether an input method is taking text.
 */
public final class KeyboardDetector {
    private static final KeyboardDetector INSTANCE = new KeyboardDetector();

    private KeyboardDetector() {
    }

    public static KeyboardDetector getInstance() {
        return INSTANCE;
    }

    public boolean isHardKeyboardAvailable(Context context) {
        Configuration config = context.getResources().getConfiguration();
        return config.keyboard != Configuration.KEYBOARD_NOKEYS
                && config.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO;
    }

    /** Whether the soft keyboard is up: an input method is taking text from a focused field. */
    public boolean isKeyboardVisible(Context context) {
        InputMethodManager imm = context.getSystemService(InputMethodManager.class);
        return imm != null && imm.isAcceptingText();
    }
}
