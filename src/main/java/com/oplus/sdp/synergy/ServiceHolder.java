/*
 * Keeps the SynergyService it is built with for DragCallback use; it adds no methods of its own.
 */
package com.oplus.sdp.synergy;

import com.oplus.padconnect.service.SynergyService;
import com.oplus.sdp.drag.DragCallback;

/**
 * Holds the SynergyService for its callbacks.
 */
public final class ServiceHolder implements DragCallback {

    public final SynergyService service;

    public ServiceHolder(SynergyService service) {
        this.service = service;
    }
}
