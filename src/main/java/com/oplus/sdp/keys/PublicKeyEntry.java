package com.oplus.sdp.keys;

/** A trusted public key (Base64, X.509 encoded) and its status. */
public final class PublicKeyEntry {
    public String publicKey;
    public String status;
}
