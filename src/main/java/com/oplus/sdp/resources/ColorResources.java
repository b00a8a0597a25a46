/*
 * Holds int identifiers for color entries, one public static field per name, rising from
 * 2131099954 to 2131101018 in the same order as the names. None of these values appear in the
 * StyleableResources arrays.
 */
package com.oplus.sdp.resources;

/**
 * Final with a private constructor, so it is used only through its static fields.
 */
public final class ColorResources {
  private ColorResources() {
  }

  /**
   * Not final, so these fields cannot serve as switch case labels, and a reassignment at run time
   * is seen by every later reader.
   */
  public static int couiLoadingViewMediumColor = 2131099954;

  public static int coui_circular_progress_shadow_color = 2131100345;

  public static int coui_circular_progressbar_default_track_primary_tint = 2131100346;

  public static int coui_circular_progressbar_default_track_secondary_tint = 2131100347;

  public static int coui_install_load_progress_circle_color_pause = 2131100821;

  public static int coui_install_load_progress_circle_color_reload = 2131100822;

  public static int coui_install_load_progress_text_color_in_progress = 2131100823;

  public static int coui_loading_view_backgroud_circle__default_color = 2131100843;

  public static int coui_loading_view_default_color = 2131100844;

  /**
   * The progressbar background entries come as a base name plus dark and light variants, each a
   * separate identifier. coui_progressbar_background_color_disabled is 2131100921, its dark
   * variant 2131100923 and its light variant 2131100925.
   */
  public static int coui_progressbar_background_color_disabled = 2131100921;

  public static int coui_progressbar_background_color_normal = 2131100922;

  public static int coui_progressbar_background_dark_color_disabled = 2131100923;

  public static int coui_progressbar_background_dark_color_normal = 2131100924;

  public static int coui_progressbar_background_light_color_disabled = 2131100925;

  public static int coui_progressbar_background_light_color_normal = 2131100926;

  public static int coui_progressbar_background_selector = 2131100927;

  public static int coui_progressbar_color_disabled = 2131100928;

  public static int coui_progressbar_dark_color_disabled = 2131100929;

  public static int coui_progressbar_light_color_disabled = 2131100930;

  public static int coui_progressbar_progress_color_disabled = 2131100931;

  public static int coui_progressbar_progress_dark_color_disabled = 2131100932;

  public static int coui_progressbar_progress_light_color_disabled = 2131100933;

  public static int coui_progressbar_progress_selector = 2131100934;

  public static int coui_tint_selector = 2131101008;

  public static int coui_upload_or_download_paintcolor = 2131101018;
}
