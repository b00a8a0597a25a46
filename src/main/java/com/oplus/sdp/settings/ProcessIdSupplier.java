package com.oplus.sdp.settings;

import com.oplus.sdp.function.Function0;
import com.oplus.sdp.function.LambdaBase;

public final class ProcessIdSupplier extends LambdaBase implements Function0 {
    public static final ProcessIdSupplier instance = new ProcessIdSupplier();

    public ProcessIdSupplier() {
        super(0);
    }

    @Override
    public final Integer invoke() {
        // myPid is per process, so each process of the app gets its own value.
        return android.os.Process.myPid();
    }
}
