/*
 * Drives TransferringFileView through two animations, chosen by mode: mode 0 for the disappear
 * animation and any other mode for the transfer-start animation. Every callback goes to a private
 * handler that first rejects a null animator through the Kotlin null check, which throws. In
 * disappear mode only start and end change the view, while cancel and repeat just log. In start
 * mode, start shows the progress views, end stops the loop animation, cancel stops and hides them,
 * and repeat does nothing.
 */
package com.oplus.sdp.connectui;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.oplus.padconnect.cast.ui.TransferringFileView;
import com.oplus.sdp.dialog2.PadConnectLog;

public final class TransferringAnimatorListener implements Animator.AnimatorListener {
    private static final int DISAPPEAR_MODE = 0;

    public final int mode;
    @NonNull
    public final TransferringFileView view;

    public TransferringAnimatorListener(@NonNull TransferringFileView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void onAnimationStart(@NonNull Animator animation) {
        if (mode == DISAPPEAR_MODE) {
            executeOnDisAnimationStart(animation);
        } else {
            executeOnStartEndAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(@NonNull Animator animation) {
        if (mode == DISAPPEAR_MODE) {
            executeOnDisAnimationEnd(animation);
        } else {
            executeOnStartEndAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationCancel(@NonNull Animator animation) {
        if (mode == DISAPPEAR_MODE) {
            executeOnMainAnimationCancel(animation);
        } else {
            executeOnStartCancel(animation);
        }
    }

    @Override
    public void onAnimationRepeat(@NonNull Animator animation) {
        if (mode == DISAPPEAR_MODE) {
            executeOnMainAnimationRepeat(animation);
        } else {
            executeOnStartRepeat(animation);
        }
    }

    private void executeOnDisAnimationStart(@NonNull Animator animation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
        // Clears any vertical offset, such as the negative one the appear listener sets, before
        // the view disappears.
        view.setTranslationY(0);
        PadConnectLog.logInfo("TransferringFileView", "disappearAnimation onAnimationStart");
    }

    private void executeOnDisAnimationEnd(@NonNull Animator animation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
        PadConnectLog.logInfo("TransferringFileView", "disappearAnimation onAnimationEnd");
        // Once the view is gone, its content is reset to empty tips and a zero-width progress bar.
        view.setVisibility(View.GONE);
        view.tipsView.setText("");
        ViewGroup.LayoutParams layoutParams = view.progressAnimation != null
                ? view.progressAnimation.getLayoutParams() : null;
        if (layoutParams != null) {
            // Width 0 empties the bar; MultiTaskRunnable's refresh task sets it back from
            // progressWidth on its next run.
            layoutParams.width = 0;
        }
        view.invalidate();
    }

    private void executeOnMainAnimationCancel(@NonNull Animator animation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
        // A cancelled disappear animation leaves the view visible with its content as is, because
        // only the end handler hides it.
        PadConnectLog.logInfo("TransferringFileView", "disappearAnimation onAnimationCancel");
    }

    private void executeOnMainAnimationRepeat(@NonNull Animator animation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
        PadConnectLog.logInfo("TransferringFileView", "disappearAnimation onAnimationRepeat");
    }

    private void executeOnStartEndAnimationStart(@NonNull Animator animation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
        PadConnectLog.logInfo("TransferringFileView", "startTransferringAnima onAnimationStart");
        // Each progress view is optional, and a null one is skipped.
        if (view.progressLoop != null) {
            view.progressLoop.setVisibility(View.VISIBLE);
        }
        if (view.progressAnimation != null) {
            view.progressAnimation.setVisibility(View.VISIBLE);
        }
    }

    private void executeOnStartEndAnimationEnd(@NonNull Animator animation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
        if (view.progressLoop != null) {
            // Only the loop's animation is cleared, and both progress views stay visible after a
            // normal end.
            view.progressLoop.clearAnimation();
        }
    }

    private void executeOnStartCancel(@NonNull Animator animation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
        // Unlike a normal end, a cancel also hides both progress views.
        if (view.progressLoop != null) {
            view.progressLoop.clearAnimation();
        }
        if (view.progressLoop != null) {
            view.progressLoop.setVisibility(View.GONE);
        }
        if (view.progressAnimation != null) {
            view.progressAnimation.setVisibility(View.GONE);
        }
    }

    private void executeOnStartRepeat(@NonNull Animator animation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
