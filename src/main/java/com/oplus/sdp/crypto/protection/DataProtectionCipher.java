/*
 * Declares a cipher that turns one HashMap into another in either direction, using a Context, and
 * reports the DataProtectionLevel its implementation provides.
 */
package com.oplus.sdp.crypto.protection;

import android.content.Context;

import com.oplus.sdp.exception.CipherOperationException;
import com.oplus.sdp.exception.KeyOperationException;
import com.oplus.sdp.utils.DataProtectionLevel;

import java.util.HashMap;

import org.json.JSONException;

public interface DataProtectionCipher {
    /**
     * Only decryption declares checked failures, namely cipher, key and JSON exceptions;
     * encryption declares none.
     */
    HashMap decryptData(Context context, HashMap hashMap) throws CipherOperationException, KeyOperationException, JSONException;

    HashMap encryptData(Context context, HashMap hashMap);

    DataProtectionLevel getProtectionLevel();
}
