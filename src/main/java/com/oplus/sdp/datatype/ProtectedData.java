/*
 * Immutable holder tying a named, aliased data item to its protection and security levels, a
 * description, raw payload bytes and an encrypted flag, all set once by the constructor.
 */
package com.oplus.sdp.datatype;

import com.oplus.sdp.utils.DataProtectionLevel;
import com.oplus.sdp.utils.DataSecurityLevel;

/**
 * Data item with its protection and security levels.
 */
public final class ProtectedData {
    public final String name;
    public final String alias;
    public final DataProtectionLevel protectionLevel;
    public final DataSecurityLevel securityLevel;
    public final String description;
    public final byte[] payload;
    public final boolean encrypted;

    public ProtectedData(String name, String alias, DataProtectionLevel protectionLevel,
                         DataSecurityLevel securityLevel, String description,
                         byte[] payload, boolean encrypted) {
        this.name = name;
        this.alias = alias;
        this.protectionLevel = protectionLevel;
        this.securityLevel = securityLevel;
        this.description = description;
        // The caller's array is stored as is, so later writes to that array show through this
        // field.
        this.payload = payload;
        this.encrypted = encrypted;
    }
}
