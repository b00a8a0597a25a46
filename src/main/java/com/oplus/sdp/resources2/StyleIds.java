/*
 * Holds three style resource identifiers in public static int fields, with consecutive values from
 * 2131952859.
 */
package com.oplus.sdp.resources2;

public final class StyleIds {

    private StyleIds(){

    }

    public static int Widget_COUI_COUIHintRedDot = 2131952859;

    public static int Widget_COUI_COUIHintRedDot_Small = 2131952860;

    public static int Widget_COUI_COUIHintRedDot_Stroke = 2131952861;

}
