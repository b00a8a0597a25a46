/*
 * Builds the cached process tag by passing ParcelHelper's process id and the "p_" string to
 * Preconditions.concat. Reading the process id here forces that lazy value first.
 */
package com.oplus.sdp.settings;

import kotlin.jvm.internal.Lambda;
import com.oplus.sdp.cipherio.Preconditions;
import kotlin.jvm.functions.Function0;

public final class ProcessTagSupplier extends Lambda implements Function0 {
    public static final ProcessTagSupplier instance = new ProcessTagSupplier();

    public ProcessTagSupplier() {
        super(0);
    }

    @Override
    public final String invoke() {
        return Preconditions.concat(((Number) ParcelHelper.processId.getValue()).intValue(), "p_");
    }
}
