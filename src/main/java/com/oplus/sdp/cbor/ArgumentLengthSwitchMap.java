/*
 * Maps the ordinal of each AdditionalInformation constant to a fixed case number from 1 to 7, so a
 * switch can branch on that number rather than on the ordinal itself.
 */
package com.oplus.sdp.cbor;

import co.nstant.in.cbor.model.AdditionalInformation;

// Ordinal lookup table used by switches over ArgumentLength.
public abstract class ArgumentLengthSwitchMap {
    /**
     * Sized from values() at class load, and an entry left at 0 matches no case, so the switch
     * takes its default.
     */
    public static final int[] $SwitchMap$com$oplus$sdp$cbormodel$ArgumentLength = new int[AdditionalInformation.values().length];

    static {
        // Each assignment has its own try, so a constant missing at run time leaves only its own
        // slot at 0 instead of failing class initialisation.
        try {
            $SwitchMap$com$oplus$sdp$cbormodel$ArgumentLength[AdditionalInformation.DIRECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$oplus$sdp$cbormodel$ArgumentLength[AdditionalInformation.ONE_BYTE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$oplus$sdp$cbormodel$ArgumentLength[AdditionalInformation.TWO_BYTES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$oplus$sdp$cbormodel$ArgumentLength[AdditionalInformation.FOUR_BYTES.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$oplus$sdp$cbormodel$ArgumentLength[AdditionalInformation.EIGHT_BYTES.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$oplus$sdp$cbormodel$ArgumentLength[AdditionalInformation.INDEFINITE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$oplus$sdp$cbormodel$ArgumentLength[AdditionalInformation.RESERVED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
