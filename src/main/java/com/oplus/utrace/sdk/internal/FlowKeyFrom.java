/*
 * Lists the three sources TraceFilter can take a flow-control key from.
 */
package com.oplus.utrace.sdk.internal;

/**
 * 限流键的来源: span名称、ErrorCode或者异常信息
 * */
enum FlowKeyFrom {
    SPAN_NAME,
    ERROR_CODE,
    ERROR_INFO
}
