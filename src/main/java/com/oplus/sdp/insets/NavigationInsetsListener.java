/*
 * Tells from window insets whether the soft keyboard is up, reports each change to a
 * FeedbackActivity through a JavaScript call, and sets side padding and the container's
 * navigation-bar height to match. The baseline inset and last input state live in static
 * FeedbackUtil fields shared by every instance.
 */
package com.oplus.sdp.insets;

import android.app.Activity;
import android.view.View;
import android.view.WindowInsets;

import com.customer.feedback.sdk.activity.FeedbackActivity;
import com.customer.feedback.sdk.widget.ContainerView;

public final class NavigationInsetsListener implements View.OnApplyWindowInsetsListener {
    public final Activity activity;
    public final ContainerView containerView;
    public final boolean reserveNavBarSpace;

    public NavigationInsetsListener(Activity activity, ContainerView containerView, boolean reserveNavBarSpace) {
        this.activity = activity;
        this.containerView = containerView;
        this.reserveNavBarSpace = reserveNavBarSpace;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        int inputFlag;
        // Example: with a navigation bar of 120 and a bottom inset of 120, the baseline becomes
        // 120 and nothing exceeds it, so input counts as hidden; a later inset of 900 leaves the
        // baseline at 120, and the 780 above it marks input shown.
        int systemWindowInsetBottom = windowInsets.getSystemWindowInsetBottom();
        int navigationBarHeight = FeedbackUtil.getNavigationBarHeight(this.activity);
        // A bottom inset no larger than the navigation bar becomes the new baseline.
        if (systemWindowInsetBottom <= navigationBarHeight) {
            FeedbackUtil.baseBottomInset = systemWindowInsetBottom;
        }
        // Anything above the baseline means the soft input is showing.
        if (systemWindowInsetBottom - FeedbackUtil.baseBottomInset > 0) {
            inputFlag = 1;
        } else {
            inputFlag = 0;
        }
        boolean stateUnchanged = true;
        boolean inputShown = inputFlag != 0;
        // The script runs only when the state flips, so repeated insets while the keyboard stays
        // up do not call it again.
        if (FeedbackUtil.webInputActive != inputShown) {
            stateUnchanged = false;
        }
        Activity activity = this.activity;
        if (!stateUnchanged && (activity instanceof FeedbackActivity)) {
            ((FeedbackActivity) activity).setWebEvaluateJS("javascript:setWebInputState(" + inputShown + ")");
        }
        FeedbackUtil.webInputActive = inputShown;
        // Bottom padding is always zero and top padding is kept; the container's navigation-bar
        // view absorbs the bottom inset instead.
        if (inputShown) {
            if (FeedbackUtil.ignoreSideInsets(activity)) {
                view.setPadding(0, view.getPaddingTop(), 0, 0);
            } else {
                view.setPadding(windowInsets.getSystemWindowInsetLeft(), view.getPaddingTop(), windowInsets.getSystemWindowInsetRight(), 0);
            }
            this.containerView.setNavigationBarViewHeight(systemWindowInsetBottom);
        } else if (FeedbackUtil.ignoreSideInsets(activity)) {
            view.setPadding(0, view.getPaddingTop(), 0, 0);
            ContainerView containerView = this.containerView;
            // Only this path can zero the height: input hidden, side insets ignored and
            // reserveNavBarSpace false.
            if (!this.reserveNavBarSpace) {
                systemWindowInsetBottom = 0;
            }
            containerView.setNavigationBarViewHeight(systemWindowInsetBottom);
        } else {
            view.setPadding(windowInsets.getSystemWindowInsetLeft(), view.getPaddingTop(), windowInsets.getSystemWindowInsetRight(), 0);
            this.containerView.setNavigationBarViewHeight(systemWindowInsetBottom);
        }
        return windowInsets;
    }
}
