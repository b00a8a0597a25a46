/*
 * Holds a flat table of named integer identifiers, one public static int per name, with no methods
 * or logic. Callers read a field by name. Because the fields are not final, reads are not inlined
 * at compile time, and an assignment anywhere changes the value for every later reader.
 * Declarations are sorted by name, not by value, so neighbouring fields need not hold neighbouring
 * numbers.
 */
package com.oplus.sdp.dialogres;

public final class DialogStyleIds {
    /**
     * AlertController holds the smallest value in the table, 2131951616, and the last field holds
     * the largest, 2131952522. The values between are not contiguous (the next two are 2131951617
     * and then 2131951625), so no field can be computed from another.
     */
    public static int AlertController = 2131951616;
    public static int AlertDialog = 2131951617;
    public static int AlertDialogBuildStyle = 2131951625;
    /**
     * Name order puts uppercase letters before the underscore, so the Bottom family continues with
     * BottomAssignment and BottomWarning before any Bottom_ name.
     */
    public static int AlertDialogBuildStyle_Bottom = 2131951626;
    public static int AlertDialogBuildStyle_BottomAssignment = 2131951630;
    public static int AlertDialogBuildStyle_BottomAssignment_NoFlag = 2131951631;
    public static int AlertDialogBuildStyle_BottomWarning = 2131951632;
    public static int AlertDialogBuildStyle_BottomWarning_ListDialog = 2131951633;
    /**
     * Worked example of that ordering: this field holds 2131951627, lower than the 2131951633 just
     * above, because '_' sorts after 'W' by name while the numbers run the other way.
     */
    public static int AlertDialogBuildStyle_Bottom_ListDialog = 2131951627;
    public static int AlertDialogBuildStyle_Bottom_ListDialog_Tiny = 2131951628;
    public static int AlertDialogBuildStyle_Bottom_Tiny = 2131951629;
    public static int AlertDialogBuildStyle_Center = 2131951634;
    public static int AlertDialogBuildStyle_Center_ListDialog = 2131951635;
    public static int AlertDialogBuildStyle_Center_ListDialog_Tiny = 2131951636;
    public static int AlertDialogBuildStyle_Center_Rotate = 2131951637;
    public static int AlertDialogBuildStyle_Center_Tiny = 2131951638;
    public static int AlertDialogBuildTheme = 2131951639;
    public static int AlertDialogCustomImageViewStyle = 2131951640;
    /**
     * The same rule places this field, holding 2131951620, after AlertDialogCustomImageViewStyle
     * at 2131951640, since AlertDialog_ sorts after AlertDialogB and AlertDialogC.
     */
    public static int AlertDialog_AppCompatSupport_Light = 2131951620;
    public static int AlertDialog_COUI = 2131951621;
    public static int AlertDialog_Style = 2131951622;
    public static int AlertDialog_Style_Dark = 2131951623;
    public static int AlertDialog_Style_Light = 2131951624;
    public static int Animation_COUI_ActivityDialog = 2131951647;
    public static int Animation_COUI_Dialog = 2131951648;
    public static int Animation_COUI_DialogListWindow = 2131951651;
    public static int Animation_COUI_Dialog_Alpha = 2131951649;
    public static int Animation_COUI_Dialog_AutoShowKeyboard = 2131951650;
    public static int BaseActivityDialog = 2131951954;
    public static int Base_AlertDialog_AppCompatSupport = 2131951669;
    /**
     * COUIAlertDialog (2131951956) starts a block where names continuing with a letter, such as
     * COUIAlertDialogBottomButton, come first, and the COUIAlertDialog_ variants follow only after
     * COUIAlertDialogTopPanelStyle.
     */
    public static int COUIAlertDialog = 2131951956;
    public static int COUIAlertDialogBottomButton = 2131951978;
    public static int COUIAlertDialogBottomButtonDivider = 2131951982;
    public static int COUIAlertDialogBottomButtonDivider_Tiny = 2131951983;
    public static int COUIAlertDialogBottomButtonNewNormal = 2131951984;
    public static int COUIAlertDialogBottomButtonNewNormal_Last = 2131951985;
    public static int COUIAlertDialogBottomButtonNewNormal_Recommend = 2131951986;
    public static int COUIAlertDialogBottomButtonNewNormal_Recommend_Normal = 2131951987;
    /**
     * Here the value drops from 2131951987 to 2131951979 because BottomButton_ sorts after
     * BottomButtonNewNormal_Recommend_Normal by name.
     */
    public static int COUIAlertDialogBottomButton_Bottom = 2131951979;
    public static int COUIAlertDialogBottomButton_Bottom_Last = 2131951980;
    public static int COUIAlertDialogBottomButton_Bottom_Tiny = 2131951981;
    public static int COUIAlertDialogClipCornerLayoutStyle = 2131951988;
    public static int COUIAlertDialogContentPanelStyle = 2131951989;
    public static int COUIAlertDialogCustomPanelStyle = 2131951990;
    public static int COUIAlertDialogCustomStyle = 2131951991;
    public static int COUIAlertDialogIconStyle = 2131951992;
    public static int COUIAlertDialogLayoutStyle = 2131951993;
    public static int COUIAlertDialogLayoutStyle_Bottom = 2131951994;
    public static int COUIAlertDialogLayoutStyle_Rotate = 2131951995;
    public static int COUIAlertDialogLayoutStyle_Tiny = 2131951996;
    public static int COUIAlertDialogLinearLayoutStyle = 2131951997;
    public static int COUIAlertDialogListPanelStyle = 2131951998;
    public static int COUIAlertDialogMessageScrollViewStyle = 2131951999;
    public static int COUIAlertDialogMessageStyle = 2131952000;
    public static int COUIAlertDialogMessageStyle_Tiny = 2131952001;
    public static int COUIAlertDialogTinyButton = 2131952002;
    public static int COUIAlertDialogTinyButton_Last = 2131952003;
    public static int COUIAlertDialogTinyButton_Normal = 2131952004;
    public static int COUIAlertDialogTitleScrollViewStyle = 2131952005;
    public static int COUIAlertDialogTitleStyle = 2131952006;
    public static int COUIAlertDialogTitleStyle_Tiny = 2131952007;
    public static int COUIAlertDialogTitleTemplateStyle = 2131952008;
    public static int COUIAlertDialogTitleTemplateStyle_Tiny = 2131952009;
    public static int COUIAlertDialogTopPanelStyle = 2131952010;
    /**
     * COUIAlertDialog_Bottom holds 2131951957, one above COUIAlertDialog's 2131951956, even though
     * thirty-three declarations separate them. The position of a field in this file says nothing
     * about its value.
     */
    public static int COUIAlertDialog_Bottom = 2131951957;
    public static int COUIAlertDialog_BottomAssignment = 2131951959;
    public static int COUIAlertDialog_BottomAssignment_NoFlag = 2131951960;
    public static int COUIAlertDialog_BottomWarning = 2131951961;
    /**
     * The Bottom_Tiny value 2131951958 sits below BottomWarning's 2131951961, for the same
     * underscore-after-letter reason.
     */
    public static int COUIAlertDialog_Bottom_Tiny = 2131951958;
    public static int COUIAlertDialog_Center = 2131951962;
    public static int COUIAlertDialog_Center_Rotate = 2131951963;
    public static int COUIAlertDialog_Center_Tiny = 2131951964;
    public static int COUIAlertDialog_Custom = 2131951965;
    public static int COUIAlertDialog_List = 2131951966;
    public static int COUIAlertDialog_List_Bottom = 2131951967;
    public static int COUIAlertDialog_List_Bottom_Tiny = 2131951968;
    public static int COUIAlertDialog_List_Tiny = 2131951969;
    public static int COUIAlertDialog_Progress = 2131951970;
    public static int COUIAlertDialog_Progress_Cancelable = 2131951971;
    public static int COUIAlertDialog_Rotate = 2131951972;
    public static int COUIAlertDialog_Rotating = 2131951973;
    public static int COUIAlertDialog_Rotating_Cancelable = 2131951974;
    public static int COUIAlertDialog_Security = 2131951975;
    public static int COUIAlertDialog_Security_Bottom = 2131951976;
    public static int COUIAlertDialog_SingleEdit = 2131951977;
    public static int COUIDialogAnimation = 2131952018;
    public static int COUIDialogTextAppearance = 2131952019;
    public static int COUIDialogTextAppearance_Title = 2131952020;
    public static int COUIDialogTextAppearance_Title_Tiny = 2131952021;
    public static int DefaultDialogItemTextStyle = 2131952123;
    public static int DialogWindowTitle = 2131952125;
    public static int DialogWindowTitle_COUI = 2131952126;
    public static int TextAppearance_COUI_DialogWindowTitle = 2131952390;
    public static int Theme_COUI_ActivityDialog = 2131952504;
    public static int Theme_COUI_Dialog = 2131952516;
    public static int Theme_COUI_Dialog_Alert = 2131952517;
    public static int Theme_COUI_Dialog_Alert_Share = 2131952519;
    public static int Theme_COUI_Green_Alert = 2131952521;
    public static int Theme_COUI_Green_COUIBottomSheetDialog = 2131952522;

    /**
     * The private constructor blocks instances, so fields are reached only through the class name.
     */
    private DialogStyleIds() {
    }
}
