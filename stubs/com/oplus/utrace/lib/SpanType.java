package com.oplus.utrace.lib;

/** Stand-in (uTrace library): what a span measures; the app's spans are spans of code. */
public enum SpanType {
    CodeSpans(0);

    private final int value;

    SpanType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
