/*
 * Holds one process-wide StdIdHelper, created when this class is first initialized.
 */
package com.oplus.sdp.stdid;

public abstract class StdIdHelperHolder {
    public static final StdIdHelper helper = new StdIdHelper();
}
