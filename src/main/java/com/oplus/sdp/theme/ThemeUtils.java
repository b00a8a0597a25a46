/*
 * Wraps a context in the material theme overlay named by the view's attributes or default style,
 * then reapplies the view's own theme over it with force. The original context is returned when no
 * overlay is set or when the context already carries that overlay.
 */
package com.oplus.sdp.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public abstract class ThemeUtils {
    public static final int[] themeAttributes = {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttributes = {R.attr.materialThemeOverlay};

    public static Context createThemedContext(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray overlayArray = context.obtainStyledAttributes(attributeSet, overlayAttributes, defStyleAttr, defStyleRes);
        // A resource id of 0 means no overlay was given, and the array is recycled right after it
        // is read.
        int overlay = overlayArray.getResourceId(0, 0);
        overlayArray.recycle();
        // Comparing theme ids stops the same overlay from being wrapped around a context twice.
        boolean isAlreadyApplied = (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == overlay;
        if (overlay == 0 || isAlreadyApplied) {
            return context;
        }
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, overlay);
        // This second lookup passes no default style attribute or resource, so it reads only what
        // the attribute set and the theme supply.
        TypedArray themeArray = context.obtainStyledAttributes(attributeSet, themeAttributes);
        int themeAttr = themeArray.getResourceId(0, 0);
        int materialThemeAttr = themeArray.getResourceId(1, 0);
        themeArray.recycle();
        // android:theme wins over the app theme attribute. The style is applied with force, so its values
        // replace the overlay's.
        int final_theme = themeAttr == 0 ? materialThemeAttr : themeAttr;
        if (final_theme != 0) {
            themedContext.getTheme().applyStyle(final_theme, true);
        }
        return themedContext;
    }
}
