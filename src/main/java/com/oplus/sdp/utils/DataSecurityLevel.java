/*
 * Four data security levels, S1 to S4, each tied to its code string.
 */
package com.oplus.sdp.utils;

public enum DataSecurityLevel {
    SECURITY_LEVEL_S1("S1"),
    SECURITY_LEVEL_S2("S2"),
    SECURITY_LEVEL_S3("S3"),
    SECURITY_LEVEL_S4("S4");

    private final String mLevel;

    DataSecurityLevel(String level) {
        this.mLevel = level;
    }

    /**
     * Exact, case-sensitive lookup: unknown codes give null, and a null argument throws
     * NullPointerException.
     */
    public static DataSecurityLevel fromLevel(String level) {
        switch (level) {
            case "S1":
                return SECURITY_LEVEL_S1;
            case "S2":
                return SECURITY_LEVEL_S2;
            case "S3":
                return SECURITY_LEVEL_S3;
            case "S4":
                return SECURITY_LEVEL_S4;
            default:
                return null;
        }
    }

    public String getLevel() {
        return mLevel;
    }
}
