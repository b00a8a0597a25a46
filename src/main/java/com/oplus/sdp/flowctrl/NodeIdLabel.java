package com.oplus.sdp.flowctrl;

import com.oplus.sdp.lambda.LambdaBase;
import com.oplus.sdp.function.Function0;
import com.oplus.utrace.lib.NodeID;

public final class NodeIdLabel extends LambdaBase implements Function0 {
    final NodeID nodeId;

    public NodeIdLabel(NodeID nodeID) {
        super(0);
        this.nodeId = nodeID;
    }

    /**
     * Builds "name@host" on each call from the held NodeID; a null field prints as "null".
     */
    @Override
    public final String invoke() {
        return nodeId.name + "@" + nodeId.host;
    }
}
