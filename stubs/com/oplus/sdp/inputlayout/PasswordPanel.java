package com.oplus.sdp.inputlayout;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.EditText;

/**
 * Stand-in for the UI library's password input view: its text field inputView, whose text can be
 * shown or masked; refreshState marks the field as showing plain text or not.
 */
public class PasswordPanel extends FrameLayout {
    public EditText inputView;

    public PasswordPanel(Context context) {
        super(context);
    }

    public PasswordPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refreshState() {
        if (inputView != null) {
            inputView.setActivated(!(inputView.getTransformationMethod() instanceof PasswordTransformationMethod));
        }
    }
}
