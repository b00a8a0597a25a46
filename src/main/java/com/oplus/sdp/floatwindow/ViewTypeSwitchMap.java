package com.oplus.sdp.floatwindow;

/**
 * Maps each ShareViewType ordinal to a dense index from 1 to 12 for switch statements.
 */
public abstract class ViewTypeSwitchMap {
    public static final int[] $SwitchMap$com$oplus$sdp$floatwindow$ShareViewType;

    static {
        int[] is = new int[ShareViewType.values().length];
        // A constant missing at run time throws NoSuchFieldError. That slot then stays 0 and takes
        // the default case.
        try {
            is[ShareViewType.WECHAT_VIEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ShareViewType.QQ_VIEW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ShareViewType.FACEBOOK_VIEW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[ShareViewType.WHATSAPP_VIEW.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[ShareViewType.VIBER_VIEW.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[ShareViewType.LINE_VIEW.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[ShareViewType.WEWORK_VIEW.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[ShareViewType.EMAIL_VIEW.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[ShareViewType.GMAIL_VIEW.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[ShareViewType.WPS_VIEW.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[ShareViewType.MS365_VIEW.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is[ShareViewType.DEFAULT_VIEW.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$oplus$sdp$floatwindow$ShareViewType = is;
    }
}
