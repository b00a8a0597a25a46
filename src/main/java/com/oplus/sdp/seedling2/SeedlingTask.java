/*
 * Runnable whose kind, fixed at construction, chooses how the action is applied to the payload.
 * Kind 0 hands both to BaseInterfaceLayerProvider.a, kind 1 wraps them in an InvokeAction and runs
 * it while catching any Throwable, and any other kind invokes the action directly with the
 * payload. In that last kind, an exception from the action propagates out of run.
 */
package com.oplus.sdp.seedling2;

import android.os.Handler;

import com.oplus.cardwidget.serviceLayer.BaseInterfaceLayerProvider;
import com.oplus.pantanal.seedling.util.Logger;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.cipherio.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import com.oplus.sdp.function.Function1;
import com.oplus.sdp.insets.MainThread;
import com.oplus.sdp.task3.InvokeAction;
import com.oplus.sdp.task3.SeedlingSupport;

public final class SeedlingTask implements Runnable {
    public final Function1 action;
    public final int kind;
    public final Object payload;

    public SeedlingTask(Object payload, int kind, Function1 action) {
        this.kind = kind;
        this.action = action;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                Object payload = this.payload;
                BaseInterfaceLayerProvider.a(this.action, payload);
                return;
            }
            case 1: {
                Object payload = this.payload;
                Function1 runAction = this.action;
                // checkNotNullParameter throws a NullPointerException naming $run if the action is
                // null.
                Intrinsics.checkNotNullParameter(runAction, "$run");
                Function0 invokeAction = new InvokeAction(runAction, payload);
                boolean initialized = SeedlingSupport.initialized;
                try {
                    invokeAction.invoke();
                } catch (Throwable throwable) {
                    // The failure is logged with the run-action message and the tag built by
                    // concat only when unwrapResultFailure returns non-null; otherwise the
                    // Throwable is dropped.
                    Throwable failure = StringLogHelper.unwrapResultFailure(throwable);
                    if (failure != null) {
                        StringLogHelper.logErrorWithMessage(failure, "run action has error:", Logger.INSTANCE, Preconditions.concat("_ERR", "SEEDLING_SUPPORT_SDK(3000002)"));
                    }
                }
                return;
            }
            default: {
                Handler handler = MainThread.handler;
                Function1 block = this.action;
                Object payload = this.payload;
                // As in kind 1, a null block fails here with a NullPointerException naming $block
                // before anything is invoked.
                Intrinsics.checkNotNullParameter(block, "$block");
                block.invoke(payload);
                return;
            }
        }
    }
}
