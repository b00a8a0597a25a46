/*
 * Turns a SealedResult into a value, or into a ServerRemoteException when its result code is
 * anything but SUCCESS.
 */
package com.oplus.pantaconnect.sdk.ext;

import com.oplus.pantaconnect.sdk.ResultCode;
import com.oplus.pantaconnect.sdk.SealedResult;
import com.oplus.pantaconnect.sdk.exception.ServerRemoteException;
import kotlin.jvm.functions.Function1;

public final class SealedResultExtKt {
    public static final <T> T getOrThrow(SealedResult sealedResult, Function1<? super SealedResult, ? extends T> function1) throws ServerRemoteException {
        if (sealedResult.getResultCode() != ResultCode.SUCCESS) {
            // The exception carries the numeric form of the error code and the result's message;
            // the mapper runs only on success.
            throw new ServerRemoteException(sealedResult.getErrorCode().getNumber(), sealedResult.getMessage());
        }
        return function1.invoke(sealedResult);
    }
}
