package com.oplus.sdp.common;

/**
 * Resource ids of the device-card panel, grouped by type like a generated R class.
 */
public final class R {
    public static final class color {
        public static int device_panel_bg = 2131103238;
    }
    public static final class drawable {
        public static int control_panel_mirror_small_disable = 2131231322;
        public static int mirror_off = 2131231677;
        public static int mirror_on = 2131231678;
        public static int share_network_off = 2131231761;
        public static int share_network_on = 2131231762;
        public static int synergy_file_manager_disable = 2131231773;
        public static int synergy_file_manager_off = 2131231774;
    }
    public static final class string {
        public static int feature_conflict_cast_name_phone = 2131886305;
        public static int first_connected_tips = 2131886319;
        public static int more_set_explan = 2131886409;
        public static int more_set_title = 2131886410;
        public static int share_net_phone_air = 2131886677;
        public static int share_net_phy_sim = 2131886678;
        public static int share_net_recover = 2131886679;
        public static int share_net_recovering = 2131886681;
        public static int synergy_file_manager_title = 2131886728;
        public static int synergy_title = 2131886729;
        public static int use_tel_net_new = 2131886757;
        public static int use_tel_net_new_hit1 = 2131886759;
    }
    public static final class xml {
        public static int fragment_device_card = 2132020736;
    }
}
