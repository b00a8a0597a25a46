/*
 * Commands carried in OAFMsg, each paired with a lowercase string.
 */
package com.oplus.padconnect.nfc.unlock.oaf;

public enum CMD {
    EXCHANGE_PUBLIC_KEY("exchange_public_key"),
    REQUEST_CERTS("request_certs"),
    REPLY_CERTS("reply_certs"),
    UPDATE_TOKEN_STATUS("update_token_status"),
    REQUEST_UNLOCK_DEVICE("request_unlock_device"),
    REMOVE_ESCROW_TOKEN("remove_escrow_token"),
    DEVICE_INFO("device_info"),
    ADD_TRUST_DEVICE("add_trust_device"),
    UNLOCK_DEVICE("unlock_device"),
    UNLOCK_DEVICE_RESULT("unlock_device_result"),
    TEST("test");
    
    private String cmd;

    private CMD(String cmd) {
        this.cmd = cmd;
    }

    @Override // java.lang.Enum
    public final String toString() {
        return this.cmd;
    }
}
