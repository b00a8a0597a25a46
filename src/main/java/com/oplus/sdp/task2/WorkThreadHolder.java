/*
 * Holds one shared WorkThread, built with a null argument when the class is first initialized.
 */
package com.oplus.sdp.task2;

import com.oplus.statistics.strategy.WorkThread;

public abstract class WorkThreadHolder {

    public static final WorkThread workThread = new WorkThread(null);
}
