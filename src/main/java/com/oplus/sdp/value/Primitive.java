/*
 * Wraps one Boolean, Number or String and converts it on request to text, a number, a BigInteger
 * or a boolean. Equality compares numbers by value across types: integral types as whole numbers,
 * two BigDecimals by compareTo, and other number mixes as doubles. Strings and booleans are
 * compared with their own equals.
 */
package com.oplus.sdp.value;

import com.oplus.sdp.number.StringNumber;
import com.oplus.sdp.panic.ClassTags;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

public final class Primitive extends Value {
    /**
     * Set only by the three constructors, each of which throws NullPointerException on null, so
     * value is always a Boolean, Number or String.
     */
    public final Serializable value;

    public Primitive(Boolean data) {
        value = Objects.requireNonNull(data);
    }

    public Primitive(Number data) {
        value = Objects.requireNonNull(data);
    }

    public Primitive(String data) {
        value = Objects.requireNonNull(data);
    }

    // True when the value is an integral number type.
    public static boolean isIntegral(Primitive primitive) {
        // Float, Double, BigDecimal and other Number subclasses fall through to false here, as do
        // strings and booleans.
        if (primitive.value instanceof Number) {
            Number n = (Number) primitive.value;
            return n instanceof BigInteger
                   || n instanceof Long
                   || n instanceof Integer
                   || n instanceof Short
                   || n instanceof Byte;
        }
        return false;
    }

    public String asText() {
        if (value instanceof String)
            return (String) value;
        if (value instanceof Number)
            return toNumber().toString();
        if (value instanceof Boolean)
            return value.toString();
        throw new AssertionError("Unexpected value type: " + value.getClass());
    }

    public BigInteger toBigInteger() {
        if (value instanceof BigInteger)
            return (BigInteger) value;
        // Integral values that are not already BigInteger widen through longValue. Anything else
        // is turned into text and parsed, so "42" gives 42, while Double 2.5 reaches new
        // BigInteger("2.5"), which throws NumberFormatException unless ClassTags.requireValid has
        // already thrown.
        if (isIntegral(this))
            return BigInteger.valueOf(toNumber().longValue());
        String text = asText();
        ClassTags.requireValid(text);
        return new BigInteger(text);
    }

    public Number toNumber() {
        Serializable s = value;
        if (s instanceof Number)
            return (Number) s;
        // A string is wrapped in StringNumber rather than parsed here, and a Boolean has no number
        // form, so it throws.
        if (s instanceof String)
            return new StringNumber((String)s);
        throw new UnsupportedOperationException("Primitive is neither a number nor a string");
    }

    public boolean toBoolean() {
        if (value instanceof Boolean)
            return (Boolean) value;
        // Other values go through Boolean.parseBoolean, so "TRUE" gives true, while Integer 1,
        // printed as "1", gives false.
        return Boolean.parseBoolean(asText());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || o.getClass() != Primitive.class) return false;
        Primitive p = (Primitive) o;

        if (value == null)
            return p.value == null;

        // Two integral values compare as BigInteger when either one is a BigInteger, and as longs
        // otherwise, so Integer 5 equals Long 5.
        if (isIntegral(this) && isIntegral(p)) {
            if (value instanceof BigInteger || p.value instanceof BigInteger)
                return toBigInteger().equals(p.toBigInteger());
            return toNumber().longValue() == p.toNumber().longValue();
        }
        if (value instanceof Number && p.value instanceof Number) {
            // compareTo ignores the scale, so values such as 1.0 and 1.00 are equal.
            if (value instanceof BigDecimal && p.value instanceof BigDecimal) {
                BigDecimal bdT = value instanceof BigDecimal
                                 ? (BigDecimal) value : ClassTags.parseBigDecimal(asText());
                BigDecimal bdO = p.value instanceof BigDecimal
                                 ? (BigDecimal) p.value : ClassTags.parseBigDecimal(p.asText());
                return bdT.compareTo(bdO) == 0;
            }
            // Mixed number types compare as doubles, so Integer 1 equals Double 1.0, and a
            // BigDecimal is matched against a Double by its double value.
            double thisDouble;
            if (value instanceof Number)
                thisDouble = toNumber().doubleValue();
            else
                thisDouble = Double.parseDouble(asText());
            double otherDouble;
            if (p.value instanceof Number)
                otherDouble = p.toNumber().doubleValue();
            else
                otherDouble = Double.parseDouble(p.asText());
            // Two NaN values count as equal.
            return thisDouble == otherDouble || (Double.isNaN(thisDouble) && Double.isNaN(otherDouble));
        }
        // At this point at least one side is not a Number, so the string "1" never equals Integer
        // 1, and Boolean true never equals "true".
        return value.equals(p.value);
    }

    @Override
    public int hashCode() {
        if (value == null) return 31;
        long l;
        if (isIntegral(this)) {
            // Integral values hash by their long value, and a BigInteger beyond the long range
            // keeps only its low 64 bits.
            l = toNumber().longValue();
        }
        else if (value instanceof Number) {
            double d = toNumber().doubleValue();
            // A whole double hashes as the long it equals, so Double 1.0 and Integer 1 agree.
            l = d == (long) d ? (long) d : Double.doubleToLongBits(d);
        }
        else {
            return value.hashCode();
        }
        // Folds the high 32 bits into the low ones, as Long.hashCode does, so Integer 7 hashes to
        // 7.
        return (int)(l ^ l >>> 32);
    }
}
