package com.oplus.sdp.sorting;

import com.oplus.sdp.config2.DefaultProvider;
import com.oplus.sdp.config2.SpecialProvider;
import com.oplus.sdp.intent.GrpcChannelHelper;

import java.util.Comparator;

/**
 * Orders providers by priority, lowest first; the accessor's mode says which provider kind the
 * list holds (9: SpecialProvider, otherwise DefaultProvider).
 */
public final class PriorityComparator implements Comparator<Object> {
    public final GrpcChannelHelper accessor;
    public final int kind;

    public PriorityComparator(GrpcChannelHelper accessor, int kind) {
        this.accessor = accessor;
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return Integer.compare(priorityOf(first), priorityOf(second));
    }

    private int priorityOf(Object provider) {
        return accessor.mode == 9 ? ((SpecialProvider) provider).priority() : ((DefaultProvider) provider).priority();
    }
}
