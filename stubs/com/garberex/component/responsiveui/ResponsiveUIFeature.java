package com.garberex.component.responsiveui;

import com.oplus.sdp.responsive.ResponsiveWindowListener;

/**
 * Stand-in for the responsive UI component's feature of an activity: hands each new window
 * feature to its window listener b_3.
 */
public class ResponsiveUIFeature {
    public final ResponsiveWindowListener b_3;

    public ResponsiveUIFeature(ResponsiveWindowListener listener) {
        this.b_3 = listener;
    }
}
