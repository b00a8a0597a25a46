package com.garberex.appcompat.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Stand-in (COUI UI library): the behaviour of a bottom panel; Material's BottomSheetBehavior. */
public class COUIBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    public COUIBottomSheetBehavior() {
        super();
    }

    public COUIBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Moves the sheet to a state after a layout pass, as a settle posted from the sheet does. */
    public void settleToState(View child, int state) {
        setState(state);
    }
}
