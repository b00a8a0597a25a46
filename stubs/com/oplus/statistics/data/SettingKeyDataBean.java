package com.oplus.statistics.data;

/**
 * Stand-in (OplusTrack statistics SDK): an event that reports one setting's key and value.
 */
public class SettingKeyDataBean extends CommonBean {
    public String key;
    public String value;

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
