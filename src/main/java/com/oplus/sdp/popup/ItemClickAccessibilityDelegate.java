/*
 * Accessibility delegate for one list row that turns an accessibility click into a list item click
 * at the row's fixed adapter position.
 */
package com.oplus.sdp.popup;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.garberex.appcompat.poplist.COUITouchListView;

public final class ItemClickAccessibilityDelegate extends View.AccessibilityDelegate {
   public final int itemPosition;

   public ItemClickAccessibilityDelegate(int itemPosition) {
      this.itemPosition = itemPosition;
   }

   /**
    * Always returns true, even for actions that super did not handle. Only ACTION_CLICK inside a
    * COUITouchListView also clicks the list item.
    */
   public final boolean performAccessibilityAction(View host, int action, Bundle arguments) {
      super.performAccessibilityAction(host, action, arguments);
      if (action == AccessibilityNodeInfo.ACTION_CLICK) {
         ViewParent parent = host.getParent();
         if (parent instanceof COUITouchListView) {
            COUITouchListView listView = (COUITouchListView)parent;
            int childIndex = listView.getFirstVisiblePosition();
            // Children are indexed from the first visible position. For example, position 7 with
            // first visible 5 maps to child 2, and a row outside the visible range yields a null
            // child view.
            childIndex = this.itemPosition - childIndex;
            listView.performItemClick(listView.getChildAt(childIndex), this.itemPosition, listView.getItemIdAtPosition(this.itemPosition));
         }
      }

      return true;
   }
}
