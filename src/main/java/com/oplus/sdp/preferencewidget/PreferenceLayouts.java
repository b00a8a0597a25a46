package com.oplus.sdp.preferencewidget;

/**
 * Layout resource ids of the UI library's preference rows.
 */
public final class PreferenceLayouts {
    public static int coui_preference = 2131496450;
    public static int coui_preference_focus = 2131496451;
}
