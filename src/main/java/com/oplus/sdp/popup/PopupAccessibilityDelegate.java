/*
 * Accessibility delegate whose node setup is chosen by accessibilityMode. Mode 0 blanks the class
 * name, and modes 2 to 4 report a Button. Mode 1 labels the click action from a checkbox
 * preference's state. Any other mode marks the node as labeled by a text input's edit field.
 */
package com.oplus.sdp.popup;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import com.garberex.appcompat.checkbox.COUICheckBox;
import com.garberex.appcompat.preference.COUICheckBoxPreference;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.drawables.StringRes;
import com.oplus.sdp.input.LabeledInputField;

public final class PopupAccessibilityDelegate extends View.AccessibilityDelegate {
   /**
    * The mode also fixes what hostObject must be: a COUICheckBoxPreference for 1 and a
    * LabeledInputField for values outside 0 to 4, or the cast throws ClassCastException.
    */
   public final int accessibilityMode;
   public final Object hostObject;

   public PopupAccessibilityDelegate(Object hostObject, int accessibilityMode) {
      this.accessibilityMode = accessibilityMode;
      this.hostObject = hostObject;
   }

   public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
      switch (this.accessibilityMode) {
         case 0:
            super.onInitializeAccessibilityNodeInfo(host, info);
            // The empty class name replaces whatever class name super set.
            info.setClassName("");
            return;
         case 1:
            Intrinsics.checkNotNullParameter(host, "host");
            Intrinsics.checkNotNullParameter(info, "info");
            super.onInitializeAccessibilityNodeInfo(host, info);
            COUICheckBoxPreference preference = (COUICheckBoxPreference)this.hostObject;
            String switchLabel = preference.a.getResources().getString(StringRes.coui_accessibility_switch);
            Intrinsics.checkNotNullExpressionValue(switchLabel, "context.resources.getStr…oui_accessibility_switch)");
            String selectAllLabel = preference.a.getResources().getString(StringRes.coui_accessibility_select_all);
            Intrinsics.checkNotNullExpressionValue(selectAllLabel, "context.resources.getStr…accessibility_select_all)");
            COUICheckBox checkBox = preference.h0;
            // The label defaults to the switch text; only a present checkbox whose state is 1
            // switches it to the select-all text.
            String label = switchLabel;
            if (checkBox != null) {
               if (checkBox.getState() == 1) {
                  label = selectAllLabel;
               } else {
                  label = switchLabel;
               }
            }

            // Action id 16 is AccessibilityNodeInfo.ACTION_CLICK, so the standard click action
            // gets this custom label.
            info.addAction(new AccessibilityNodeInfo.AccessibilityAction(16, label));
            return;
         case 2:
            super.onInitializeAccessibilityNodeInfo(host, info);
            info.setClassName("android.widget.Button");
            return;
         case 3:
            super.onInitializeAccessibilityNodeInfo(host, info);
            info.setClassName("android.widget.Button");
            return;
         case 4:
            super.onInitializeAccessibilityNodeInfo(host, info);
            info.setClassName("android.widget.Button");
            return;
         default:
            super.onInitializeAccessibilityNodeInfo(host, info);
            EditText editText = ((LabeledInputField)this.hostObject).inputLayout.getEditText();
            // If the input layout has no edit text, the node gets no labeledBy link.
            if (editText != null) {
               info.setLabeledBy(editText);
            }

      }
   }
}
