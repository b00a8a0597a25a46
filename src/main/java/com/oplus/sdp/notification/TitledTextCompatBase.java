package com.oplus.sdp.notification;

/**
 * Empty base type for the schema descriptor classes of the RPC services.
 */
public abstract class TitledTextCompatBase {
}
