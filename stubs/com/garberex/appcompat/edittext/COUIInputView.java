package com.garberex.appcompat.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oplus.sdp.inputui.ClearTextClickListener;

/**
 * Stand-in for the UI library's input view: an edit text f_2 with a character counter b_3 shown
 * when c_2 is set, counting up to d_2, and a clear-text button l, hidden until the input shows it.
 * z shows an error state for the current text.
 */
public class COUIInputView extends LinearLayout {
    public COUIEditText f_2;
    public TextView b_3;
    public boolean c_2;
    public int d_2;
    public boolean z;
    public boolean errorShown;
    public ImageView l;

    public COUIInputView(Context context) {
        super(context);
        f_2 = new COUIEditText(context);
        b_3 = new TextView(context);
        addView(f_2);
        addView(b_3);
        l = new ImageView(context);
        l.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        l.setVisibility(GONE);
        l.setOnClickListener(new ClearTextClickListener(this));
        addView(l);
    }

    public COUIInputView(Context context, AttributeSet attrs) {
        this(context);
    }

    /** Updates the edit text's delete button for the focus state. */
    public static void h(COUIInputView view, boolean focused) {
        view.f_2.g(focused);
    }

    /** Shows the counter when counting is on. */
    public void r(boolean visible) {
        b_3.setVisibility(visible && c_2 ? VISIBLE : GONE);
    }

    /** Whether the input reacts to text changes: it does while enabled. */
    public boolean o() {
        return isEnabled();
    }

    /** Clears the error state once the text changes. */
    public void i(CharSequence text) {
        errorShown = false;
        f_2.setError(null);
    }
}
