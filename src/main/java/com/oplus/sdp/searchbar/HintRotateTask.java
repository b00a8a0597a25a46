package com.oplus.sdp.searchbar;

import com.garberex.appcompat.searchview.COUIHintAnimationLayout;

/**
 * Mode 0 moves the hint layout to its next hint text and reposts itself every 3 seconds;
 * any other mode starts the layout's animator set.
 */
public final class HintRotateTask implements Runnable {
   /**
    * Mode 0 rotates hints; any other mode starts the animator set i.
    */
   public final int mode;
   public final COUIHintAnimationLayout layout;

   public HintRotateTask(COUIHintAnimationLayout layout, int mode) {
      this.mode = mode;
      this.layout = layout;
   }

   @Override
   public final void run() {
      int i = this.mode;
      COUIHintAnimationLayout layout = this.layout;
      switch (i) {
         case 0:
            if (!layout.a.isEmpty()) {
               // The index wraps around, so with three entries 2 becomes 0. The emptiness check
               // above prevents a modulo by zero.
               int index = layout.b_3 = (layout.b_3 + 1) % layout.a.size();
               if (layout.p) {
                  COUIHintAnimationLayout.b(layout, (String)layout.a.get(index));
               }

               // The task reposts only while entries exist, so an empty list ends the rotation.
               layout.postDelayed(this, 3000L);
            }
            break;
         default:
            layout.i.start();
      }
   }
}
