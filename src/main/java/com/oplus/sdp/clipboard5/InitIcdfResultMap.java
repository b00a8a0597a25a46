/*
 * Maps the ordinal of each InitIcdfResult constant to a fixed case number: SUCCESS to 1 and
 * NEED_P2P_CONNECT to 2, with every other ordinal left at 0.
 */
package com.oplus.sdp.clipboard5;

import com.oplus.padconnect.icdf.clipboard.provider.ClipboardFileManager;

// Ordinal lookup table for switches over ClipboardFileManager.InitIcdfResult.
public abstract class InitIcdfResultMap {
    public static final int[] $SwitchMap$com$oplus$padconnect$icdf$clipboard$provider$ClipboardFileManager$InitIcdfResult = new int[ClipboardFileManager.InitIcdfResult.values().length];

    static {
        // Each entry has its own try, so a constant missing at run time raises a NoSuchFieldError
        // that is swallowed. Its slot stays 0 and the other entry is still filled.
        try {
            $SwitchMap$com$oplus$padconnect$icdf$clipboard$provider$ClipboardFileManager$InitIcdfResult[ClipboardFileManager.InitIcdfResult.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$oplus$padconnect$icdf$clipboard$provider$ClipboardFileManager$InitIcdfResult[ClipboardFileManager.InitIcdfResult.NEED_P2P_CONNECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
