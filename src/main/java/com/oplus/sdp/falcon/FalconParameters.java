/*
 * Immutable parameter set pairing a name with logN, the base-two log of the degree; the two
 * constants use 9 and 10.
 */
package com.oplus.sdp.falcon;

import com.oplus.sdp.params.ParameterSet;

public final class FalconParameters implements ParameterSet {

    public static final FalconParameters FALCON_512 = new FalconParameters("falcon-512", 9);

    public static final FalconParameters FALCON_1024 = new FalconParameters("falcon-1024", 10);

    public final String name;
    public final int logN;

    public FalconParameters(String name, int logN) {
        // Rejects logN outside 1 to 10, so the degree 2^logN stays between 2 and 1024.
        if (logN < 1 || logN > 10)
            throw new IllegalArgumentException("Log N degree should be between 1 and 10");

        this.name = name;
        this.logN = logN;
    }
}
