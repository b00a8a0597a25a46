/*
 * Fixed set of data protection levels, each tied to a two-letter code that fromLevel maps back to
 * its constant.
 */
package com.oplus.sdp.utils;

public enum DataProtectionLevel {
    PROTECTION_LEVEL_AP("AP"),
    PROTECTION_LEVEL_FP("FP"),
    PROTECTION_LEVEL_RP("RP"),
    PROTECTION_LEVEL_CP("CP"),
    PROTECTION_LEVEL_NP("NP");

    private final String mLevel;

    DataProtectionLevel(String level) {
        this.mLevel = level;
    }

    /**
     * Matching is exact and case-sensitive, so "ap" or any unknown code returns null, and a null
     * argument throws NullPointerException from the string switch.
     */
    public static DataProtectionLevel fromLevel(String level) {
        switch (level) {
            case "AP":
                return PROTECTION_LEVEL_AP;
            case "FP":
                return PROTECTION_LEVEL_FP;
            case "RP":
                return PROTECTION_LEVEL_RP;
            case "CP":
                return PROTECTION_LEVEL_CP;
            case "NP":
                return PROTECTION_LEVEL_NP;
            default:
                return null;
        }
    }

    public String getLevel() {
        return mLevel;
    }
}
