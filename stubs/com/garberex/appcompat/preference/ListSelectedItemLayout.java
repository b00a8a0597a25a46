package com.garberex.appcompat.preference;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in (COUI UI library): a list row that can show a highlight background, which fades out.
 */
public class ListSelectedItemLayout extends LinearLayout {
    private static final int HIGHLIGHT = Color.argb(0x33, 0x80, 0x80, 0x80);
    /** Where the row sits in its card group (first, middle, last or alone), for its corners. */
    private int positionInGroup;

    public ListSelectedItemLayout(Context context) {
        super(context);
    }

    public ListSelectedItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fades the highlight background out. */
    public void startFadeOut() {
        ColorDrawable highlight = new ColorDrawable(HIGHLIGHT);
        setBackground(highlight);
        ObjectAnimator.ofInt(highlight, "alpha", 255, 0).setDuration(300).start();
    }

    public void setPositionInGroup(int position) {
        positionInGroup = position;
        invalidate();
    }
}
