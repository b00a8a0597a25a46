/*
 * Holds int resource ids for styles as static fields, with a private constructor so no instance
 * can be made.
 */
package com.oplus.sdp.resources3;

/**
 * Style resource ids.
 */
public final class StyleIds {

  private StyleIds() {}

  /**
   * Not final, so these ids are read at runtime and can be reassigned.
   */
  public static int TextAppearance_Compat_Notification = 0x7f130318;
  public static int TextAppearance_Compat_Notification_Info = 0x7f130319;
  public static int TextAppearance_Compat_Notification_Line2 = 0x7f13031a;
  public static int TextAppearance_Compat_Notification_Time = 0x7f13031b;
  public static int TextAppearance_Compat_Notification_Title = 0x7f13031c;
  public static int Widget_Compat_NotificationActionContainer = 0x7f13052c;
  public static int Widget_Compat_NotificationActionText = 0x7f13052d;
  public static int Widget_Support_CoordinatorLayout = 0x7f130662;
}
