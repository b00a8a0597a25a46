package com.oplusx.sysapi.utils.exception;

/** Stand-in (vendor system-API add-on): thrown when the OS is too old for a call. */
public class UnSupportedOsVersionException extends Exception {
    public UnSupportedOsVersionException() {
        super("Unsupported OS version");
    }
}
