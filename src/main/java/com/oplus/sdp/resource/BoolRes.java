/*
 * Holds two integer ids in static, reassignable fields of a non-instantiable class.
 */
package com.oplus.sdp.resource;

public final class BoolRes {
    public static int is_dialog_preference_immersive = 2131034127;
    public static int list_status_white_enabled = 2131034134;

    private BoolRes() {
    }
}
