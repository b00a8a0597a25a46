package com.oplus.sdp.datatype;

/**
 * Ordinal lookup table for switches over DataTypeCode.
 */
public abstract class ValueTypeMapper {

    /**
     * Maps each DataTypeCode ordinal to a case index from 1 to 7. For example, STRING maps to 2.
     * Constants not listed, such as BOOLEAN, keep 0.
     */
    public static final int[] $SwitchMap$com$oplus$sdp$datatype$ValueType = new int[DataTypeCode.values().length];

    static {
        // Each entry is guarded so that a constant missing at run time leaves its slot at 0 and
        // does not fail class initialization.
        try {
            $SwitchMap$com$oplus$sdp$datatype$ValueType[DataTypeCode.BYTE_ARRAY.ordinal()] = 1;
        } catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$oplus$sdp$datatype$ValueType[DataTypeCode.STRING.ordinal()] = 2;
        } catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$oplus$sdp$datatype$ValueType[DataTypeCode.SHORT.ordinal()] = 3;
        } catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$oplus$sdp$datatype$ValueType[DataTypeCode.INT.ordinal()] = 4;
        } catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$oplus$sdp$datatype$ValueType[DataTypeCode.LONG.ordinal()] = 5;
        } catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$oplus$sdp$datatype$ValueType[DataTypeCode.FLOAT.ordinal()] = 6;
        } catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$oplus$sdp$datatype$ValueType[DataTypeCode.DOUBLE.ordinal()] = 7;
        } catch (NoSuchFieldError error) {}
    }
}
