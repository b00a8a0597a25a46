package com.oplus.sdp.datatype;

/**
 * Type tag written before an encrypted value's bytes, so that reading it back restores the type
 * it was stored with. The codes are part of the stored format.
 */
public enum DataTypeCode {
    BOOLEAN(1),
    BYTE(2),
    BYTE_ARRAY(3),
    DOUBLE(4),
    FLOAT(5),
    INT(6),
    LONG(7),
    SHORT(8),
    STRING(9),
    STRING_SET(10);

    private final int code;

    DataTypeCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
