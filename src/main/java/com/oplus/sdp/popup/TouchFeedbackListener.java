/*
 * Touch listener whose behavior is chosen by touchMode. Mode 0 drives the pressed state of a
 * PressStateDrawable background, and mode 1 plays haptic feedback on press. Mode 2 defers to
 * ContainerView.feedbacka, mode 4 returns false, and mode 3 or any other value consumes the event.
 * Modes 0, 1 and 4 never consume the event, so the view's own touch handling still runs.
 */
package com.oplus.sdp.popup;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.customer.feedback.sdk.widget.ContainerView;
import com.oplus.sdp.pressfeedback.PressStateDrawable;

public final class TouchFeedbackListener implements View.OnTouchListener {
   public final int touchMode;

   public TouchFeedbackListener(int touchMode) {
      this.touchMode = touchMode;
   }

   public final boolean onTouch(View view, MotionEvent event) {
      // handled is never changed, so mode 4 simply declines the event.
      boolean handled = false;
      switch (this.touchMode) {
         case 0:
            // A null view returns false without touching any drawable.
            if (view != null) {
               Drawable background = view.getBackground();
               // Releasing on cancel as well keeps the pressed state from sticking.
               if (event.getActionMasked() == MotionEvent.ACTION_DOWN && background instanceof PressStateDrawable) {
                  ((PressStateDrawable)background).press();
               }

               if ((event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) && background instanceof PressStateDrawable) {
                  ((PressStateDrawable)background).release();
                  return false;
               }

               return false;
            }

            return false;
         case 1:
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
               // Fires once per gesture, on the first finger down, and still returns false.
               view.performHapticFeedback(302);
               return false;
            }

            return false;
         case 2:
            return ContainerView.feedbacka(view, event);
         case 3:
         default:
            return true;
         case 4:
            return handled;
      }
   }
}
