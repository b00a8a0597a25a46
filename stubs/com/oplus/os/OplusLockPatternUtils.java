package com.oplus.os;

import android.app.ActivityThread;

import com.android.internal.widget.LockPatternUtils;

/**
 * Stand-in for the OS lock-screen utility: hands on to Android's own LockPatternUtils, which
 * unlocks the user's credential-encrypted storage with an escrow token added by a trust agent.
 */
public class OplusLockPatternUtils extends LockPatternUtils {
    public OplusLockPatternUtils() {
        super(ActivityThread.currentApplication());
    }
}
