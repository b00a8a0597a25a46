package com.oplus.sdp.animation;

import android.animation.Animator;

/**
 * Starts a float-window animator after the delay it was posted with: kind 0 is the minimized
 * window's enter, 1 the other windows' enter and 2 their exit. All run for 300 ms, as the
 * minimized window's exit does.
 */
public final class AnimatorStartTask implements Runnable {
    public final Animator animator;
    public final int kind;

    public AnimatorStartTask(Animator animator, int kind) {
        this.animator = animator;
        this.kind = kind;
    }

    @Override
    public void run() {
        animator.setDuration(300L).start();
    }
}
