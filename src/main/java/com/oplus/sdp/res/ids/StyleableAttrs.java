/*
 * Pairs two styleable attribute arrays with index constants into them. For example, showSummary at
 * 1 selects the second entry of COUICardEntrancePreference, and instructionCardType at 0 selects
 * the only entry of its array.
 */
package com.oplus.sdp.res.ids;

public final class StyleableAttrs {
    public static int COUICardEntrancePreference_entranceCardType = 0;
    public static int COUICardEntrancePreference_showSummary = 1;
    public static int COUICardEntrancePreference_tintIcon = 2;
    public static int COUICardInstructionPreference_instructionCardType = 0;
    public static int[] COUICardEntrancePreference = {2130969638, 2130970297, 2130970528};
    public static int[] COUICardInstructionPreference = {2130969821};

    private StyleableAttrs() {
    }
}
