/*
 * Pairs int arrays with int index fields. Each index field is named with an array's name plus a
 * suffix and gives a position in that array, so a value is read as array[index]. Index fields with
 * no initializer take Java's default 0 and point at the first entry. Arrays and indices are
 * public, static and non-final, so any code can replace an array, change its elements or change an
 * index.
 */
package com.oplus.sdp.dialogres;

public final class DialogStyleableIds {
    /**
     * Declared ahead of its array, but it indexes COUIAlertDialogBuilder. With the default 0 it
     * selects that array's first entry, 16842927.
     */
    public static int COUIAlertDialogBuilder_android_gravity;
    /**
     * Nine entries, indexed 0 through 8 by the COUIAlertDialog_ fields. Entries are in ascending
     * order, and inserting one would shift every later position, so those index fields would then
     * point at the wrong entries unless renumbered.
     */
    public static int[] COUIAlertDialog = {16842994, 2130968769, 2130968772, 2130969888, 2130969969, 2130969970, 2130970110, 2130970299, 2130970307};
    public static int COUIAlertDialog_android_layout;
    public static int COUIAlertDialog_buttonIconDimen = 1;
    public static int COUIAlertDialog_buttonPanelSideLayout = 2;
    public static int COUIAlertDialog_layoutBackgroundTint = 3;
    /**
     * Example: listItemLayout is 4, so COUIAlertDialog[4] yields 2130969969.
     */
    public static int COUIAlertDialog_listItemLayout = 4;
    public static int COUIAlertDialog_listLayout = 5;
    public static int COUIAlertDialog_multiChoiceItemLayout = 6;
    public static int COUIAlertDialog_showTitle = 7;
    public static int COUIAlertDialog_singleChoiceItemLayout = 8;
    /**
     * Eleven entries in ascending order. Indices run from 0 (android_gravity, by default) to 10
     * (windowAnimStyle), so COUIAlertDialogBuilder[10] yields 2130970613.
     */
    public static int[] COUIAlertDialogBuilder = {16842927, 2130968955, 2130968956, 2130969526, 2130969755, 2130969822, 2130969826, 2130969829, 2130969836, 2130969843, 2130970613};
    public static int COUIAlertDialogBuilder_contentMaxHeight = 1;
    public static int COUIAlertDialogBuilder_contentMaxWidth = 2;
    public static int COUIAlertDialogBuilder_customContentLayout = 3;
    public static int COUIAlertDialogBuilder_hasLoading = 4;
    public static int COUIAlertDialogBuilder_isAssignMentLayout = 5;
    public static int COUIAlertDialogBuilder_isCustomStyle = 6;
    public static int COUIAlertDialogBuilder_isForceCenterStyleInLargeScreen = 7;
    public static int COUIAlertDialogBuilder_isNeedToAdaptMessageAndList = 8;
    public static int COUIAlertDialogBuilder_isTinyDialog = 9;
    public static int COUIAlertDialogBuilder_windowAnimStyle = 10;
    public static int[] COUIAlertDialogClipCornerLinearLayout = {2130968850};
    /**
     * Defaults to 0, the only valid position in the one-entry array above.
     */
    public static int COUIAlertDialogClipCornerLinearLayout_clip_radius;
    public static int[] COUIAlertDialogMaxLinearLayout = {2130968851, 2130970043, 2130970051};
    /**
     * Defaults to 0, the first of three entries, so it selects 2130968851.
     */
    public static int COUIAlertDialogMaxLinearLayout_clip_radius_root;
    public static int COUIAlertDialogMaxLinearLayout_maxHeight = 1;
    public static int COUIAlertDialogMaxLinearLayout_maxWidth = 2;
    public static int[] COUIButtonBarLayout = {2130968759, 2130968763, 2130969737, 2130970596};
    public static int COUIButtonBarLayout_buttonBarDividerSize;
    public static int COUIButtonBarLayout_buttonBarShowDivider = 1;
    public static int COUIButtonBarLayout_forceVertical = 2;
    public static int COUIButtonBarLayout_verNegButVerPaddingOffset = 3;

    private DialogStyleableIds() {
    }
}
