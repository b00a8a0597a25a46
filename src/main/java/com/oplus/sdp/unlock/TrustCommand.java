/*
 * Names the three trust token commands. Each carries a string equal to its constant name, readable
 * through getValue or the static stringValue, which throws NullPointerException on a null command.
 */
package com.oplus.sdp.unlock;

public enum TrustCommand {
    CMD_ADD_TOKEN("CMD_ADD_TOKEN"),
    CMD_REMOVE_TOKEN("CMD_REMOVE_TOKEN"),
    CMD_VERIFY_TOKEN("CMD_VERIFY_TOKEN");

    private String value;

    TrustCommand(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    public static String stringValue(TrustCommand command) {
        return command.value;
    }
}
