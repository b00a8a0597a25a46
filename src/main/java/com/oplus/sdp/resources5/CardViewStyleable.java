/*
 * Styleable table for the card view: an attribute array together with one index field for each of
 * its positions.
 */
package com.oplus.sdp.resources5;

public final class CardViewStyleable {
    public static int COUICardView_android_minHeight = 1;
    /**
     * With no initializer this field is 0, the first position in the array.
     */
    public static int COUICardView_android_minWidth;
    public static int COUICardView_cardBackgroundColor = 2;
    public static int COUICardView_cardCornerRadius = 3;
    public static int COUICardView_cardElevation = 4;
    public static int COUICardView_cardMaxElevation = 5;
    public static int COUICardView_cardPreventCornerOverlap = 6;
    public static int COUICardView_cardUseCompatPadding = 7;
    public static int COUICardView_contentPadding = 8;
    public static int COUICardView_contentPaddingBottom = 9;
    public static int COUICardView_contentPaddingLeft = 10;
    public static int COUICardView_contentPaddingRight = 11;
    public static int COUICardView_contentPaddingTop = 12;
    public static int COUICardView_couiCardCornerWeight = 13;
    public static int COUICardView_couiCardRoundCornerRadius = 14;
    /**
     * Each index field above selects one position here; cardCornerRadius = 3, for example, picks
     * the fourth entry. The order of the entries must stay in step with those index fields.
     */
    public static int[] COUICardView = {16843071, 16843072, 2130968780, 2130968781, 2130968782, 2130968788, 2130968791,
            2130968792, 2130968957, 2130968958, 2130968960, 2130968961, 2130968963, 2130969018, 2130969022};

    private CardViewStyleable() {
    }
}
