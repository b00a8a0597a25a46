/*
 * Adjusts the accessibility node of a COUIMarkPreference row. It adds a click action labelled with
 * the select string. When the row view is a Checkable that is checked, it then removes
 * clickability and the click action again.
 */
package com.oplus.sdp.deviceutil;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Checkable;

import com.garberex.appcompat.preference.COUIMarkPreference;
import com.oplus.sdp.drawables.StringRes;

public final class MarkPreferenceAccessibilityDelegate extends View.AccessibilityDelegate {
    public final COUIMarkPreference preference;
    public final View view;

    public MarkPreferenceAccessibilityDelegate(COUIMarkPreference cOUIMarkPreference, View view) {
        this.preference = cOUIMarkPreference;
        this.view = view;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        String string = this.preference.a.getResources().getString(StringRes.coui_accessibility_select);
        // 16 is the ACTION_CLICK id, so this labels the click action with the select text rather
        // than adding a separate action.
        accessibilityNodeInfo.addAction(new AccessibilityNodeInfo.AccessibilityAction(16, string));
        View view2 = this.view;
        // A checked mark is not clickable again
        if ((view2 instanceof Checkable) && ((Checkable) view2).isChecked()) {
            accessibilityNodeInfo.setClickable(false);
            accessibilityNodeInfo.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
        }
    }
}
