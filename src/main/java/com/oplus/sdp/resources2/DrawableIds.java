/*
 * Holds one drawable resource identifier in a public static int field.
 */
package com.oplus.sdp.resources2;

public final class DrawableIds {

    private DrawableIds(){

    }

    public static int red_dot_stroke_circle = 2131231751;

}
