/*
 * Holds named int constants under card view colour names as public, non-final static fields, and
 * its private constructor blocks instantiation.
 */
package com.oplus.sdp.cardview;

public final class CardViewColors {
   public static int cardview_dark_background = 2131099833;
   public static int cardview_light_background = 2131099834;
   public static int cardview_shadow_end_color = 2131099835;
   public static int cardview_shadow_start_color = 2131099836;

   private CardViewColors() {
   }
}
