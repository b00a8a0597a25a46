/*
 * Groups integer constants, one per name, for code to look up by field. Each field is a public
 * static int that is not final, so readers load its current value when the code runs, and any
 * assignment anywhere changes what every later reader sees. The private constructor means the
 * class is only a holder for these fields and is never instantiated.
 */
package com.oplus.sdp.notification;

/**
 * No instance state exists; every member is static.
 */
public final class DimensionIds {
   /**
    * Because these fields are not final, the compiler does not inline them into callers. A caller
    * reads the field each time, so a reassignment takes effect at the next read.
    */
   public static int common_margin = 2131165314;
   /**
    * Within this list the values rise in declaration order but are not always consecutive, so a
    * field's value cannot be derived from its neighbour's.
    */
   public static int default_dp_0_4 = 2131166341;
   public static int default_dp_0_7 = 2131166342;
   public static int default_dp_1 = 2131166343;
   public static int default_dp_10 = 2131166344;
   public static int default_dp_11 = 2131166345;
   public static int default_dp_110 = 2131166346;
   public static int default_dp_12 = 2131166347;
   public static int default_dp_12_9 = 2131166348;
   public static int default_dp_14 = 2131166349;
   public static int default_dp_14_4 = 2131166350;
   public static int default_dp_15 = 2131166351;
   public static int default_dp_156 = 2131166352;
   public static int default_dp_16 = 2131166353;
   public static int default_dp_160 = 2131166354;
   public static int default_dp_164 = 2131166355;
   public static int default_dp_17 = 2131166356;
   public static int default_dp_178 = 2131166357;
   public static int default_dp_17_82 = 2131166358;
   public static int default_dp_18 = 2131166359;
   public static int default_dp_186 = 2131166360;
   public static int default_dp_188 = 2131166361;
   public static int default_dp_2 = 2131166362;
   public static int default_dp_20 = 2131166363;
   public static int default_dp_200 = 2131166364;
   public static int default_dp_214 = 2131166365;
   public static int default_dp_22 = 2131166366;
   public static int default_dp_23 = 2131166367;
   public static int default_dp_24 = 2131166368;
   public static int default_dp_25 = 2131166369;
   public static int default_dp_26_5 = 2131166370;
   public static int default_dp_276 = 2131166371;
   public static int default_dp_28 = 2131166372;
   public static int default_dp_280 = 2131166373;
   public static int default_dp_2_4 = 2131166374;
   public static int default_dp_2_97 = 2131166375;
   public static int default_dp_3 = 2131166376;
   public static int default_dp_30 = 2131166377;
   public static int default_dp_300 = 2131166378;
   public static int default_dp_306 = 2131166379;
   public static int default_dp_30_5 = 2131166380;
   public static int default_dp_312 = 2131166381;
   public static int default_dp_32 = 2131166382;
   public static int default_dp_33 = 2131166383;
   public static int default_dp_340 = 2131166384;
   public static int default_dp_344 = 2131166385;
   public static int default_dp_347 = 2131166386;
   public static int default_dp_36 = 2131166387;
   public static int default_dp_360 = 2131166388;
   public static int default_dp_38 = 2131166389;
   public static int default_dp_39 = 2131166390;
   public static int default_dp_3_6 = 2131166391;
   public static int default_dp_4 = 2131166392;
   public static int default_dp_40 = 2131166393;
   public static int default_dp_400 = 2131166394;
   public static int default_dp_418 = 2131166395;
   public static int default_dp_42 = 2131166396;
   public static int default_dp_44 = 2131166397;
   public static int default_dp_48 = 2131166398;
   public static int default_dp_5 = 2131166399;
   public static int default_dp_50 = 2131166400;
   public static int default_dp_500 = 2131166401;
   public static int default_dp_523 = 2131166402;
   public static int default_dp_56 = 2131166403;
   public static int default_dp_6 = 2131166404;
   public static int default_dp_60 = 2131166405;
   public static int default_dp_60_5 = 2131166406;
   public static int default_dp_7 = 2131166407;
   public static int default_dp_70 = 2131166408;
   public static int default_dp_74 = 2131166409;
   public static int default_dp_8 = 2131166410;
   public static int default_dp_82 = 2131166411;
   public static int default_dp_9 = 2131166412;
   public static int default_dp_96 = 2131166413;
   /**
    * This second group follows the previous one after a gap of one value, so the two groups do not
    * form a single run.
    */
   public static int default_sp_10 = 2131166415;
   public static int default_sp_11 = 2131166416;
   public static int default_sp_12 = 2131166417;
   public static int default_sp_14 = 2131166418;
   public static int default_sp_16 = 2131166419;
   public static int default_sp_18 = 2131166420;
   public static int default_sp_20 = 2131166421;
   /**
    * The remaining names do not follow the numbered pattern above. Their values still rise in the
    * same order as the declarations.
    */
   public static int divider_background_height = 2131166480;
   public static int divider_width_change_offset = 2131166481;
   public static int divider_width_start_count_offset = 2131166482;
   public static int guide_download_dialog_width = 2131166493;
   public static int line_alpha_range_change_offset = 2131166516;
   public static int preference_headerView_height = 2131167171;
   public static int settings_preference_padding = 2131167214;
   public static int toolbar_height = 2131167348;
   public static int toolbar_margin_top = 2131167352;

   /**
    * Blocks instantiation; the class is used only through its static fields.
    */
   private DimensionIds() {}
}
