/*
 * Builds two tables at class load that map ordinals to case numbers. The first covers the seven
 * SpecialType constants, numbered 1 to 7, and the second the six SimpleValueType constants,
 * numbered 1 to 6, so switches on either enum use fixed case numbers rather than ordinals.
 */
package com.oplus.sdp.cbor;

import co.nstant.in.cbor.model.SimpleValueType;
import co.nstant.in.cbor.model.SpecialType;

// Ordinal lookup tables used by switches over SpecialType and SimpleValueType.
public abstract class SimpleValueSwitchMap {
    /**
     * Sized when declared, before the static block runs, so the block can fill it at once.
     */
    public static final int[] $SwitchMap$com$oplus$sdp$cbormodel$SpecialType = new int[SpecialType.values().length];
    /**
     * Left unset here and assigned in the static block after the SpecialType entries are filled,
     * and being final it is assigned exactly once.
     */
    public static final int[] $SwitchMap$com$oplus$sdp$cbormodel$SimpleValueType;

    static {
        try {
            // If this constant is missing at run time, the NoSuchFieldError is swallowed and its
            // slot stays 0, which a switch treats as the default case.
            $SwitchMap$com$oplus$sdp$cbormodel$SpecialType[SpecialType.BREAK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$oplus$sdp$cbormodel$SpecialType[SpecialType.SIMPLE_VALUE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$oplus$sdp$cbormodel$SpecialType[SpecialType.IEEE_754_HALF_PRECISION_FLOAT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$oplus$sdp$cbormodel$SpecialType[SpecialType.IEEE_754_SINGLE_PRECISION_FLOAT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$oplus$sdp$cbormodel$SpecialType[SpecialType.IEEE_754_DOUBLE_PRECISION_FLOAT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$oplus$sdp$cbormodel$SpecialType[SpecialType.SIMPLE_VALUE_NEXT_BYTE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$oplus$sdp$cbormodel$SpecialType[SpecialType.UNALLOCATED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // Length follows SimpleValueType.values(), so any constant without an assignment below
        // keeps the value 0.
        $SwitchMap$com$oplus$sdp$cbormodel$SimpleValueType = new int[SimpleValueType.values().length];
        try {
            // For example, FALSE maps to 1 and TRUE to 2, so a switch reads the table at the
            // constant's ordinal and jumps to case 1 or 2.
            $SwitchMap$com$oplus$sdp$cbormodel$SimpleValueType[SimpleValueType.FALSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$oplus$sdp$cbormodel$SimpleValueType[SimpleValueType.TRUE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$oplus$sdp$cbormodel$SimpleValueType[SimpleValueType.NULL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$oplus$sdp$cbormodel$SimpleValueType[SimpleValueType.UNDEFINED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$oplus$sdp$cbormodel$SimpleValueType[SimpleValueType.UNALLOCATED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$oplus$sdp$cbormodel$SimpleValueType[SimpleValueType.RESERVED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
