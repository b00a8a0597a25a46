/*
 * Holds named int constants under card view attribute names as public static fields, which callers
 * can read and, since none is final, also reassign.
 */
package com.oplus.sdp.cardview;

public final class CardViewAttrs {
   public static int cardBackgroundColor = 2130968780;
   public static int cardCornerRadius = 2130968781;
   public static int cardElevation = 2130968782;
   public static int cardMaxElevation = 2130968788;
   public static int cardPreventCornerOverlap = 2130968791;
   public static int cardUseCompatPadding = 2130968792;
   public static int cardViewStyle = 2130968793;
   public static int contentPadding = 2130968957;
   public static int contentPaddingBottom = 2130968958;
   public static int contentPaddingLeft = 2130968960;
   public static int contentPaddingRight = 2130968961;
   public static int contentPaddingTop = 2130968963;

   /**
    * The private constructor keeps the class from being instantiated, so it serves only as a
    * holder of static fields.
    */
   private CardViewAttrs() {
   }
}
