/*
 * Builds a lookup table once at class load, indexed by DragViewType.ordinal(), so a switch can
 * branch on the table entry instead of on the ordinal itself.
 */
package com.oplus.sdp.floatwindow;

/**
 * Maps each DragViewType ordinal to a dense index from 1 to 12 for switch statements.
 */
public abstract class ViewTypeSwitchMap {
    public static final int[] $SwitchMap$com$oplus$sdp$floatwindow$DragViewType;

    static {
        // The array is sized from values().length, so any constant not listed keeps entry 0, which
        // matches no case number.
        int[] is = new int[DragViewType.values().length];
        // Each assignment has its own try, so a constant missing at run time throws a
        // NoSuchFieldError that is swallowed; only that entry stays 0 and the rest still fill in.
        try {
            is[DragViewType.WECHAT_VIEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[DragViewType.QQ_VIEW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[DragViewType.FACEBOOK_VIEW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[DragViewType.WHATSAPP_VIEW.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[DragViewType.VIBER_VIEW.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[DragViewType.LINE_VIEW.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[DragViewType.WEWORK_VIEW.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[DragViewType.EMAIL_VIEW.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[DragViewType.GMAIL_VIEW.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[DragViewType.WPS_VIEW.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[DragViewType.MS365_VIEW.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is[DragViewType.DEFAULT_VIEW.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$oplus$sdp$floatwindow$DragViewType = is;
    }
}
