/*
 * Fetches an identifier for the calling app from a bound service interface, keyed by the app's
 * package name and a hex SHA1 of its first signing certificate. Both keys are computed on first
 * use and cached in fields. StdIdServiceConnection sets stdIdService when the service connects,
 * clears it on disconnect, and notifies lock on connect so a caller can wait for the binding.
 * Without a connected service, getStdId logs and returns an empty string.
 */
package com.oplus.sdp.stdid;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class StdIdHelper {
    /**
     * Volatile so that a value set by the connection callback is seen by getStdId on whatever
     * thread calls it.
     */
    public volatile com.oplus.stdid.a_2 stdIdService = null;
    public String packageName = null;
    public String signatureHash = null;

    public final Object lock = new Object();
    public final com.oplus.sdp.stdid.StdIdServiceConnection connection = new StdIdServiceConnection(this);

    public final String getStdId(Context context) throws RemoteException {
        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }

        // A null hash counts as empty, so if the lookup or the hashing failed, the work is tried
        // again on the next call.
        if (TextUtils.isEmpty(signatureHash)) {
            String pkg = packageName;
            String hash = null;
            Signature[] signatureArray;
            try {
                // 64 = PackageManager.GET_SIGNATURES
                signatureArray = context.getPackageManager().getPackageInfo(pkg, 64).signatures;
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("StdIDHelper", "1011 " + (e.getMessage() != null ? e.getMessage() : e.getLocalizedMessage()));
                signatureArray = null;
            }
            if (signatureArray != null && signatureArray.length > 0) {
                byte[] signatureBytes = signatureArray[0].toByteArray();
                try {
                    MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
                    if (messageDigest != null) {
                        byte[] signatureBuffer = messageDigest.digest(signatureBytes);
                        StringBuilder signatureHashBuilder = new StringBuilder();
                        byte[] buffer = signatureBuffer;
                        int bufferLen = buffer.length;

                        // Two lowercase hex digits per byte
                        for (int i = 0; i < bufferLen; ++i) {
                            // OR-ing with 256 forces three hex digits, so the substring keeps a
                            // leading zero. For example, byte -1 gives 511, "1ff", then "ff", and
                            // byte 10 gives "10a", then "0a". The 20-byte digest becomes 40
                            // characters.
                            signatureHashBuilder.append(Integer.toHexString(256 | buffer[i] & 255).substring(1, 3));
                        }
                        hash = signatureHashBuilder.toString();
                    }
                } catch (NoSuchAlgorithmException e) {
                    Log.e("StdIDHelper", "1012 " + (e.getMessage() != null ? e.getMessage() : e.getLocalizedMessage()));
                }
            }
            signatureHash = hash;
        }

        if (stdIdService == null) {
            Log.e("StdIDHelper", context.getPackageName() + " 1009");
            return "";
        }
        String result = stdIdService.z(packageName, signatureHash);
        if (!TextUtils.isEmpty(result)) {
            return result;
        } else {
            result = "";
            return result;
        }
    }
}
