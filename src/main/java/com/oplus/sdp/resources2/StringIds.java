/*
 * Holds two string resource identifiers in public static int fields.
 */
package com.oplus.sdp.resources2;

public final class StringIds {

    private StringIds(){

    }

    public static int red_dot_description = 2131886578;

    public static int red_dot_more = 2131886579;

}
