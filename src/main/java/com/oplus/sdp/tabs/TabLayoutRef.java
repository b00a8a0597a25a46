/*
 * Listener bound to either a COUITabLayout or a Material TabLayout, with layoutType recording
 * which constructor was used.
 */
package com.oplus.sdp.tabs;

import com.garberex.appcompat.tablayout.COUITabLayout;
import com.google.android.material.tabs.TabLayout;
import com.oplus.sdp.pager.StateListener;

import java.lang.ref.WeakReference;

public final class TabLayoutRef implements StateListener {
    // 0 for a COUITabLayout, 1 for a TabLayout
    public final int layoutType;
    /**
     * The layout is held only weakly, so this listener does not keep it alive, and get() returns
     * null once it has been collected.
     */
    public final WeakReference layoutRef;

    public TabLayoutRef(COUITabLayout layout) {
        layoutType = 0;
        layoutRef = new WeakReference(layout);
    }

    public TabLayoutRef(TabLayout layout) {
        layoutType = 1;
        layoutRef = new WeakReference(layout);
    }

    /**
     * Neither branch changes any state. The default branch only fetches the TabLayout, which may
     * be null.
     */
    public final void onStateChanged(int state) {
        switch (layoutType) {
            case 0:
                break;
            default:
                {
                    TabLayout layout = (TabLayout) layoutRef.get();
                    break;
                }
        }
    }
}
