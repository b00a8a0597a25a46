package com.oplus.sdp.task;

import com.oplus.padconnect.ui.widgets.SenselessConnectionGuidePreference;
import com.oplus.widget.OplusViewPager;

/**
 * Posted after the senseless-connection guide is built: moves the page indicator and the pager to
 * the preference's current page.
 */
public final class TaskRunnable implements Runnable {
    public final SenselessConnectionGuidePreference preference;
    public final int kind;

    public TaskRunnable(SenselessConnectionGuidePreference preference, int kind) {
        this.preference = preference;
        this.kind = kind;
    }

    @Override
    public void run() {
        preference.pageIndicator.setCurrentPosition(preference.currentPosition);
        ((OplusViewPager) preference.viewPager).setCurrentItem(preference.currentPosition);
    }
}
