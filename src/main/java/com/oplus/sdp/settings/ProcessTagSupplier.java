package com.oplus.sdp.settings;

import com.oplus.sdp.cipherio.Preconditions;
import com.oplus.sdp.function.Function0;
import com.oplus.sdp.function.LambdaBase;

public final class ProcessTagSupplier extends LambdaBase implements Function0 {
    public static final ProcessTagSupplier instance = new ProcessTagSupplier();

    public ProcessTagSupplier() {
        super(0);
    }

    @Override
    public final String invoke() {
        // Takes the id from ParcelHelper.processId and combines it with "p_" through
        // Preconditions.concat.
        return Preconditions.concat(((Number) ParcelHelper.processId.getValue()).intValue(), "p_");
    }
}
