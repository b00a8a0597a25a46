/*
 * Names the NTRU parameter sets as shared constant instances. There are four HPS sets and two HRSS
 * sets, and each holds only its lowercase name string.
 */
package com.oplus.sdp.ntru;

import com.oplus.sdp.crypto.ParameterSet;

public final class NtruParameterSet
        implements ParameterSet {

    public static final NtruParameterSet HPS2048509 = new NtruParameterSet("ntruhps2048509");
    public static final NtruParameterSet HPS2048677 = new NtruParameterSet("ntruhps2048677");
    public static final NtruParameterSet HPS4096821 = new NtruParameterSet("ntruhps4096821");
    public static final NtruParameterSet HPS40961229 = new NtruParameterSet("ntruhps40961229");
    public static final NtruParameterSet HRSS701 = new NtruParameterSet("ntruhrss701");
    public static final NtruParameterSet HRSS1373 = new NtruParameterSet("ntruhrss1373");

    public final String parameterName;

    /**
     * The constructor is public, so other instances can be made. Equality is by reference, because
     * neither this class nor Object compares parameterName.
     */
    public NtruParameterSet(String parameterName) {
        this.parameterName = parameterName;
    }

}
