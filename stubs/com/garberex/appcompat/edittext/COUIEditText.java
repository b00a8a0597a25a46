package com.garberex.appcompat.edittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Stand-in for the UI library's edit text: an AppCompatEditText that shows its delete button
 * while it has focus and text. B0 is the library's id of that button's state.
 */
public class COUIEditText extends AppCompatEditText {
    public static final int B0 = 0;
    public boolean deleteButtonShown;

    public COUIEditText(Context context) {
        super(context);
    }

    public COUIEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Updates the delete button for the focus state. */
    public void g(boolean focused) {
        deleteButtonShown = focused && getText() != null && getText().length() > 0;
        refreshDrawableState();
    }
}
