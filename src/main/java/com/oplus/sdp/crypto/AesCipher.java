package com.oplus.sdp.crypto;

import java.security.GeneralSecurityException;

/**
 * Decrypts the keystore password that the bundled configuration keeps encrypted. The project's
 * hidden secrets are not decoded here: every call refuses, so the TLS server does not start.
 */
public final class AesCipher {
    private AesCipher() {
    }

    public static String decrypt(String cipherText, String key) throws GeneralSecurityException {
        throw new GeneralSecurityException("the bundled keystore password is not decoded");
    }
}
