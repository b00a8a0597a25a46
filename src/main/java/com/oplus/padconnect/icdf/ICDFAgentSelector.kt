/*
 * Picks one PeerAgent from an array by mapping each agent's accessory transport type to a
 * TransportPriority. Agents whose app name differs from the configured constant are dropped, and
 * the agent with the highest priority value is kept. P2P candidates count only while
 * ConnectPadState reports P2P as connected. A companion object hands out an instance that is
 * created lazily.
 */
package com.oplus.padconnect.icdf

import com.heytap.accessory.bean.PeerAgent
import com.oplus.sdp.dialog2.ConnectPadState
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.blur.StringLogHelper
import com.oplus.sdp.notification2.TransportPriority

/**
 * ICDF Agent: selects the most suitable Agent based on the Bluetooth connection, LAN connection, peer-to-peer connection, etc. of the mobile phone and tablet
 */
class ICDFAgentSelector {
    /**
     * Get the fastest transport method[PeerAgent]
     */
    fun getHighSpeedAgent(peerAgents: Array<PeerAgent>?): PeerAgent? {
        // Null and empty arrays both return null. A non-empty array also gives null when no agent
        // passes the filters.
        if (peerAgents.isNullOrEmpty()) {
            PadConnectLog.logWarning(TAG, "getHighSpeedAgent: peerAgents is null or empty");
            return null
        }
        var selectedAgent: PeerAgent? = null
        var priorTransportType: TransportPriority? = null
        for (peerAgent in peerAgents) {
            PadConnectLog.logInfo(TAG, "getHighSpeedAgent: peerAgents.size=${peerAgents.size}, peerAgent=$peerAgent");
            // Type 8 maps to LAN, and every type other than 1 and 8 falls back to BT.
            val transportType = when (peerAgent.accessory.transportType) {
                // transport type 1 is only taken while P2P is connected
                1 -> {
                    if (ConnectPadState.p2pConnected) {
                        TransportPriority.P2P
                    } else {
                        continue
                    }
                }

                8 -> TransportPriority.LAN
                else -> TransportPriority.BT
            }
            if (DISTRIBUTED_COMPONENT_SERVICE_PROVIDER_APP_NAME != peerAgent.appName) {
                continue
            }
            // The comparison is strict, so among agents of equal priority the earliest one in the
            // array wins. For example, two LAN agents keep the first.
            if (priorTransportType == null || priorTransportType.priority < transportType.priority) {
                priorTransportType = transportType
                selectedAgent = peerAgent
            }
        }
        if (selectedAgent != null) {
            StringLogHelper.logIntMessage("getHighSpeedAgent: transportType=", selectedAgent.accessory.transportType, TAG)
        }
        return selectedAgent
    }

    companion object {
        private const val PRIORITY_AGENT_BLE: Int = 1
        private const val PRIORITY_AGENT_WIFI_LAN: Int = 2
        private const val PRIORITY_AGENT_WIFI_P2P: Int = 3

        private const val TAG = "ICDFAgentSelector"

        private const val DISTRIBUTED_COMPONENT_SERVICE_PROVIDER_APP_NAME = "com.oplus.linker"

        @Volatile
        private var mInstance: ICDFAgentSelector? = null

        /**
         * Creates an instance when none is stored, and returns the stored instance on later calls.
         */
        fun getInstance(): ICDFAgentSelector {
            if (mInstance == null) {
                mInstance = ICDFAgentSelector()
            }
            return mInstance as ICDFAgentSelector
        }
    }
}
