/*
 * Abstract host contract: look up views by id and report whether any view exists.
 */
package com.oplus.sdp.fragment.transition;

import android.view.View;

public abstract class FragmentContainer {
    public abstract View findViewById(int id);

    public abstract boolean hasView();
}
