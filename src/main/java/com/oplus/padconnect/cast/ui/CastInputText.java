/*
 * An edit text that keeps accepting typed input while showing nothing: its background, text and
 * hint are fully transparent, and it has no cursor, selection handles or long-press. Any range
 * selection is collapsed to a caret, and context-menu actions are refused.
 */
package com.oplus.padconnect.cast.ui;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.oplus.sdp.input.DisabledActionModeCallback;

public class CastInputText extends AppCompatEditText {
    public CastInputText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Color 0 is fully transparent ARGB, so the field and its text stay invisible wherever it
        // sits.
        setBackgroundColor(0);
        setTextColor(0);
        setHintTextColor(0);
        setCursorVisible(false);
        setTextIsSelectable(false);
        setLongClickable(false);
        setCustomSelectionActionModeCallback(new DisabledActionModeCallback());
        setCustomInsertionActionModeCallback(new DisabledActionModeCallback());
    }

    @Override
    public final void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Collapse any range selection to a cursor at its end.
        if (selStart != selEnd) {
            CharSequence text = getText();
            if (text instanceof Spannable) {
                Selection.setSelection((Spannable) text, selEnd);
            }
        }
    }

    @Override
    public final boolean onTextContextMenuItem(int i) {
        // Returning false without calling super reports every context-menu action, such as paste
        // or cut, as unhandled, so the default handling never runs.
        return false;
    }
}
