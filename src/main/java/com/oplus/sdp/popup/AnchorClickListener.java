/*
 * Handles a click on an anchor by asking the tracker's locator, cast to PopupPositioner, to show a
 * popup either at the last recorded touch point or at the center of the clicked view.
 */
package com.oplus.sdp.popup;

import android.view.View;

import com.oplus.sdp.a11y.AccessibilityHelper;

public final class AnchorClickListener implements View.OnClickListener {
   public final TouchPositionTracker anchorState;

   public AnchorClickListener(TouchPositionTracker anchorState) {
      this.anchorState = anchorState;
   }

   public void onClick(View view) {
      boolean accessibilityEnabled = AccessibilityHelper.isAccessibilityEnabled(view.getContext());
      TouchPositionTracker tracker = this.anchorState;
      // Show at the recorded touch point when one exists, otherwise at the view center.
      if (!accessibilityEnabled && (((float[])tracker.touchPoint)[0] != 0.0F || ((float[])tracker.touchPoint)[1] != 0.0F)) {
         int x = Math.round(((float[])tracker.touchPoint)[0]);
         int y = Math.round(((float[])tracker.touchPoint)[1]);
         ((PopupPositioner)tracker.locator).showAt(view, x, y);
      } else {
         ((PopupPositioner)tracker.locator).showAt(view, view.getWidth() / 2, view.getHeight() / 2);
      }
   }
}
