package com.garberex.appcompat.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in (COUI UI library): the behaviour of a guide panel; a bottom-sheet behaviour. */
public class COUIGuideBehavior<V extends View> extends COUIBottomSheetBehavior<V> {
    public COUIGuideBehavior() {
        super();
    }

    public COUIGuideBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
