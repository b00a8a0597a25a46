/*
 * When the floating action button finishes hiding, it is shifted horizontally to the bar's
 * p(offset) result and shown again with a FabTranslateListener that points back to this
 * translator.
 */
package com.oplus.sdp.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabTranslator extends FloatingActionButton.OnVisibilityChangedListener {
    public final int offset;
    public final BottomAppBar bar;

    public FabTranslator(BottomAppBar bottomAppBar, int offset) {
        this.bar = bottomAppBar;
        this.offset = offset;
    }

    @Override
    public final void onHidden(FloatingActionButton floatingActionButton) {
        int i = BottomAppBar.m;
        // Translation is applied while hidden, before show(), so the button reappears already at
        // its new position.
        floatingActionButton.setTranslationX(this.bar.p(this.offset));
        floatingActionButton.show(new FabTranslateListener(this));
    }
}
