package com.oplus.utrace.lib;

/**
 * Stand-in (uTrace library): the codes of the second trace record form: the record type, the span
 * status and the error code, each with the value the trace service stores.
 */
public final class UTraceRecordV2 {
    private UTraceRecordV2() {
    }

    public enum RecordType {
        START(1), END(2), ERROR(3), TRACE_FLAG(4);

        private final int value;

        RecordType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum Status {
        START(0), OK(1), ERROR(2);

        private final int value;

        Status(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum StatusError {
        NO_ERROR(0);

        private final int value;

        StatusError(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
