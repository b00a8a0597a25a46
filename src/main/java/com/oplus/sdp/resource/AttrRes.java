/*
 * Gathers named integer attribute ids as static fields of one class that cannot be instantiated,
 * so other code reads each id by field name. There is no logic here, and every value is a fixed
 * literal rather than a computed one.
 */
package com.oplus.sdp.resource;

/**
 * The fields are public static but not final, so they are not compile-time constants. Callers read
 * the current value at run time, and any code may reassign one, which then changes what every
 * later reader sees.
 */
public final class AttrRes {
    /**
     * Declaration order does not follow value order. assignInRightAsMainLayout 2130968666,
     * assignRedDotMode 2130968667, assignment 2130968668 and assignmentIcon 2130968669 are
     * consecutive, yet they are declared 3rd, 11th, 1st and 2nd, so no code may step through these
     * ids by position.
     */
    public static int assignment = 2130968668;
    public static int assignmentIcon = 2130968669;
    public static int assignInRightAsMainLayout = 2130968666;
    public static int isBackgroundAnimationEnabled = 2130969823;
    public static int title = 2130970531;
    public static int icon = 2130969779;
    public static int summary = 2130970371;
    public static int hasBorder = 2130969753;
    public static int coui_assign_icon = 2130969497;
    public static int isSupportCardUse = 2130969842;
    public static int assignRedDotMode = 2130968667;
    /**
     * endRedDotMode 2130969633 and endRedDotNum 2130969634 are adjacent values even though
     * iconRedDotMode is declared between them.
     */
    public static int endRedDotMode = 2130969633;
    public static int iconRedDotMode = 2130969784;
    public static int endRedDotNum = 2130969634;
    public static int top_margin_type = 2130970561;
    public static int isFirstCategory = 2130969828;
    public static int couiCardListHorizontalMargin = 2130969019;
    public static int couiPreferenceWithDividerItem = 2130969286;
    public static int withExtraMarginBottom = 2130970623;
    public static int couiIconStyle = 2130969207;
    public static int couiIfFollowHand = 2130969208;
    /**
     * The preference style entries from here to couiSpannablePreferenceStyle are not in value
     * order either; for example couiActivityDialogPreferenceStyle 2130968981 lies below
     * couiButtonPreferenceStyle 2130969016, so each must be looked up by name.
     */
    public static int couiActivityDialogPreferenceStyle = 2130968981;
    public static int couiButtonPreferenceStyle = 2130969016;
    public static int couiCheckBoxPreferenceStyle = 2130969026;
    public static int couiInputPreferenceStyle = 2130969214;
    public static int couiJumpPreferenceStyle = 2130969233;
    public static int couiMarkPreferenceStyle = 2130969258;
    public static int couiCheckBoxWithDividerPreferenceStyle = 2130969029;
    public static int couiRadioWithDividerPreferenceStyle = 2130969292;
    public static int couiMenuPreferenceStyle = 2130969265;
    public static int couiSwitchLoadPreferenceStyle = 2130969362;
    public static int couiLoadInstallProgressPreferenceStyle = 2130969239;
    public static int couiSwitchWithDividerPreferenceStyle = 2130969364;
    public static int couiSlideSelectPreferenceStyle = 2130969341;
    public static int couiStepperPreferenceStyle = 2130969353;
    public static int couiStatusSwitchingPreferenceStyle = 2130969350;
    public static int couiSpannablePreferenceStyle = 2130969348;
    public static int couiShowDivider = 2130969339;
    public static int couiClickStyle = 2130969053;
    public static int couiContent = 2130969151;
    public static int couiSummaryLineLimit = 2130969360;
    public static int couiSummaryColor = 2130969359;
    public static int backgroundColor = 2130968682;
    public static int fixPaddingEnd = 2130969688;
    public static int couiJustShowFocusLine = 2130969234;
    public static int couiSupportEmptyInput = 2130969361;
    public static int btnText = 2130968755;
    public static int btnTextColor = 2130968756;
    public static int btnDrawableColor = 2130968754;
    public static int btnTextSize = 2130968757;
    public static int couiAssignmentColor = 2130968986;
    public static int maxShowItemCount = 2130970049;
    public static int recommendedCardBgColor = 2130970236;
    public static int recommendedCardBgRadius = 2130970237;
    public static int popInputMethod = 2130970195;
    public static int listIsTiny = 2130969968;
    public static int isHeaderView = 2130969830;
    public static int title_type = 2130970549;
    /**
     * text_in_loading 2130970493, text_in_reddot 2130970494 and text_in_right 2130970495 are
     * consecutive values.
     */
    public static int text_in_loading = 2130970493;
    public static int text_in_reddot = 2130970494;
    /**
     * icon_in_right 2130969791, icon_in_right_content_description 2130969792, icon_with_title
     * 2130969793 and icon_with_title_content_description 2130969794 form one consecutive run
     * despite being declared apart.
     */
    public static int icon_in_right = 2130969791;
    public static int text_in_right = 2130970495;
    public static int title_margin_start_type = 2130970548;
    public static int hasTitleRedDot = 2130969757;
    public static int icon_with_title = 2130969793;
    public static int icon_with_title_content_description = 2130969794;
    public static int icon_in_right_content_description = 2130969792;
    public static int widgetLayout = 2130970609;
    /**
     * coui_jump_mark 2130969498, coui_jump_status 2130969499 and coui_jump_status1 2130969500
     * precede coui_select_mark 2130969503 and coui_select_status1 2130969504. The coui_loading
     * after and before layouts declared further down take 2130969501 and 2130969502 in between.
     */
    public static int coui_select_mark = 2130969503;
    public static int itemEnabled = 2130969846;
    public static int coui_jump_mark = 2130969498;
    public static int coui_jump_status = 2130969499;
    public static int coui_jump_status1 = 2130969500;
    public static int coui_select_status1 = 2130969504;
    public static int default_checkbox_state = 2130969544;
    public static int preference_icon_radius = 2130970210;
    public static int couiUnit = 2130969494;
    public static int couiDefStep = 2130969153;
    public static int isShowIcon = 2130969840;
    public static int couiMaximum = 2130969263;
    public static int couiMinimum = 2130969267;
    public static int progressText = 2130970224;
    public static int titleTextColor = 2130970544;
    public static int progressTextColor = 2130970225;
    public static int progressTextSize = 2130970226;
    public static int installBackgroundColor = 2130969819;
    public static int installProgressTextColor = 2130969820;
    public static int groupIds = 2130969748;
    public static int iconMarginDependOnImageView = 2130969782;
    public static int couiMarginEndOfA = 2130969256;
    /**
     * couiEnalbeClickSpan is spelled this way in the field name itself; callers bind by that exact
     * name, so a rename must change every reference.
     */
    public static int couiEnalbeClickSpan = 2130969182;
    public static int couiCheckBoxAssignment = 2130969025;
    public static int couiMarkAssignment = 2130969257;
    public static int coui_loading_before_layout = 2130969502;
    public static int coui_loading_after_layout = 2130969501;
    public static int couiAHavePriority = 2130968980;
    public static int couiAssignment = 2130968985;
    public static int couiBStickToC = 2130968990;
    public static int couiBlurAnimLevel = 2130968992;
    public static int couiCardRadius = 2130969021;
    public static int couiDialogBlurBackground = 2130969157;
    public static int couiDividerDrawable = 2130969159;
    public static int couiIsCustomIcon = 2130969228;
    public static int couiMarkStyle = 2130969259;
    public static int couiMessageLayoutMarginEnd = 2130969266;
    public static int couiNormalStyleBackground = 2130969278;
    public static int couiRecommendedPreferenceStyle = 2130969293;
    public static int couiSetDefaultColor = 2130969337;
    public static int recommendedHeaderTitle = 2130970238;

    /**
     * The private constructor blocks instantiation; every member is static, so the class only
     * serves as a namespace for these values.
     */
    private AttrRes() {
    }
}
