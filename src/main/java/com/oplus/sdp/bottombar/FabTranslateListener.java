/*
 * Visibility listener that FabTranslator attaches when it shows the button again; once the button
 * is shown it reads the owner's bar and checks it is non-null, changing no state.
 */
package com.oplus.sdp.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabTranslateListener extends FloatingActionButton.OnVisibilityChangedListener {
    public final FabTranslator owner;

    public FabTranslateListener(FabTranslator fabTranslator) {
        this.owner = fabTranslator;
    }

    @Override
    public final void onShown(FloatingActionButton floatingActionButton) {
        BottomAppBar bottomAppBar = this.owner.bar;
        int i = BottomAppBar.m;
        bottomAppBar.getClass();
    }
}
