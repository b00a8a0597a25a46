/*
 * Iterable sequence that stores an input, a start, a count and a matcher, and hands all of them to
 * a new SplitIterator on each iterator() call. Only input is checked for null at construction.
 */
package com.oplus.sdp.text3;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class SplitSequence implements com.oplus.sdp.fi.e {

    public final CharSequence input;

    public final int start;

    public final int count;

    public final com.oplus.sdp.zh.p matcher;

    public SplitSequence(CharSequence input, int start, int count, NextMatchFinder matcher) {
        Intrinsics.checkNotNullParameter(input, "input");
        this.input = input;
        this.start = start;
        this.count = count;
        this.matcher = matcher;
    }

    @Override
    public final Iterator iterator() {
        return new SplitIterator(this);
    }
}
