/*
 * Mutable holder of a text, label, count and flag, which default to empty strings, 0 and TRUE.
 */
package com.oplus.sdp.nfcunlock;

public final class TrustInfo {
    public String text = "";
    public String label = "";
    public int count = 0;
    public Boolean flag = Boolean.TRUE;
}
