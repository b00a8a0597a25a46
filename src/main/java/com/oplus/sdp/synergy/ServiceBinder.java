package com.oplus.sdp.synergy;

import android.os.Binder;

import com.oplus.padconnect.service.SynergyService;

/**
 * Service binder.
 * Provides access to SynergyService instance.
 */
public final class ServiceBinder extends Binder {
    /**
     * Gives a bound client direct access to the service instance.
     */
    public final SynergyService service;

    public ServiceBinder(SynergyService service) {
        this.service = service;
    }
}
