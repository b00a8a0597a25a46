/*
 * Fills, once at class load, a table from each DataTypeCode ordinal to a fixed case number, 1 to
 * 10 in the order below, so branches on these numbers stay stable even if the enum's constants are
 * reordered.
 */
package com.oplus.sdp.datatype;

/**
 * Second ordinal lookup table for switches over DataTypeCode.
 */
public abstract class ValueTypeMapperAlt {

    /**
     * Sized to the current constant count; entries never assigned stay 0 and match no case.
     * Example: STRING gives 1, BYTE_ARRAY gives 9.
     */
    public static final int[] $SwitchMap$com$oplus$sdp$datatype$ValueType = new int[DataTypeCode.values().length];

    static {
        // Separate catches mean a constant missing at runtime, which raises NoSuchFieldError,
        // skips only its own entry while the rest still fill.
        try {
            $SwitchMap$com$oplus$sdp$datatype$ValueType[DataTypeCode.STRING.ordinal()] = 1;
        } catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$oplus$sdp$datatype$ValueType[DataTypeCode.INT.ordinal()] = 2;
        } catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$oplus$sdp$datatype$ValueType[DataTypeCode.LONG.ordinal()] = 3;
        } catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$oplus$sdp$datatype$ValueType[DataTypeCode.FLOAT.ordinal()] = 4;
        } catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$oplus$sdp$datatype$ValueType[DataTypeCode.BOOLEAN.ordinal()] = 5;
        } catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$oplus$sdp$datatype$ValueType[DataTypeCode.BYTE.ordinal()] = 6;
        } catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$oplus$sdp$datatype$ValueType[DataTypeCode.SHORT.ordinal()] = 7;
        } catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$oplus$sdp$datatype$ValueType[DataTypeCode.DOUBLE.ordinal()] = 8;
        } catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$oplus$sdp$datatype$ValueType[DataTypeCode.BYTE_ARRAY.ordinal()] = 9;
        } catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$oplus$sdp$datatype$ValueType[DataTypeCode.STRING_SET.ordinal()] = 10;
        } catch (NoSuchFieldError error) {}
    }
}
