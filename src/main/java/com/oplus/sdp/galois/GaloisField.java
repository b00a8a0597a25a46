/*
 * Arithmetic tables for a binary Galois field of the given size: the constructor fills the exp and
 * log tables by repeated doubling reduced with the primitive polynomial, and multiply adds
 * logarithms modulo size − 1. Of the fields built at class load, only the one made with 285 is
 * kept, as BYTE_FIELD.
 */
package com.oplus.sdp.galois;

import com.oplus.sdp.blur.StringLogHelper;

public final class GaloisField {
    public static final GaloisField BYTE_FIELD;
    public final int generatorBase;
    public final int[] expTable;
    public final int[] logTable;
    public final int primitivePoly;
    public final int size;
    public final GaloisPoly zero;

    static {
        new GaloisField(4201, 4096, 1);
        new GaloisField(1033, 1024, 1);
        new GaloisField(67, 64, 1);
        new GaloisField(19, 16, 1);
        BYTE_FIELD = new GaloisField(285, 256, 0);
        new GaloisField(301, 256, 1);
    }

    public GaloisField(int primitivePoly, int size, int generatorBase) {
        this.primitivePoly = primitivePoly;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            this.expTable[i] = x;
            // Doubling shifts left; on reaching size, XOR with the polynomial and a mask keep x
            // below size. For size 16 and poly 19, 8 doubles to 16, then (16 ^ 19) & 15 = 3.
            x *= 2;
            if (x >= size) {
                x = (x ^ primitivePoly) & (size - 1);
            }
        }
        for (int i = 0; i < size - 1; i++) {
            this.logTable[this.expTable[i]] = i;
        }
        this.zero = new GaloisPoly(this, new int[]{0});
    }

    public final int multiply(int a, int b) {
        if (a != 0 && b != 0) {
            int[] logTable = this.logTable;
            // Zero has no logarithm, so it is handled before this line. Example in the size-16
            // field: 2 × 8 gives log 1 + 3 = 4, and exp[4] = 3.
            int exponent = (logTable[a] + logTable[b]) % (this.size - 1);
            return this.expTable[exponent];
        }
        return 0;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("GF(0x");
        sb.append(Integer.toHexString(this.primitivePoly));
        sb.append(',');
        return StringLogHelper.appendIntChar(sb, this.size, ')');
    }
}
