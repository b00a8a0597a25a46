/*
 * Tab record that holds its position, its text, and the layout and view it belongs to.
 */
package com.oplus.sdp.tabs;

import com.garberex.appcompat.tablayout.COUITabLayout;
import com.garberex.appcompat.tablayout.COUITabView;

public final class TabItem {
    public int position;

    public CharSequence text;

    public COUITabLayout tabLayout;

    public COUITabView tabView;

    public TabItem() {}

    public final boolean isSelected() {
        // Only a tab attached to a COUITabLayout can answer; a detached tab throws instead of
        // returning false.
        if (tabLayout == null) {
            throw new IllegalArgumentException("Tab not attached to a COUITabLayout");
        }
        return tabLayout.getSelectedTabPosition() == position;
    }
}
