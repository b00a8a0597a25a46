/*
 * Table that turns a DataSecurityLevel ordinal into a case number from 1 to 4, so that switch
 * statements over that enum can branch on it.
 */
package com.oplus.sdp.securitylevel;

import com.oplus.sdp.utils.DataSecurityLevel;

// Maps DataSecurityLevel ordinals to switch case indexes.
public abstract class DataSecurityLevelSwitchMap {
    public static final int[] $SwitchMap$com$oplus$sdp$utils$DataSecurityLevel = new int[DataSecurityLevel.values().length];

    static {
        // Each assignment is guarded, so a level missing from the enum at run time leaves its slot
        // at 0 and class initialization does not fail.
        try {
            $SwitchMap$com$oplus$sdp$utils$DataSecurityLevel[DataSecurityLevel.SECURITY_LEVEL_S1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$oplus$sdp$utils$DataSecurityLevel[DataSecurityLevel.SECURITY_LEVEL_S2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$oplus$sdp$utils$DataSecurityLevel[DataSecurityLevel.SECURITY_LEVEL_S3.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$oplus$sdp$utils$DataSecurityLevel[DataSecurityLevel.SECURITY_LEVEL_S4.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
