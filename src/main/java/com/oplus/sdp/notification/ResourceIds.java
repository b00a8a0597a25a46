/*
 * Holds named integer resource identifiers, each a public static int whose value rises in
 * declaration order. The private constructor prevents instances. Because the fields are not final,
 * a read returns whatever value was last assigned.
 */
package com.oplus.sdp.notification;

public final class ResourceIds {
    private ResourceIds() {}

    public static int app_relay = 2131820544;
    public static int app_relay_night = 2131820545;
    public static int auto_connect = 2131820546;
    public static int connecting = 2131820547;
    public static int drag_file = 2131820551;
    public static int drag_file_night = 2131820552;
    public static int find_phone = 2131820553;
    public static int find_phone_night = 2131820554;
    public static int keep = 2131820555;
    public static int loading = 2131820556;
    public static int loading_night = 2131820557;
    public static int manually_connect = 2131820558;
    public static int manually_connect_night = 2131820559;
    public static int mirror = 2131820560;
    public static int mirror_night = 2131820561;
    public static int nfc_share_new = 2131820562;
    public static int nfc_share_new_night = 2131820563;
    public static int server_jks = 2131820564;

}
