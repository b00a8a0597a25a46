/*
 * Holds a table of int identifiers, one public static field per attribute name; the class has no
 * logic and only stores them. Many of these values reappear as entries in the StyleableResources
 * arrays, so a value changed here must also change there. Fields are listed in ascending value
 * order, from 2130968753 to 2130969983, and the StyleableResources arrays keep that same order.
 */
package com.oplus.sdp.resources;

/**
 * Final with only a private constructor, so the class can be neither subclassed nor instantiated,
 * and its fields are reached statically, as AttrResources.couiMax.
 */
public final class AttrResources {
  /**
   * Private and empty, so no instance can be made; nothing in the class calls it.
   */
  private AttrResources() {
  }

  /**
   * Every field is public static but not final, so none is a compile-time constant: a switch case
   * label cannot name one, and an assignment anywhere changes what every later reader gets.
   * brightness holds 2130968753, the value at index 0 of
   * StyleableResources.COUIInstallLoadProgress.
   */
  public static int brightness = 2130968753;

  public static int couiAutoPlay = 2130968989;

  /**
   * couiCircleMax through couiCircleProgressBarWidth run from 2130969030 to 2130969039. The Max,
   * Progress, BgCircleColor, Color, Height, Type and Width values make up
   * StyleableResources.COUICircleProgressBar. The three Style fields in between are not in that
   * array.
   */
  public static int couiCircleMax = 2130969030;

  public static int couiCircleProgress = 2130969031;

  public static int couiCircleProgressBarBgCircleColor = 2130969032;

  public static int couiCircleProgressBarColor = 2130969033;

  public static int couiCircleProgressBarHeight = 2130969034;

  public static int couiCircleProgressBarLargeStyle = 2130969035;

  public static int couiCircleProgressBarMediumStyle = 2130969036;

  public static int couiCircleProgressBarStyle = 2130969037;

  public static int couiCircleProgressBarType = 2130969038;

  public static int couiCircleProgressBarWidth = 2130969039;

  /**
   * The Circular group, 2130969040 to 2130969052, fills
   * StyleableResources.COUICircularProgressBar. LargeStyle, MediumStyle and Style (2130969046,
   * 2130969047 and 2130969049) are left out of that array.
   */
  public static int couiCircularErrorDrawableTint = 2130969040;

  public static int couiCircularMax = 2130969041;

  public static int couiCircularPauseDrawableTint = 2130969042;

  public static int couiCircularProgress = 2130969043;

  public static int couiCircularProgressBarColor = 2130969044;

  public static int couiCircularProgressBarHeight = 2130969045;

  public static int couiCircularProgressBarLargeStyle = 2130969046;

  public static int couiCircularProgressBarMediumStyle = 2130969047;

  public static int couiCircularProgressBarSize = 2130969048;

  public static int couiCircularProgressBarStyle = 2130969049;

  public static int couiCircularProgressBarTrackColor = 2130969050;

  public static int couiCircularProgressBarType = 2130969051;

  public static int couiCircularProgressBarWidth = 2130969052;

  public static int couiDefaultDrawable = 2130969154;

  public static int couiHorizontalProgressBarBackgroundColor = 2130969203;

  public static int couiHorizontalProgressBarProgressColor = 2130969204;

  public static int couiHorizontalProgressBarStyle = 2130969205;

  public static int couiHorizontalProgressNeedRadius = 2130969206;

  public static int couiInstallDefaultColor = 2130969217;

  public static int couiInstallGiftBg = 2130969218;

  public static int couiInstallLoadProgressCircleStyle = 2130969219;

  public static int couiInstallLoadProgressLargeStyle = 2130969220;

  public static int couiInstallLoadProgressSmallStyle = 2130969221;

  public static int couiInstallLoadProgressStyle = 2130969222;

  public static int couiInstallPadding = 2130969223;

  public static int couiInstallTextsize = 2130969224;

  public static int couiInstallTextview = 2130969225;

  public static int couiInstallViewHeight = 2130969226;

  public static int couiInstallViewWidth = 2130969227;

  public static int couiLoadProgressColor = 2130969240;

  public static int couiLoadProgressStyle = 2130969241;

  public static int couiLoadingType = 2130969242;

  public static int couiLoadingViewBgCircleColor = 2130969243;

  public static int couiLoadingViewColor = 2130969244;

  public static int couiLoadingViewHeight = 2130969245;

  public static int couiLoadingViewLargeStyle = 2130969246;

  public static int couiLoadingViewMediumStyle = 2130969247;

  public static int couiLoadingViewStyle = 2130969248;

  public static int couiLoadingViewType = 2130969249;

  public static int couiLoadingViewWidth = 2130969250;

  /**
   * couiLottieLoadingJsonName, 2130969251, appears in two StyleableResources arrays at different
   * positions: index 2 of COUICompProgressIndicator and index 0 of COUILottieLoadingView. Changing
   * it means editing both arrays.
   */
  public static int couiLottieLoadingJsonName = 2130969251;

  public static int couiLottieLoadingRawRes = 2130969252;

  public static int couiLottieLoadingViewHeight = 2130969253;

  public static int couiLottieLoadingViewStyle = 2130969254;

  public static int couiLottieLoadingViewWidth = 2130969255;

  public static int couiMax = 2130969260;

  public static int couiProgress = 2130969288;

  public static int couiProgressbarBackgroundColorDisabled = 2130969289;

  public static int couiProgressbarBackgroundColorNormal = 2130969290;

  public static int couiProgressbarProgressColorDisabled = 2130969291;

  public static int couiRepeatCount = 2130969296;

  public static int couiSeekBarProgressColorDisabled = 2130969336;

  public static int couiSmallLottieLoadingViewHeight = 2130969343;

  public static int couiSmallLottieLoadingViewWidth = 2130969344;

  public static int couiState = 2130969349;

  public static int couiStyle = 2130969358;

  public static int couiTextFix = 2130969446;

  public static int couiThemeColor = 2130969452;

  public static int couiThemeColorSecondary = 2130969453;

  public static int couiThemeTextColor = 2130969455;

  public static int couiTransferProgressStyle = 2130969492;

  public static int couiUploadProgressStyle = 2130969495;

  /**
   * The four coui_state_ fields fill indices 5 to 8 of StyleableResources.COUILoadProgress. Their
   * values are not contiguous, because no field holds 2130969509, so one cannot be derived from
   * another by adding 1.
   */
  public static int coui_state_default = 2130969506;

  public static int coui_state_fail = 2130969507;

  public static int coui_state_ing = 2130969508;

  public static int coui_state_wait = 2130969510;

  public static int disabledColor = 2130969560;

  public static int loadingButtonNeedVibrate = 2130969980;

  /**
   * loadingTips, 2130969983, is the largest value here and the last entry of
   * StyleableResources.COUICompProgressIndicator, at index 10.
   */
  public static int loadingTips = 2130969983;
}
