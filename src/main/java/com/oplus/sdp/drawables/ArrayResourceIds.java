/*
 * Holds integer identifiers for theme array resources as public static, non-final fields, and a
 * private constructor keeps the class from being instantiated.
 */
package com.oplus.sdp.drawables;

public final class ArrayResourceIds {

    public static int coui_theme_arrays_default_patch = 2130903040;

    public static int coui_theme_arrays_default_patch_r = 2130903041;

    public static int coui_theme_arrays_fifth = 2130903042;

    public static int coui_theme_arrays_first = 2130903043;

    public static int coui_theme_arrays_fourth = 2130903044;

    public static int coui_theme_arrays_ids = 2130903045;

    public static int coui_theme_arrays_second = 2130903046;

    public static int coui_theme_arrays_single = 2130903047;

    public static int coui_theme_arrays_third = 2130903048;

    /**
     * Private, so the fields are reached only through the class name.
     */
    private ArrayResourceIds() {
    }
}
