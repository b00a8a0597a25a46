/*
 * Stores a growable sequence of bits as a singly linked chain of 64-bit words. Each segment
 * handles indexes 0 to 63 and passes larger indexes to the next segment, minus 64. Set, get,
 * insert and remove all recurse this way. Insert and remove also carry a boundary bit between
 * neighbouring segments, so positions stay contiguous across the chain. Reads, sets and removals
 * past index 63 allocate missing segments on demand, while clear and count never allocate.
 */
package com.oplus.sdp.bits;

/**
 * Bit set made of chained 64-bit words; bit indexes of 64 and above live in the next segment.
 */
public final class LongBitSet {
    /**
     * Only the value 1, set by the no-argument constructor, makes toString render the bits; any
     * other value falls back to Object's default form.
     */
    public final int levels;
    public long bits;
    public Object next;

    /**
     * Builds a segment with levels 0, bit 63 set and a String rather than a segment in next; the
     * int argument is ignored.
     */
    public LongBitSet(int i) {
        this.levels = 0;
        this.next = "";
        this.bits = Long.MIN_VALUE;
    }

    @Override
    public final String toString() {
        switch (this.levels) {
            case 1:
                // Higher segments print first, separated from this word by xx, so the leftmost
                // group holds the highest indexes; Long.toBinaryString drops each word's leading
                // zeros.
                if (((LongBitSet) this.next) == null) {
                    return Long.toBinaryString(this.bits);
                }
                return ((LongBitSet) this.next).toString() + "xx" + Long.toBinaryString(this.bits);
            default:
                return super.toString();
        }
    }

    public LongBitSet() {
        this.levels = 1;
        this.bits = 0L;
    }

    public final void clearBit(int i) {
        if (i >= 64) {
            LongBitSet longBitSet = (LongBitSet) this.next;
            // Without a next segment the bit already reads as clear, so nothing is allocated.
            if (longBitSet != null) {
                longBitSet.clearBit(i - 64);
            }
        } else {
            this.bits = (~(1L << i)) & this.bits;
        }
    }

    /** Counts the set bits below index {@code i}. */
    public final int countBelow(int i) {
        // Masks off bits at and above i and counts the rest; for example, bits 0b1011 and i 2 give
        // mask 0b11 and a count of 2. Past index 63 it counts this whole word and adds the next
        // segment's count below i minus 64.
        LongBitSet longBitSet = (LongBitSet) this.next;
        long word = this.bits;
        if (longBitSet != null) {
            if (i < 64) {
                return Long.bitCount(((1L << i) - 1L) & word);
            }
            return longBitSet.countBelow(i - 64) + Long.bitCount(word);
        }
        if (i >= 64) {
            return Long.bitCount(word);
        }
        return Long.bitCount(((1L << i) - 1L) & word);
    }

    public final void allocateNext() {
        // Keeps an existing segment so its bits are not lost; each call adds at most one segment.
        if (((LongBitSet) this.next) == null) {
            this.next = new LongBitSet();
        }
    }

    public final boolean getBit(int i) {
        if (i >= 64) {
            // Reading past the chain's end grows it by a zero segment, so a getBit call can change
            // the structure.
            allocateNext();
            return ((LongBitSet) this.next).getBit(i - 64);
        }
        return (this.bits & (1L << i)) != 0;
    }

    /** Inserts a bit at index {@code i}, shifting higher bits up and carrying bit 63 into the next segment. */
    public final void insertBit(int i, boolean value) {
        if (i >= 64) {
            allocateNext();
            ((LongBitSet) this.next).insertBit(i - 64, value);
            return;
        }
        long word = this.bits;
        // Bit 63 is captured before the shift pushes it out of the word.
        boolean carry = (Long.MIN_VALUE & word) != 0;
        long lowMask = (1L << i) - 1L;
        // Bits at and above i move up one place and bits below stay put; with bits 0b101, i 1 and
        // value true this gives 0b1001, then bit 1 is set for 0b1011.
        this.bits = (word & (~lowMask)) << 1 | word & lowMask;
        if (value) {
            setBit(i);
        } else {
            clearBit(i);
        }
        // When a next segment exists, a clear carry is still inserted, so every higher segment
        // shifts by one and indexes stay aligned.
        if (carry || ((LongBitSet) this.next) != null) {
            allocateNext();
            ((LongBitSet) this.next).insertBit(0, carry);
        }
    }

    /** Removes the bit at index {@code i}, shifting higher bits down; returns whether it was set. */
    public final boolean removeBit(int i) {
        if (i >= 64) {
            allocateNext();
            return ((LongBitSet) this.next).removeBit(i - 64);
        }
        long bitMask = 1L << i;
        long word = this.bits;
        boolean wasSet = (word & bitMask) != 0;
        // Clearing bit i before rotating leaves bit 0 of the rotated value clear, so the rotation
        // acts as an unsigned shift and brings a zero into bit 63; with bits 0b1011 and i 1 the
        // result is 0b101.
        long cleared = word & (~bitMask);
        this.bits = cleared;
        long lowMask = bitMask - 1L;
        this.bits = (cleared & lowMask) | Long.rotateRight((~lowMask) & cleared, 1);
        LongBitSet longBitSet = (LongBitSet) this.next;
        // The next segment's bit 0 fills the freed bit 63 and is then removed there, which shifts
        // the rest of the chain down by one.
        if (longBitSet != null) {
            if (longBitSet.getBit(0)) {
                setBit(63);
            }
            ((LongBitSet) this.next).removeBit(0);
        }
        return wasSet;
    }

    public final void clearAll() {
        // Every word is zeroed but no segment is dropped, so the chain length is unchanged.
        this.bits = 0L;
        LongBitSet longBitSet = (LongBitSet) this.next;
        if (longBitSet != null) {
            longBitSet.clearAll();
        }
    }

    public final void setBit(int i) {
        // Setting past the end allocates segments as needed, one per 64 indexes.
        if (i >= 64) {
            allocateNext();
            ((LongBitSet) this.next).setBit(i - 64);
        } else {
            this.bits = (1L << i) | this.bits;
        }
    }
}
