/*
 * Contract for being told when a peer agent connects over a socket with a type code, or
 * disconnects.
 */
package com.oplus.ocs.icdf;

import com.heytap.accessory.BaseSocket;
import com.oplus.ocs.icdf.model.AgentWrapper;

public interface ConnectionListener {
    void onAgentConnected(AgentWrapper agentWrapper, BaseSocket socket, int type);

    void onAgentDisconnected(AgentWrapper agentWrapper);
}
