/*
 * Binder client stub for the removable-app service. It only keeps a result listener and its
 * RemovableAppController, and declares no methods of its own.
 */
package com.oplus.padconnect.ui.removableapp;

import com.oplus.sdp.function.Function1;
import com.oplus.exsystemservice.removableapp.aidl.IRemovableAppClient;
import com.oplus.sdp.removableapp.RemovableAppController;

public final class RestoreAppCallback extends IRemovableAppClient.Stub {
    public final Function1 $resultListener;
    public final RemovableAppController this$;

    public RestoreAppCallback(Function1 resultListener, RemovableAppController removableAppController) {
        super();
        this.$resultListener = resultListener;
        this.this$ = removableAppController;
    }
}
