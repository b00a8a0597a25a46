package com.oplus.app;

/** Stand-in for the vendor OS report of an app or activity leaving the front. */
public class OplusAppExitInfo {
    public String targetName;

    @Override
    public String toString() {
        return "OplusAppExitInfo{targetName=" + targetName + '}';
    }
}
