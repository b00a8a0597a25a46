package com.oplus.app;

/** Stand-in for the vendor OS report of an app or activity coming to the front. */
public class OplusAppEnterInfo {
    public String targetName;

    @Override
    public String toString() {
        return "OplusAppEnterInfo{targetName=" + targetName + '}';
    }
}
