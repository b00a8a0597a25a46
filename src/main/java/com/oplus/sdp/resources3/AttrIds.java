/*
 * Holds int resource ids for attributes as static fields. The private constructor blocks
 * instantiation, so the class is used only through its static members.
 */
package com.oplus.sdp.resources3;

/**
 * Attribute resource ids.
 */
public final class AttrIds {

  private AttrIds() {}

  /**
   * The fields are public static but not final, so any code can reassign an id at runtime, and
   * readers see the current value rather than a compile-time constant.
   */
  public static int alpha = 0x7f040036;
  public static int coordinatorLayoutStyle = 0x7f040187;
  public static int font = 0x7f04047b;
  public static int fontProviderAuthority = 0x7f04047d;
  public static int fontProviderCerts = 0x7f04047e;
  public static int fontProviderFetchStrategy = 0x7f04047f;
  public static int fontProviderFetchTimeout = 0x7f040480;
  public static int fontProviderPackage = 0x7f040481;
  public static int fontProviderQuery = 0x7f040482;
  public static int fontStyle = 0x7f040484;
  public static int fontVariationSettings = 0x7f040485;
  public static int fontWeight = 0x7f040486;
  public static int keylines = 0x7f040516;
  public static int layout_anchor = 0x7f040524;
  public static int layout_anchorGravity = 0x7f040525;
  public static int layout_behavior = 0x7f040526;
  public static int layout_dodgeInsetEdges = 0x7f040553;
  public static int layout_insetEdge = 0x7f04055d;
  public static int layout_keyline = 0x7f04055e;
  public static int statusBarBackground = 0x7f0406ed;
  public static int ttcIndex = 0x7f0407dc;
}
