package com.oplus.sdp.res;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Stand-in for the UI library's context helper: the colour a theme attribute resolves to in the
 * given context, 0 when the theme does not define it.
 */
public final class ResUtils {
    private ResUtils() {
    }

    public static int getAttrColor(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[] {attr});
        try {
            return array.getColor(0, 0);
        } finally {
            array.recycle();
        }
    }
}
