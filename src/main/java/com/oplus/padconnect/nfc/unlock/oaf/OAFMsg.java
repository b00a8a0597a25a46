/*
 * Command plus a mutable parameter map. The constructor creates an empty HashMap, and both
 * addParams overloads write into it, with later values replacing earlier ones under the same key.
 */
package com.oplus.padconnect.nfc.unlock.oaf;

import java.util.HashMap;
import java.util.Map;

public class OAFMsg {
    public CMD cmd;
    public Map<String, Object> params;

    public void addParams(String key, Object value) {
        this.params.put(key, value);
    }

    public OAFMsg(CMD cmd) {
        this.cmd = cmd;
        this.params = new HashMap<>();
    }

    public void addParams(Map<String, Object> map) {
        this.params.putAll(map);
    }

    @Override
    public String toString() {
        // Shows only the command's lowercase string, never the parameters.
        return "OAFMsg{cmd='" + this.cmd + '\'' + '}';
    }
}
