/*
 * Maps layout names for card preference components to integer resource IDs, with a private
 * constructor that blocks instances. The fields are public and non-final, so any code may reassign
 * them at runtime.
 */
package com.oplus.sdp.res.ids;

public final class LayoutIds {
    public static int coui_component_card_button_preference = 2131492935;
    public static int coui_component_card_entrance_preference_type_large = 2131492936;
    public static int coui_component_card_entrance_preference_type_small = 2131492937;
    public static int coui_component_card_instruction_anim = 2131492938;
    public static int coui_component_card_instruction_description_page = 2131492939;
    public static int coui_component_card_instruction_preference = 2131492940;
    public static int coui_component_card_instruction_selector = 2131492941;
    public static int coui_component_card_instruction_selector_page = 2131492942;

    private LayoutIds() {
    }
}
