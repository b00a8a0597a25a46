/*
 * Zero-argument Kotlin lambda that builds a name@host label from the captured NodeID each time it
 * is invoked.
 */
package com.oplus.sdp.flowctrl;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import com.oplus.utrace.lib.NodeID;

public final class NodeIdLabel extends Lambda implements Function0 {
    final NodeID nodeId;

    public NodeIdLabel(NodeID nodeID) {
        // Arity 0 matches Function0.
        super(0);
        this.nodeId = nodeID;
    }

    @Override
    public final String invoke() {
        return nodeId.name + "@" + nodeId.host;
    }
}
