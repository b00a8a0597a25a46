package com.oplus.sdp.widget;

import android.view.View;

/**
 * Stand-in for the UI library's divider-aware preference interface: a preference row that says
 * whether a divider is drawn under it and where the divider starts and ends.
 */
public interface DividerPreference {
    View getDividerStartAlignView();

    int getDividerStartPadding();

    int getDividerEndPadding();

    boolean drawDivider();
}
