package com.oplus.sdp.inputlayout;

import android.view.View;
import android.widget.EditText;

/**
 * Stand-in for the UI library's clear-text input: its text field editText and the clear icon,
 * which shows while the focused field holds text; refreshState shows or hides it.
 */
public class InputPanel {
    private static final long ICON_ANIMATION_MS = 100L;

    public EditText editText;
    public View clearIcon;

    public InputPanel(EditText editText, View clearIcon) {
        this.editText = editText;
        this.clearIcon = clearIcon;
    }

    public void refreshState() {
        animateIcon(editText != null && editText.hasFocus() && editText.length() > 0);
    }

    /** Fades the clear icon in or out; a hidden icon takes no clicks. */
    public void animateIcon(boolean visible) {
        if (clearIcon == null) {
            return;
        }
        clearIcon.setClickable(visible);
        clearIcon.animate().alpha(visible ? 1.0f : 0.0f).setDuration(ICON_ANIMATION_MS).start();
    }
}
