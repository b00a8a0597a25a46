/*
 * Runnable posted for a guide carousel preference that does one of two jobs, chosen by action.
 * With action 0 it takes the animation view at the current page, sets its repeat count to -1 and
 * calls e() on it. With any other action it moves the page indicator and the view pager to
 * currentPosition. Both jobs read the preference's currentPosition when run, not when the runnable
 * is built.
 */
package com.oplus.sdp.cardpanel;

import com.oplus.anim.EffectiveAnimationView;
import com.oplus.padconnect.ui.widgets.CCGuideCarouselPreference;
import com.oplus.widget.OplusViewPager;

import java.util.ArrayList;

public final class GuideCarouselRunnable implements Runnable {
    public final int action;
    public final CCGuideCarouselPreference preference;

    public GuideCarouselRunnable(CCGuideCarouselPreference preference, int action) {
        this.action = action;
        this.preference = preference;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        CCGuideCarouselPreference carouselPreference = this.preference;
        switch (i) {
            case 0:
                ArrayList arrayList = carouselPreference.animationViews;
                // An empty animation list skips the work; a non-empty list still needs
                // currentPosition in range, or get throws.
                if (arrayList.size() > 0) {
                    EffectiveAnimationView effectiveAnimationView = (EffectiveAnimationView) arrayList.get(carouselPreference.currentPosition);
                    effectiveAnimationView.setRepeatCount(-1);
                    effectiveAnimationView.e();
                    break;
                }
                break;
            default:
                // The indicator is moved before the pager so both show the same page.
                carouselPreference.pageIndicator.setCurrentPosition(carouselPreference.currentPosition);
                ((OplusViewPager) carouselPreference.viewPager).setCurrentItem(carouselPreference.currentPosition);
                break;
        }
    }
}
