/*
 * Holds one named int constant for each dialog drawable, as public static, non-final fields on a
 * class that cannot be instantiated and has no behaviour.
 */
package com.oplus.sdp.dialogres;

public final class DrawableRes {

    private DrawableRes() {
    }

    public static int coui_alert_bottom_dialog_corner_button_background = 0x7f08025e;

    public static int coui_alert_dialog_background = 0x7f08025f;
    
    /**
     * Declaration order is not value order: this constant is 0x7f080273 but sits between
     * 0x7f08025f and 0x7f080260. coui_center_alert_dialog_bg (0x7f080297) is also placed inside
     * the 0x7f08026x run.
     */
    public static int coui_bottom_alert_dialog_bg = 0x7f080273;
    
    /**
     * The _rotate, _tiny and _builder forms are separate constants, so each caller must name the
     * exact background it needs.
     */
    public static int coui_alert_dialog_background_rotate = 0x7f080260;
    
    public static int coui_alert_dialog_item_background = 0x7f080264;
    
    public static int coui_alert_dialog_builder_background = 0x7f080261;
    
    public static int coui_alert_dialog_builder_bottom_background = 0x7f080262;
    
    public static int coui_alert_dialog_builder_rotate_background = 0x7f080263;
    
    public static int coui_alert_dialog_tiny_background = 0x7f080265;
    
    public static int coui_center_alert_dialog_bg = 0x7f080297;
    
    public static int coui_alert_dialog_tiny_builder_background = 0x7f080266;

    public static int coui_alertdialog_button_background = 0x7f080267;

    public static int coui_alertdialog_content_background = 0x7f080268;

    public static int coui_alertdialog_content_full_background = 0x7f080269;

    public static int coui_alertdialog_list_area = 0x7f08026a;

    public static int coui_alertdialog_title_bar = 0x7f08026b;

    public static int coui_free_bottom_alert_dialog_background = 0x7f0802bb;
}
