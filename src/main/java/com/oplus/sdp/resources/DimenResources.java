/*
 * Holds int identifiers for dimension entries, one public static field per name, rising from
 * 2131165505 to 2131166338 in the alphabetical order of the names. The stored numbers are
 * identifiers and hold no length, so arithmetic on them yields no size. Values come in consecutive
 * runs separated by jumps, and the comments below mark where each run starts and ends.
 */
package com.oplus.sdp.resources;

/**
 * Final with a private constructor, so it has no instances and no subclasses.
 */
public final class DimenResources {
  /**
   * Empty and private; nothing in the class calls it.
   */
  private DimenResources() {
  }

  /**
   * These static fields are plain mutable ints. A change made by any code is seen by every later
   * reader, and none can appear where Java requires a constant expression, such as a case label or
   * an annotation value.
   */
  public static int coui_circle_loading_large_strokewidth = 2131165505;

  public static int coui_circle_loading_medium_strokewidth = 2131165506;

  public static int coui_circle_loading_strokewidth = 2131165507;

  /**
   * From coui_circle_loading_large_strokewidth at 2131165505 through
   * coui_circular_progress_shadow_y_bias at 2131165527, the values are consecutive across 23
   * fields. After that the next value jumps to 2131165732.
   */
  public static int coui_circular_progress_default_length = 2131165508;

  public static int coui_circular_progress_default_padding = 2131165509;

  public static int coui_circular_progress_error_diameter = 2131165510;

  public static int coui_circular_progress_error_icon_circle_bias = 2131165511;

  public static int coui_circular_progress_error_icon_circle_radius = 2131165512;

  public static int coui_circular_progress_error_icon_rect_bias = 2131165513;

  public static int coui_circular_progress_error_icon_rect_height = 2131165514;

  public static int coui_circular_progress_error_icon_rect_width = 2131165515;

  public static int coui_circular_progress_error_stroke_width = 2131165516;

  public static int coui_circular_progress_large_length = 2131165517;

  public static int coui_circular_progress_large_stroke_width = 2131165518;

  public static int coui_circular_progress_medium_length = 2131165519;

  public static int coui_circular_progress_medium_stroke_width = 2131165520;

  public static int coui_circular_progress_pause_icon_rect_gap = 2131165521;

  public static int coui_circular_progress_pause_icon_rect_height = 2131165522;

  public static int coui_circular_progress_pause_icon_rect_radius = 2131165523;

  public static int coui_circular_progress_pause_icon_rect_width = 2131165524;

  public static int coui_circular_progress_shadow_radius = 2131165525;

  public static int coui_circular_progress_shadow_x_bias = 2131165526;

  public static int coui_circular_progress_shadow_y_bias = 2131165527;

  /**
   * The coui_install_download_progress fields form a second consecutive run of 14 values, from
   * 2131165732 to 2131165745.
   */
  public static int coui_install_download_progress_circle_height = 2131165732;

  public static int coui_install_download_progress_circle_round_border_radius = 2131165733;

  public static int coui_install_download_progress_circle_width = 2131165734;

  public static int coui_install_download_progress_default_circle_radius = 2131165735;

  public static int coui_install_download_progress_height = 2131165736;

  public static int coui_install_download_progress_height_large = 2131165737;

  public static int coui_install_download_progress_round_border_radius = 2131165738;

  public static int coui_install_download_progress_round_border_radius_offset = 2131165739;

  public static int coui_install_download_progress_round_border_radius_small = 2131165740;

  public static int coui_install_download_progress_textsize = 2131165741;

  public static int coui_install_download_progress_textsize_large = 2131165742;

  public static int coui_install_download_progress_width = 2131165743;

  /**
   * Values follow the alphabetical order of the names, not any order of size. That is why this
   * field, 2131165744, lies between width at 2131165743 and width_large at 2131165745.
   */
  public static int coui_install_download_progress_width_in_foreign_language = 2131165744;

  public static int coui_install_download_progress_width_large = 2131165745;

  /**
   * The coui_loading and coui_lottie_loading fields form a third run of 25 consecutive values,
   * from 2131165783 to 2131165807.
   */
  public static int coui_loading_large_height = 2131165783;

  public static int coui_loading_large_width = 2131165784;

  public static int coui_loading_max_large_height = 2131165785;

  public static int coui_loading_max_large_width = 2131165786;

  public static int coui_loading_menu_icon_margin_horizontal = 2131165787;

  public static int coui_loading_small_height = 2131165788;

  public static int coui_loading_small_width = 2131165789;

  public static int coui_loading_small_width_in_menu = 2131165790;

  public static int coui_loading_textview_bottom_margin = 2131165791;

  public static int coui_loading_textview_left_margin = 2131165792;

  public static int coui_loading_textview_top_margin = 2131165793;

  public static int coui_loading_textview_top_margin_small = 2131165794;

  public static int coui_loading_view_default_height = 2131165795;

  public static int coui_loading_view_default_length = 2131165796;

  public static int coui_loading_view_default_width = 2131165797;

  public static int coui_loading_view_large_height = 2131165798;

  public static int coui_loading_view_large_width = 2131165799;

  public static int coui_loading_view_medium_height = 2131165800;

  public static int coui_loading_view_medium_width = 2131165801;

  public static int coui_loading_view_refresh_height = 2131165802;

  public static int coui_loading_view_refresh_width = 2131165803;

  public static int coui_lottie_loading_view_large_height = 2131165804;

  public static int coui_lottie_loading_view_large_width = 2131165805;

  public static int coui_lottie_loading_view_small_height = 2131165806;

  public static int coui_lottie_loading_view_small_width = 2131165807;

  /**
   * Stands far from the other values and is the last and largest in the class, so an identifier
   * here cannot be found by counting on from a neighbour.
   */
  public static int coui_upload_or_download_strokewidth = 2131166338;
}
