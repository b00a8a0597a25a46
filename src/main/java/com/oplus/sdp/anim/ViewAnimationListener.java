package com.oplus.sdp.anim;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides its view (GONE) when a fade-out animation ends, so the view does not come back once the
 * animation lets go of it. A null view is left alone.
 */
public final class ViewAnimationListener implements Animation.AnimationListener {
    public final View view;

    public ViewAnimationListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
