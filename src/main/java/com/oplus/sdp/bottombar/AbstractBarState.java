package com.oplus.sdp.bottombar;

import com.google.android.material.shape.EdgeTreatment;

/**
 * The bottom bar's top edge treatment; Cloneable lets subclasses use Object.clone.
 */
public abstract class AbstractBarState extends EdgeTreatment implements Cloneable {
    protected AbstractBarState() {
        super();
    }
}
