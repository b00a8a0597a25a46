package com.oplus.pantaconnect.sdk.exception;


/**
 * 自定义异常类，aidl对象为空
 *
 * @param code    错误码
 * @param message 错误信息
 * @property code Int 错误码
 * @property message String 错误信息
 */
public final class IpcInterfaceNullPointException extends InnerException {
    public IpcInterfaceNullPointException() {
        this(0, null, 3, null);
    }

    public IpcInterfaceNullPointException(final int code, final String message) {
        super(code, message);
    }

    /**
     * Bit 1 swaps in the BINDER_INTERFACE_EMPTY_ERROR code and bit 2 its message. With mask 3, as
     * the no-argument constructor passes, 0 and null are discarded.
     */
    public IpcInterfaceNullPointException(final int code, final String message, final int defaultsMask, final kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? SdkError.BINDER_INTERFACE_EMPTY_ERROR.getCode() : code,
                (defaultsMask & 2) != 0 ? SdkError.BINDER_INTERFACE_EMPTY_ERROR.getMsg() : message);
    }
}
