package com.garberex.appcompat.edittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * Stand-in for the UI library's edit text: an AppCompatEditText that shows its delete button
 * while it has focus and text. B0 is the library's id of that button's state.
 */
public class COUIEditText extends AppCompatEditText {
    public static final int B0 = 0;
    public boolean deleteButtonShown;
    /** The delete button's icon, its bounds set, for the end of the field while the button shows. */
    public final Drawable e = deleteIcon(getContext());
    /** Told when the delete button clears the text; none unless a caller sets one. */
    public View.OnClickListener textDeleteListener;

    public COUIEditText(Context context) {
        super(context);
    }

    public COUIEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static Drawable deleteIcon(Context context) {
        Drawable icon = ContextCompat.getDrawable(context, android.R.drawable.ic_input_delete);
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        return icon;
    }

    public View.OnClickListener getTextDeleteListener() {
        return textDeleteListener;
    }

    /** Updates the delete button for the focus state. */
    public void g(boolean focused) {
        deleteButtonShown = focused && getText() != null && getText().length() > 0;
        refreshDrawableState();
    }
}
