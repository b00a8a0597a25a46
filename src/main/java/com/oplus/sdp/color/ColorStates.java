/*
 * Builds a two-entry ColorStateList from two colors.
 */
package com.oplus.sdp.color;

import android.content.res.ColorStateList;

public abstract class ColorStates {

    public static final int[] emptyStates = new int[0];

    public static ColorStateList createColorStateList(int enabledColor, int disabledColor) {
        // The list picks the first matching state set, so the empty set must stay last as the
        // catch-all that yields enabledColor.
        return new ColorStateList(new int[][]{new int[]{-16842910}, emptyStates}, new int[]{disabledColor, enabledColor});
    }
}
