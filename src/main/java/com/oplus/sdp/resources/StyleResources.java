/*
 * Holds int identifiers for style entries, one public static field per name, ascending from
 * 2131952094 to 2131952933. Underscored names such as Widget_COUI_ProgressBar_Small_Inverse are
 * separate identifiers, and nothing in the class links a field to the one whose name it extends.
 * Reading one field never yields another.
 */
package com.oplus.sdp.resources;

/**
 * Final with a private constructor, so no instance exists. Its fields are public static and not
 * final.
 */
public final class StyleResources {
  private StyleResources() {
  }

  /**
   * The first two fields, 2131952094 and 2131952095, stand apart from the Widget_ block, which
   * starts at 2131952846.
   */
  public static int COUIProgressHorizontal = 2131952094;

  public static int COUIRatingBarSmall = 2131952095;

  /**
   * Widget_COUI_COUICircleProgressBar through
   * Widget_COUI_COUICompProgressIndicator_TipsTextView_Vertical take the consecutive values
   * 2131952846 to 2131952858.
   */
  public static int Widget_COUI_COUICircleProgressBar = 2131952846;

  public static int Widget_COUI_COUICircleProgressBar_Large = 2131952847;

  public static int Widget_COUI_COUICircleProgressBar_Medium = 2131952848;

  public static int Widget_COUI_COUICircularProgressBar = 2131952849;

  public static int Widget_COUI_COUICircularProgressBar_Large = 2131952850;

  public static int Widget_COUI_COUICircularProgressBar_Large_FollowTheme = 2131952851;

  public static int Widget_COUI_COUICircularProgressBar_Large_OnImage = 2131952852;

  public static int Widget_COUI_COUICircularProgressBar_Medium = 2131952853;

  public static int Widget_COUI_COUICircularProgressBar_Medium_FollowTheme = 2131952854;

  public static int Widget_COUI_COUICircularProgressBar_Medium_OnImage = 2131952855;

  public static int Widget_COUI_COUICompProgressIndicator_SmallLottieViewStyleInMenu = 2131952856;

  public static int Widget_COUI_COUICompProgressIndicator_TipsTextView = 2131952857;

  public static int Widget_COUI_COUICompProgressIndicator_TipsTextView_Vertical = 2131952858;

  /**
   * Values skip from 2131952858 to 2131952862 here, so the fields are not one continuous run and a
   * value cannot be computed from its neighbour.
   */
  public static int Widget_COUI_COUILoadProgress = 2131952862;

  public static int Widget_COUI_COUILoadProgress_InstallDownload = 2131952863;

  public static int Widget_COUI_COUILoadProgress_InstallDownloadCircle = 2131952864;

  public static int Widget_COUI_COUILoadProgress_InstallDownloadLarge = 2131952865;

  public static int Widget_COUI_COUILoadProgress_InstallDownloadSmall = 2131952866;

  public static int Widget_COUI_COUILoadProgress_Transfer = 2131952867;

  public static int Widget_COUI_COUILoadingView = 2131952868;

  public static int Widget_COUI_COUILoadingView_Large = 2131952869;

  public static int Widget_COUI_COUILoadingView_Medium = 2131952870;

  public static int Widget_COUI_COUILottieLoadingView = 2131952871;

  public static int Widget_COUI_COUILottieLoadingView_Dark = 2131952872;

  public static int Widget_COUI_COUILottieLoadingView_Large = 2131952873;

  public static int Widget_COUI_COUILottieLoadingView_Large_Dark = 2131952874;

  public static int Widget_COUI_COUILottieLoadingView_Large_Light = 2131952875;

  public static int Widget_COUI_COUILottieLoadingView_Light = 2131952876;

  /**
   * The Widget_COUI_ProgressBar entries run consecutively from 2131952926 to 2131952933; the last
   * of them is the largest value in the class.
   */
  public static int Widget_COUI_ProgressBar = 2131952926;

  public static int Widget_COUI_ProgressBar_Horizontal = 2131952927;

  public static int Widget_COUI_ProgressBar_Inverse = 2131952928;

  public static int Widget_COUI_ProgressBar_Large = 2131952929;

  public static int Widget_COUI_ProgressBar_Large_Inverse = 2131952930;

  public static int Widget_COUI_ProgressBar_Small = 2131952931;

  public static int Widget_COUI_ProgressBar_Small_Inverse = 2131952932;

  public static int Widget_COUI_ProgressBar_Small_Title = 2131952933;
}
