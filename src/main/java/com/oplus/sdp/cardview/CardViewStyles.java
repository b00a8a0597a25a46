/*
 * Holds named int constants under card view style names as public, non-final static fields, and
 * instantiation is blocked.
 */
package com.oplus.sdp.cardview;

public final class CardViewStyles {
   public static int Base_CardView = 2131951673;
   public static int CardView = 2131952114;
   public static int CardView_Dark = 2131952115;
   public static int CardView_Light = 2131952116;

   private CardViewStyles() {
   }
}
