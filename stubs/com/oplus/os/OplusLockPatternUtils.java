package com.oplus.os;

import android.app.ActivityThread;
import android.os.RemoteException;

import com.android.internal.widget.LockPatternUtils;

/**
 * Stand-in for the OS lock-screen utility: Android's own LockPatternUtils. The vendor call that
 * unlocks the user with an escrow token asks the lock settings service, which holds the tokens
 * that trust agents added, whether the token is the one kept under its handle.
 */
public class OplusLockPatternUtils extends LockPatternUtils {
    public OplusLockPatternUtils() {
        super(ActivityThread.currentApplication());
    }

    @Override
    public boolean unlockUserWithToken(long tokenHandle, byte[] token, int userId) {
        try {
            return token != null && getLockSettings().isWeakEscrowTokenValid(tokenHandle, token, userId);
        } catch (RemoteException e) {
            return false;
        }
    }
}
