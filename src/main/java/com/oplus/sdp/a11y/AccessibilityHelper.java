package com.oplus.sdp.a11y;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

/**
 * Tells whether an accessibility service such as the screen reader is on.
 */
public final class AccessibilityHelper {
    private AccessibilityHelper() {
    }

    public static boolean isAccessibilityEnabled(Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }
}
