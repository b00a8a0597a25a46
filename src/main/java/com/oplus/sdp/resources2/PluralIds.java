/*
 * Holds one plurals resource identifier in a public static int field.
 */
package com.oplus.sdp.resources2;

public final class PluralIds {

    private PluralIds(){

    }

    public static int red_dot_with_number_description = 2131755010;

}
