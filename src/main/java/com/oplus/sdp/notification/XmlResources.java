/*
 * Holds each screen's resource id as a static int for code that inflates or loads those screens.
 */
package com.oplus.sdp.notification;

/**
 * Xml ids (type 0x14) of the preference screens.
 */
public final class XmlResources {
    public static int fragment_about = 2132017152;

    public static int fragment_instrction = 2132017153;

    public static int fragment_set_app = 2132017154;

    public static int fragment_set_data = 2132017155;

    public static int fragment_set_mirror = 2132017156;

    public static int fragment_set_mydevice = 2132017157;

    public static int nfc_unlock = 2132017158;

    public static int fragment_nfc_offline = 2132020744;

    /**
     * The private constructor means the class is never instantiated.
     */
    private XmlResources() {
    }
}
