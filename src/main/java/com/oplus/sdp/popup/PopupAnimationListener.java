/*
 * Reacts to the end of a sub-menu animation for the owner's menu holder. Mode 0 moves
 * accessibility focus to the first row of the main menu list. Other modes reset or clear the popup
 * after a completed run and update the sub-menu state after a canceled one.
 */
package com.oplus.sdp.popup;

import android.view.View;

import com.garberex.appcompat.poplist.COUIPopupMenuRootView;
import com.oplus.sdp.animation2.AnimationEndListener;
import com.oplus.sdp.animation2.AnimationTracker;
import com.oplus.sdp.config2.MultiHolder;
import com.oplus.sdp.network.AnimationCache;

public final class PopupAnimationListener implements AnimationEndListener {
   public final int mode;
   public final SubMenuAnimState owner;

   public PopupAnimationListener(SubMenuAnimState owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void onAnimationEnd(AnimationTracker tracker, boolean canceled, float value) {
      SubMenuAnimState owner = this.owner;
      switch (this.mode) {
         case 0: {
            MultiHolder holder = owner.menuHolder;
            if (holder != null) {
               PopupMenuCallback callback = ((COUIPopupMenuRootView)holder.tertiary).n;
               if (callback != null) {
                  View childAt = ((PopupListWindow)((AnimationCache)callback).target).mainMenuList.getChildAt(0);
                  if (childAt != null) {
                     // 64 is AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS.
                     childAt.performAccessibilityAction(64, null);
                  }
               }
            }
            return;
         }
         default:
            if (!canceled) {
               // An end value of exactly 0 takes the reset path; any other end value, such as 1,
               // clears the popup content.
               if (value == 0.0F) {
                  MultiHolder holder = owner.menuHolder;
                  if (holder != null) {
                     holder.resetPopup();
                  }
               } else {
                  MultiHolder holder = owner.menuHolder;
                  if (holder != null) {
                     holder.clearPopupContent();
                  }
               }
            } else {
               MultiHolder holder = owner.menuHolder;
               if (holder != null) {
                  PopupMenuCallback callback = ((COUIPopupMenuRootView)holder.tertiary).n;
                  if (callback != null) {
                     // Passes false to updateSubMenuState for the list window that the callback
                     // targets.
                     PopupListWindow.updateSubMenuState((PopupListWindow)((AnimationCache)callback).target, false);
                  }
               }
            }
            return;
      }
   }
}
