/*
 * Holds int identifiers for string entries, one public static field per name, ascending from
 * 2131886221 to 2131886233.
 */
package com.oplus.sdp.resources;

public final class StringResources {
  private StringResources() {
  }

  public static int coui_install_download_progress_textview = 2131886221;

  public static int coui_install_load_progress_apostrophe = 2131886222;

  public static int coui_loading_view_access_string = 2131886226;

  /**
   * The six lottie_loading json fields run consecutively from 2131886228 to 2131886233, with the
   * large ones before the small.
   */
  public static int coui_lottie_loading_large_dark_json = 2131886228;

  public static int coui_lottie_loading_large_json = 2131886229;

  public static int coui_lottie_loading_large_light_json = 2131886230;

  public static int coui_lottie_loading_small_dark_json = 2131886231;

  public static int coui_lottie_loading_small_json = 2131886232;

  public static int coui_lottie_loading_small_light_json = 2131886233;
}
