/*
 * Names the five outcomes that adding a trace can report.
 */
package com.oplus.utrace.sdk.internal;

/**
 * 执行结果的枚举类型。
 */
public enum AddTraceResult {
    OK,
    REJECT,
    TIMEOUT,
    NEED_REBIND,
    NO_CACHE
}
