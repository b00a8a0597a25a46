/*
 * Does the same two jobs as the guide carousel runnable, but for the mirror guide preference and
 * with the action numbers swapped. Action 0 moves the page indicator and view pager to
 * currentPosition. Any other action takes the animation view at currentPosition, sets its repeat
 * count to -1 and calls e(). Both cases read currentPosition at run time.
 */
package com.oplus.sdp.cardpanel;

import com.oplus.anim.EffectiveAnimationView;
import com.oplus.padconnect.ui.widgets.NewSettingMirrorGuidePreference;
import com.oplus.widget.OplusViewPager;

import java.util.ArrayList;

public final class MirrorGuideCarouselRunnable implements Runnable {
    public final int action;
    public final NewSettingMirrorGuidePreference preference;

    public MirrorGuideCarouselRunnable(NewSettingMirrorGuidePreference preference, int action) {
        this.action = action;
        this.preference = preference;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        NewSettingMirrorGuidePreference mirrorGuidePreference = this.preference;
        switch (i) {
            case 0:
                // The indicator is updated before the pager, so both reflect the same page index.
                mirrorGuidePreference.pageIndicator.setCurrentPosition(mirrorGuidePreference.currentPosition);
                ((OplusViewPager) mirrorGuidePreference.viewPager).setCurrentItem(mirrorGuidePreference.currentPosition);
                break;
            default:
                ArrayList arrayList = mirrorGuidePreference.animationViews;
                // An empty list skips the work; otherwise currentPosition must be a valid index
                // into animationViews, or get throws.
                if (arrayList.size() > 0) {
                    EffectiveAnimationView effectiveAnimationView = (EffectiveAnimationView) arrayList.get(mirrorGuidePreference.currentPosition);
                    effectiveAnimationView.setRepeatCount(-1);
                    effectiveAnimationView.e();
                    break;
                }
                break;
        }
    }
}
