package com.oplus.sdp.clipboard5;

import com.oplus.padconnect.icdf.clipboard.util.ClipboardClearUtil;
import com.oplus.sdp.ai.k;
import com.oplus.sdp.function.a_2;

public final class ClipboardClearUtilFactory extends k implements a_2 {
    public static final ClipboardClearUtilFactory INSTANCE = new ClipboardClearUtilFactory();

    /**
     * Returns a new ClipboardClearUtil on every call. The shared INSTANCE holds no state of its
     * own.
     */
    @Override
    public final ClipboardClearUtil invoke() {
        return new ClipboardClearUtil();
    }

    public ClipboardClearUtilFactory() {
        super(0);
    }
}
