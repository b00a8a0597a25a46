package com.oplus.sdp.floatwindow;

/**
 * The app in front when files are dragged out of the float window; it decides how many files
 * one drop may carry. DEFAULT_VIEW is first, so the other ordinals run from 1 in this order.
 */
public enum DragViewType {
    DEFAULT_VIEW,
    WECHAT_VIEW,
    QQ_VIEW,
    FACEBOOK_VIEW,
    WHATSAPP_VIEW,
    VIBER_VIEW,
    LINE_VIEW,
    WEWORK_VIEW,
    EMAIL_VIEW,
    GMAIL_VIEW,
    WPS_VIEW,
    MS365_VIEW
}
