package com.oplus.sdp.popup;

import android.view.View;

import com.garberex.appcompat.poplist.COUIPopupMenuRootView;
import com.oplus.sdp.config2.MultiHolder;

/**
 * Action 0 calls c(true) and then clears the click listener on e; every other action value takes
 * the default branch and dismisses the sub-menu component k.
 */
public final class PopupMenuClickListener implements View.OnClickListener {
   public final int action;
   public final MultiHolder popupMenuState;

   public PopupMenuClickListener(MultiHolder popupMenuState, int action) {
      this.action = action;
      this.popupMenuState = popupMenuState;
   }

   public final void onClick(View view) {
      MultiHolder holder = this.popupMenuState;
      switch (this.action) {
         case 0:
            ((COUIPopupMenuRootView)holder.tertiary).c(true);
            ((COUIPopupMenuRootView)holder.tertiary).e.setOnClickListener(null);
            return;
         default:
            ((COUIPopupMenuRootView)holder.tertiary).k.dismiss();
      }
   }
}
