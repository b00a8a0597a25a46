/*
 * Discovery error raised when no callback function has been set; its code and message come from
 * the CALLBACK_FUNCTION_NOT_FOUND entry of SdkError unless the caller passes them.
 */
package com.oplus.pantaconnect.sdk.exception;


/**
 * 自定义异常类，未设置回调函数异常
 *
 * @param code    错误码
 * @param message 错误信息
 * @property code Int 错误码
 * @property message String 错误信息
 */
public final class CallbackFunctionNotFoundException extends DiscoveryException {
    public CallbackFunctionNotFoundException() {
        this(0, null, 3, null);
    }

    public CallbackFunctionNotFoundException(final int code, final String message) {
        super(code, message);
    }

    /**
     * Each set bit in defaultsMask replaces one argument with its default: bit 1 the code, bit 2
     * the message; mask 3 from the no-argument constructor replaces both, and mask 0 keeps both.
     */
    public CallbackFunctionNotFoundException(final int code, final String message, final int defaultsMask, final kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? SdkError.CALLBACK_FUNCTION_NOT_FOUND.getCode() : code,
                (defaultsMask & 2) != 0 ? SdkError.CALLBACK_FUNCTION_NOT_FOUND.getMsg() : message);
    }
}
