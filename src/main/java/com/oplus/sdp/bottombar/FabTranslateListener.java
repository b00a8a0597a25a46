package com.oplus.sdp.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.oplus.sdp.panic.ClassTags;

/**
 * Holds its FabTranslator so that the callback can reach the bar it was built with.
 */
public final class FabTranslateListener extends ClassTags {
    public final FabTranslator owner;

    public FabTranslateListener(FabTranslator fabTranslator) {
        super(0);
        this.owner = fabTranslator;
    }

    @Override
    public final void onFabShown() {
        BottomAppBar bottomAppBar = this.owner.bar;
        int i = BottomAppBar.m;
        // The only effect is a NullPointerException if the bar is null.
        bottomAppBar.getClass();
    }
}
