/*
 * Runnable that sets the preference's loading animation resource and then calls e() on the
 * animation view stored at construction. Action 0 chooses loading_night, and any other action
 * chooses loading. The resource goes to preference.loadingView, while e() goes to the captured
 * view, and these can be different objects.
 */
package com.oplus.sdp.cardpanel;

import com.oplus.anim.EffectiveAnimationView;
import com.oplus.padconnect.ui.widgets.DeviceCardImagePreference;
import com.oplus.sdp.notification.ResourceIds;

public final class LoadingAnimationRunnable implements Runnable {
    public final int action;
    public final DeviceCardImagePreference preference;
    public final EffectiveAnimationView animationView;

    public LoadingAnimationRunnable(DeviceCardImagePreference deviceCardImagePreference, EffectiveAnimationView effectiveAnimationView, int i) {
        this.action = i;
        this.preference = deviceCardImagePreference;
        this.animationView = effectiveAnimationView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        EffectiveAnimationView effectiveAnimationView = this.animationView;
        DeviceCardImagePreference deviceCardImagePreference = this.preference;
        switch (i) {
            case 0:
                EffectiveAnimationView effectiveAnimationView2 = deviceCardImagePreference.loadingView;
                // Only loadingView is null-checked; when it is null the resource step is skipped,
                // but e() still runs on the captured view.
                if (effectiveAnimationView2 != null) {
                    effectiveAnimationView2.setAnimation(ResourceIds.loading_night);
                }
                // e() runs after setAnimation, so the view it is called on has the new resource
                // when both are the same object.
                effectiveAnimationView.e();
                break;
            default:
                EffectiveAnimationView effectiveAnimationView3 = deviceCardImagePreference.loadingView;
                if (effectiveAnimationView3 != null) {
                    effectiveAnimationView3.setAnimation(ResourceIds.loading);
                }
                effectiveAnimationView.e();
                break;
        }
    }
}
