/*
 * Holds int identifiers for drawable entries, one public static field per name, with values
 * ascending from 2131231440 to 2131231500.
 */
package com.oplus.sdp.resources;

/**
 * Final with a private constructor. Its fields are read statically and, not being final, can be
 * reassigned.
 */
public final class DrawableResources {
  private DrawableResources() {
  }

  public static int coui_install_load_progress_circle_load = 2131231440;

  public static int coui_install_load_progress_circle_pause = 2131231441;

  public static int coui_install_load_progress_circle_reload = 2131231442;

  public static int coui_progress_indeterminate_horizontal = 2131231489;

  public static int coui_progressbar_indeterminate1 = 2131231490;

  public static int coui_progressbar_indeterminate2 = 2131231491;

  public static int coui_progressbar_indeterminate3 = 2131231492;

  /**
   * The rate_star and ratingbar fields, 2131231493 to 2131231500, are consecutive and follow
   * coui_progressbar_indeterminate3 directly.
   */
  public static int coui_rate_star_big_half = 2131231493;

  public static int coui_rate_star_big_off = 2131231494;

  public static int coui_rate_star_big_on = 2131231495;

  public static int coui_rate_star_small_half = 2131231496;

  public static int coui_rate_star_small_off = 2131231497;

  public static int coui_rate_star_small_on = 2131231498;

  public static int coui_ratingbar_drawable_big = 2131231499;

  public static int coui_ratingbar_drawable_small = 2131231500;
}
