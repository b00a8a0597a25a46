/*
 * Pairs int arrays of attribute identifiers with int index fields that give each attribute's
 * position in its array, one group per widget name. Every array entry equals a field value in
 * AttrResources, and each array is in ascending numeric order. The index fields count up from 0 in
 * that same order, so Array[Array_name] yields that attribute's identifier. Adding or removing an
 * attribute means rewriting the array and renumbering every later index in its group.
 */
package com.oplus.sdp.resources;

/**
 * Final with a private constructor; every member is static.
 */
public final class StyleableResources {
  private StyleableResources() {
  }

  /**
   * Has no initializer, so Java gives it 0, making it the first slot; the first index field of
   * each group works the same way. COUICircleProgressBar[COUICircleProgressBar_couiCircleMax] is
   * 2130969030, the value of AttrResources.couiCircleMax.
   */
  public static int COUICircleProgressBar_couiCircleMax;

  public static int COUICircleProgressBar_couiCircleProgress = 1;

  public static int COUICircleProgressBar_couiCircleProgressBarBgCircleColor = 2;

  public static int COUICircleProgressBar_couiCircleProgressBarColor = 3;

  public static int COUICircleProgressBar_couiCircleProgressBarHeight = 4;

  public static int COUICircleProgressBar_couiCircleProgressBarType = 5;

  /**
   * Index 6 is the last slot of the 7-entry array, so indices in this group run from 0 to 6, and a
   * larger one would throw ArrayIndexOutOfBoundsException.
   */
  public static int COUICircleProgressBar_couiCircleProgressBarWidth = 6;

  /**
   * Neither the reference nor the elements are final, so any write to an element changes what
   * every index lookup returns. Values 2130969035 to 2130969037 are skipped, so a position does
   * not follow from its value minus the first value: index 5 holds 2130969038.
   */
  public static int[] COUICircleProgressBar = new int[] {
    2130969030,
    2130969031,
    2130969032,
    2130969033,
    2130969034,
    2130969038,
    2130969039
  };

  public static int COUICircularProgressBar_couiCircularErrorDrawableTint;

  public static int COUICircularProgressBar_couiCircularMax = 1;

  public static int COUICircularProgressBar_couiCircularPauseDrawableTint = 2;

  public static int COUICircularProgressBar_couiCircularProgress = 3;

  public static int COUICircularProgressBar_couiCircularProgressBarColor = 4;

  public static int COUICircularProgressBar_couiCircularProgressBarHeight = 5;

  public static int COUICircularProgressBar_couiCircularProgressBarSize = 6;

  public static int COUICircularProgressBar_couiCircularProgressBarTrackColor = 7;

  public static int COUICircularProgressBar_couiCircularProgressBarType = 8;

  public static int COUICircularProgressBar_couiCircularProgressBarWidth = 9;

  /**
   * Ten entries, indices 0 to 9. The gaps at 2130969046, 2130969047 and 2130969049 mean that
   * position 6, couiCircularProgressBarSize, holds 2130969048 rather than the first value plus 6.
   */
  public static int[] COUICircularProgressBar = new int[] {
    2130969040,
    2130969041,
    2130969042,
    2130969043,
    2130969044,
    2130969045,
    2130969048,
    2130969050,
    2130969051,
    2130969052
  };

  public static int COUICompProgressIndicator_couiAutoPlay;

  public static int COUICompProgressIndicator_couiLoadingType = 1;

  public static int COUICompProgressIndicator_couiLottieLoadingJsonName = 2;

  public static int COUICompProgressIndicator_couiLottieLoadingRawRes = 3;

  public static int COUICompProgressIndicator_couiLottieLoadingViewHeight = 4;

  public static int COUICompProgressIndicator_couiLottieLoadingViewWidth = 5;

  public static int COUICompProgressIndicator_couiRepeatCount = 6;

  public static int COUICompProgressIndicator_couiSmallLottieLoadingViewHeight = 7;

  public static int COUICompProgressIndicator_couiSmallLottieLoadingViewWidth = 8;

  public static int COUICompProgressIndicator_couiTextFix = 9;

  /**
   * loadingTips is index 10, the last of the 11 entries in COUICompProgressIndicator.
   */
  public static int COUICompProgressIndicator_loadingTips = 10;

  /**
   * The value 2130969251 sits at index 2 here but at index 0 in COUILottieLoadingView, so an index
   * field is valid only with its own array.
   */
  public static int[] COUICompProgressIndicator = new int[] {
    2130968989,
    2130969242,
    2130969251,
    2130969252,
    2130969253,
    2130969255,
    2130969296,
    2130969343,
    2130969344,
    2130969446,
    2130969983
  };

  public static int COUIHorizontalProgressBar_couiHorizontalProgressBarBackgroundColor;

  public static int COUIHorizontalProgressBar_couiHorizontalProgressBarProgressColor = 1;

  public static int COUIHorizontalProgressBar_couiHorizontalProgressNeedRadius = 2;

  /**
   * Three entries. couiHorizontalProgressNeedRadius at index 2 holds 2130969206, and 2130969205 is
   * absent.
   */
  public static int[] COUIHorizontalProgressBar = new int[] {
    2130969203,
    2130969204,
    2130969206
  };

  /**
   * brightness, the smallest value in this group, takes index 0 because the array is ordered by
   * value.
   */
  public static int COUIInstallLoadProgress_brightness;

  public static int COUIInstallLoadProgress_couiInstallDefaultColor = 1;

  public static int COUIInstallLoadProgress_couiInstallGiftBg = 2;

  public static int COUIInstallLoadProgress_couiInstallPadding = 3;

  public static int COUIInstallLoadProgress_couiInstallTextsize = 4;

  public static int COUIInstallLoadProgress_couiInstallTextview = 5;

  public static int COUIInstallLoadProgress_couiInstallViewHeight = 6;

  public static int COUIInstallLoadProgress_couiInstallViewWidth = 7;

  public static int COUIInstallLoadProgress_couiStyle = 8;

  public static int COUIInstallLoadProgress_couiThemeColor = 9;

  public static int COUIInstallLoadProgress_couiThemeColorSecondary = 10;

  public static int COUIInstallLoadProgress_couiThemeTextColor = 11;

  public static int COUIInstallLoadProgress_disabledColor = 12;

  /**
   * Thirteen entries, indices 0 to 12. couiStyle at index 8 holds 2130969358.
   */
  public static int[] COUIInstallLoadProgress = new int[] {
    2130968753,
    2130969217,
    2130969218,
    2130969223,
    2130969224,
    2130969225,
    2130969226,
    2130969227,
    2130969358,
    2130969452,
    2130969453,
    2130969455,
    2130969560
  };

  public static int COUILoadProgress_couiDefaultDrawable;

  public static int COUILoadProgress_couiLoadProgressColor = 1;

  public static int COUILoadProgress_couiMax = 2;

  public static int COUILoadProgress_couiProgress = 3;

  public static int COUILoadProgress_couiState = 4;

  public static int COUILoadProgress_coui_state_default = 5;

  public static int COUILoadProgress_coui_state_fail = 6;

  public static int COUILoadProgress_coui_state_ing = 7;

  public static int COUILoadProgress_coui_state_wait = 8;

  /**
   * loadingButtonNeedVibrate, at index 9, ends the ten-entry COUILoadProgress array.
   */
  public static int COUILoadProgress_loadingButtonNeedVibrate = 9;

  /**
   * The coui_state_ entries at indices 5 to 8 hold 2130969506, 2130969507, 2130969508 and
   * 2130969510.
   */
  public static int[] COUILoadProgress = new int[] {
    2130969154,
    2130969240,
    2130969260,
    2130969288,
    2130969349,
    2130969506,
    2130969507,
    2130969508,
    2130969510,
    2130969980
  };

  public static int COUILoadingView_couiLoadingViewBgCircleColor;

  public static int COUILoadingView_couiLoadingViewColor = 1;

  public static int COUILoadingView_couiLoadingViewHeight = 2;

  public static int COUILoadingView_couiLoadingViewType = 3;

  public static int COUILoadingView_couiLoadingViewWidth = 4;

  /**
   * Five entries. couiLoadingViewType at index 3 holds 2130969249, because 2130969246 to
   * 2130969248 are not included.
   */
  public static int[] COUILoadingView = new int[] {
    2130969243,
    2130969244,
    2130969245,
    2130969249,
    2130969250
  };

  public static int COUILottieLoadingView_couiLottieLoadingJsonName;

  public static int COUILottieLoadingView_couiLottieLoadingViewHeight = 1;

  public static int COUILottieLoadingView_couiLottieLoadingViewWidth = 2;

  /**
   * Three entries, the last array in the class. COUILottieLoadingView_couiLottieLoadingViewWidth,
   * at index 2, gives 2130969255.
   */
  public static int[] COUILottieLoadingView = new int[] {
    2130969251,
    2130969253,
    2130969255
  };
}
