package com.oplus.sdp.tee;

/**
 * Fields read from the TEE's attestation token (EAT): the nonce and the digest of the customer data
 * it was bound to, and whether the device is rooted (1) and its OEM lock is on (1).
 */
public final class TeeInfo {
    public Object nonce;
    public Object custDataDgst;
    public int isRoot;
    public int isOemLock;
}
