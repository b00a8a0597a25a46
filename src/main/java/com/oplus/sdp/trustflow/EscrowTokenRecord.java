/*
 * Plain holder for an escrow token's handle, bytes and success flag.
 */
package com.oplus.sdp.trustflow;

public final class EscrowTokenRecord {
    public long handle;

    public byte[] escrowToken;

    public boolean successful;
}
