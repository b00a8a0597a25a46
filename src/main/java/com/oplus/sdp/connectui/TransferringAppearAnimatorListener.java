/*
 * Shows TransferringFileView when its appear animation starts, placing it one sizer height above
 * its resting position. When the animation ends, it clears the view's animation; cancel and repeat
 * only log. Each callback first rejects a null animator through the Kotlin null check.
 */
package com.oplus.sdp.connectui;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.NonNull;

import com.oplus.padconnect.cast.ui.TransferringFileView;
import com.oplus.sdp.dialog2.PadConnectLog;

/**
 * animator listener for appear animation in TransferringFileView
 *
 */
public final class TransferringAppearAnimatorListener implements Animator.AnimatorListener {
    @NonNull
    public final kotlin.jvm.internal.Ref.IntRef sizer;

    @NonNull
    public final TransferringFileView view;

    public TransferringAppearAnimatorListener(@NonNull TransferringFileView view, @NonNull kotlin.jvm.internal.Ref.IntRef sizer) {
        this.view = view;
        this.sizer = sizer;
    }

    @Override
    public void onAnimationStart(@NonNull Animator animation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
        PadConnectLog.logInfo("TransferringFileView", "appearAnimation onAnimationStart");
        view.setVisibility(View.VISIBLE);
        // The offset is negative, so the view starts above its place; for example, element 120
        // gives translationY -120 pixels.
        view.setTranslationY(-(float) sizer.element);
    }

    @Override
    public void onAnimationEnd(@NonNull Animator animation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
        view.clearAnimation();
        PadConnectLog.logInfo("TransferringFileView", "appearAnimation onAnimationEnd");
    }

    @Override
    public void onAnimationCancel(@NonNull Animator animation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
        PadConnectLog.logInfo("TransferringFileView", "onAnimationCancel");
    }

    @Override
    public void onAnimationRepeat(@NonNull Animator animation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
        PadConnectLog.logInfo("TransferringFileView", "onAnimationRepeat");
    }
}
