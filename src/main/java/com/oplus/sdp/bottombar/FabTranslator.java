package com.oplus.sdp.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.oplus.sdp.panic.ClassTags;

/**
 * Keeps the offset and reads the bar's translation for it only when the button hides, not at
 * construction time.
 */
public final class FabTranslator extends ClassTags {
    public final int offset;
    public final BottomAppBar bar;

    public FabTranslator(BottomAppBar bottomAppBar, int offset) {
        super(0);
        this.bar = bottomAppBar;
        this.offset = offset;
    }

    @Override
    public final void onFabHidden(FloatingActionButton floatingActionButton) {
        int i = BottomAppBar.m;
        // The button gets its new X position while it is hidden, before i receives the listener.
        floatingActionButton.setTranslationX(this.bar.p(this.offset));
        floatingActionButton.i(new FabTranslateListener(this), true);
    }
}
