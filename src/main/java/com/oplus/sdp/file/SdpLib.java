/*
 * Declares native methods whose bodies live in the datasecuritykit library, which the static block
 * loads when the class is first initialized.
 */
package com.oplus.sdp.file;

import android.system.ErrnoException;

public class SdpLib {
    public static native int nativeSetxattr(String pathname, String name, byte[] value, int flag) throws ErrnoException;

    /**
     * Takes the attribute name before the path, the reverse of nativeSetxattr's order.
     */
    public static native byte[] nativeGetxattr(String name, String path) throws ErrnoException;

    public static native byte[] nativeAesCmac(byte[] key, byte[] data, int dataLength);

    static {
        System.loadLibrary("datasecuritykit");
    }
}
