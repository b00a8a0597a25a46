/*
 * Polynomial over a GaloisField, with coefficients stored highest degree first, so index 0 is the
 * leading term. The constructor removes leading zeros, which lets isZero and getDegree rely only
 * on the first element and the array length. addOrSubtract combines two polynomials of the same
 * field by XOR. toString prints each nonzero coefficient as a power of a, using the field's log
 * table.
 */
package com.oplus.sdp.galois;

public final class GaloisPoly {
    public final int[] coefficients;
    public final GaloisField field;

    public GaloisPoly(GaloisField field, int[] coefficients) {
        // An empty array is rejected with IllegalArgumentException; the zero polynomial is written
        // {0}.
        if (coefficients.length != 0) {
            this.field = field;
            int length = coefficients.length;
            // Example: {0, 0, 5, 1} is stored as {5, 1} with degree 1, and {0, 0} becomes {0}.
            if (length > 1 && coefficients[0] == 0) {
                // Strip leading zero coefficients
                int firstNonZero = 1;
                while (firstNonZero < length && coefficients[firstNonZero] == 0) {
                    firstNonZero++;
                }
                if (firstNonZero == length) {
                    this.coefficients = new int[]{0};
                    return;
                }
                this.coefficients = new int[length - firstNonZero];
                System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, length - firstNonZero);
                return;
            }
            // With no leading zero the caller's array is kept as is, not copied.
            this.coefficients = coefficients;
            return;
        }
        throw new IllegalArgumentException();
    }

    public final GaloisPoly addOrSubtract(GaloisPoly other) {
        GaloisPoly smaller;
        GaloisField otherField = other.field;
        GaloisField galoisField = this.field;
        if (!galoisField.equals(otherField)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        // A zero operand returns the other polynomial instance itself rather than a new one.
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] ownCoefficients = this.coefficients;
        int length = ownCoefficients.length;
        int[] otherCoefficients = other.coefficients;
        if (length > otherCoefficients.length) {
            smaller = other;
            other = this;
        } else {
            smaller = this;
        }
        int[] largerCoefficients = other.coefficients;
        int[] sum = new int[largerCoefficients.length];
        // The low-order ends are aligned: the larger array's top lengthDiff terms are copied and
        // the rest XORed, so {1, 2, 3} + {4, 5} gives {1, 2^4, 3^5} = {1, 6, 6}.
        int lengthDiff = largerCoefficients.length - smaller.coefficients.length;
        System.arraycopy(largerCoefficients, 0, sum, 0, lengthDiff);
        for (int i = lengthDiff; i < sum.length; i++) {
            sum[i] = smaller.coefficients[i - lengthDiff] ^ other.coefficients[i];
        }
        // The constructor strips any leading zeros the XOR produced, so {1, 2} + {1, 5} becomes
        // {7}.
        return new GaloisPoly(galoisField, sum);
    }

    public final int getDegree() {
        return this.coefficients.length - 1;
    }

    public final boolean isZero() {
        return this.coefficients[0] == 0;
    }

    public final String toString() {
        if (isZero()) {
            return "0";
        }
        StringBuilder sb = new StringBuilder(getDegree() * 8);
        int degree = getDegree();
        while (degree >= 0) {
            int[] coefficients = this.coefficients;
            // Degree d sits at index length − 1 − d, so the loop walks from the leading term down
            // to the constant.
            int coefficient = coefficients[coefficients.length - 1 - degree];
            if (coefficient != 0) {
                if (coefficient < 0) {
                    if (degree == getDegree()) {
                        sb.append("-");
                    } else {
                        sb.append(" - ");
                    }
                    coefficient = -coefficient;
                } else if (sb.length() > 0) {
                    sb.append(" + ");
                }
                // The coefficient is printed unless it is 1 on a nonconstant term; {1, 3} in the
                // size-16, poly-19 field prints x + a^4, since log 3 = 4.
                if (degree == 0 || coefficient != 1) {
                    GaloisField galoisField = this.field;
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    int log = galoisField.logTable[coefficient];
                    if (log == 0) {
                        sb.append('1');
                    } else if (log == 1) {
                        sb.append('a');
                    } else {
                        sb.append("a^");
                        sb.append(log);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        sb.append('x');
                    } else {
                        sb.append("x^");
                        sb.append(degree);
                    }
                }
            }
            degree--;
        }
        return sb.toString();
    }
}
