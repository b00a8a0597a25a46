/*
 * Holds one shared MaterialFlowManager, built with argument 0 when this class is first
 * initialized.
 */
package com.oplus.sdp.dialog4;

import com.oplus.padconnect.icdf.fileservice.MaterialFlowManager;

public abstract class MaterialFlowHolder {
    public static final MaterialFlowManager materialFlowManager = new MaterialFlowManager(0);
}
