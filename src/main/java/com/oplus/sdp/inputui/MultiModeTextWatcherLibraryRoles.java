package com.oplus.sdp.inputui;

import android.graphics.Rect;
import android.widget.EditText;

/**
 * Not built (README left-out list): the first-commit mode 2 of MultiModeTextWatcher, the UI
 * library's edit-text styler watching its text; EditTextStyler stays out with the library's other
 * input-view internals. Nothing in the tree builds a watcher of mode 2. Kept here, out of
 * MultiModeTextWatcher, so that MultiModeTextWatcher compiles.
 */
final class MultiModeTextWatcherLibraryRoles {
    static void afterTextChanged(int mode, Object obj) {
        switch (mode) {
            case 2:
                Rect rect = EditTextStyler.TEMP_RECT;
                ((EditTextStyler) obj).setFocused(false, false, false);
                EditText editText = ((EditTextStyler) obj).editText;
                CharSequence text = editText.getText();
                ((EditTextStyler) obj).textWidth = editText.getPaint().measureText(text, 0, text.length());
                return;
        }
    }

    static void beforeTextChanged(int mode, Object obj) {
        switch (mode) {
            case 2:
                // Captured once, on the first change while still unset (zero or less), and kept
                // after that.
                if (((EditTextStyler) obj).baseHeight <= 0.0f) {
                    ((EditTextStyler) obj).baseHeight = ((EditTextStyler) obj).editText.getHeight();
                    return;
                }
                return;
        }
    }
}
