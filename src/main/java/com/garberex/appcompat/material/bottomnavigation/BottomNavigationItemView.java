/*
 * A bottom navigation item view that supplies, through the two hooks its navigation bar item base
 * class asks for, a layout id from Layouts and a default margin id from Dimens.
 */
package com.garberex.appcompat.material.bottomnavigation;

import com.oplus.sdp.resources.Dimens;
import com.oplus.sdp.resources.Layouts;

public class BottomNavigationItemView extends com.google.android.material.navigation.NavigationBarItemView {
   @Override
   public int getItemLayoutResId() {
      return Layouts.design_bottom_navigation_item;
   }

   @Override
   public int getItemDefaultMarginResId() {
      return Dimens.design_bottom_navigation_margin;
   }
}
