/*
 * Holds one shared LogCoreManager, created when this class is first initialized.
 */
package com.oplus.sdp.statistic;

public abstract class LogCoreManagerHolder {
    public static final LogCoreManager manager = new LogCoreManager();
}
