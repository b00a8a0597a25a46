package com.oplus.padconnect.ui.removableapp;

import com.oplus.exsystemservice.removableapp.aidl.IRemovableAppClient;
import com.oplus.padconnect.ui.removableapp.RemovableAppController;
import com.oplus.sdp.removableapp.RestoreResultCallback;
import com.oplus.sdp.function.l;

/**
 * Binder client stub for one restore call. It keeps the caller's result listener and the owning
 * controller.
 */
public final class RemovableAppController$restoreApp$1 extends IRemovableAppClient.Stub {
    public final l $resultListener;
    public final RemovableAppController this$;

    public RemovableAppController$restoreApp$1(RestoreResultCallback resultListener, RemovableAppController removableAppController) {
        super();
        this.$resultListener = resultListener;
        this.this$ = removableAppController;
    }
}
