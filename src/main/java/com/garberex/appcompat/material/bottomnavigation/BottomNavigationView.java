/*
 * A bottom navigation bar built on NavigationBarView that caps items at five and clamps its height
 * to its minimum when the parent does not fix it. It forwards the translation flag to the menu
 * view and presenter, and routes legacy listener setters to the base ones.
 */
package com.garberex.appcompat.material.bottomnavigation;

import com.garberex.appcompat.material.navigation.NavigationBarView;
import com.oplus.sdp.callbacks.ConnectTipsCallback;
import com.oplus.sdp.callbacks.ExtendedCallback;

public class BottomNavigationView extends NavigationBarView {
   @Override
   public int getMaxItemCount() {
      return 5;
   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int suggestedMinimumHeight = this.getSuggestedMinimumHeight();
      // The height is forced exact only when its mode is not EXACTLY (1073741824) and a minimum
      // exists, and it becomes min(available size, minimum plus vertical padding); for example,
      // AT_MOST 200 with minimum 56 and padding 4 plus 4 becomes exactly 64.
      if (MeasureSpec.getMode(heightMeasureSpec) != 1073741824 && suggestedMinimumHeight > 0) {
         int paddingTop = this.getPaddingTop();
         suggestedMinimumHeight += paddingTop + this.getPaddingBottom();
         heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(heightMeasureSpec), suggestedMinimumHeight), 1073741824);
      }

      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
   }

   public void setItemHorizontalTranslationEnabled(boolean horizontalTranslationEnabled) {
      BottomNavigationMenuView menuView = (BottomNavigationMenuView) this.getMenuView();
      // When the flag already matches, both the setter and the presenter refresh are skipped, so
      // repeated calls with the same value do nothing.
      if (menuView.itemHorizontalTranslationEnabled != horizontalTranslationEnabled) {
         menuView.setItemHorizontalTranslationEnabled(horizontalTranslationEnabled);
         this.getPresenter().updateMenuView(false);
      }

   }

   /**
    * Kept for older callers; it only delegates to the reselected-listener setter of the base
    * class.
    */
   @Deprecated
   public void setOnNavigationItemReselectedListener(ConnectTipsCallback listener) {
      this.setOnItemReselectedListener(listener);
   }

   @Deprecated
   public void setOnNavigationItemSelectedListener(ExtendedCallback listener) {
      this.setOnItemSelectedListener(listener);
   }
}
