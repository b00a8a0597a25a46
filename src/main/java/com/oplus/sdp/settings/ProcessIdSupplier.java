/*
 * Supplies the current process id from android.os.Process.myPid(); ParcelHelper wraps it in a
 * lazy, so the id is fetched once per process.
 */
package com.oplus.sdp.settings;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ProcessIdSupplier extends Lambda implements Function0 {
    public static final ProcessIdSupplier instance = new ProcessIdSupplier();

    public ProcessIdSupplier() {
        super(0);
    }

    @Override
    public final Integer invoke() {
        return android.os.Process.myPid();
    }
}
