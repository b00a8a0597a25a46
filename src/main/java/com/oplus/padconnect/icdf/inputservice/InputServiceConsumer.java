/*
 * Locates and connects to the remote provider of the "InputService/inputText" method, then hands
 * an InputReceiver stub for the resulting channel to the InputServiceConsumerImpl singleton.
 * findProvider configures the method and starts discovery; onFindPeerAgentsResponse picks one
 * agent through ICDFAgentSelector, stores it in mPeerAgent and connects to it.
 * onConnectionStateChanged then acts only for that stored agent, building the stub and reporting
 * the connection state to InputServiceManager. mPeerAgent is the state these two callbacks share.
 */
package com.oplus.padconnect.icdf.inputservice;

import android.content.Context;

import com.heytap.accessory.BaseJobAgent;
import com.heytap.accessory.bean.PeerAgent;
import com.oplus.padconnect.icdf.ICDFAgentSelector;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.notification.InputReceiver;
import io.grpc.Channel;
import io.grpc.stub.AbstractAsyncStub;
import com.oplus.sdp.util2.StringUtils;

import io.grpc.oaf.ServiceJobConsumer;

import java.util.Arrays;

public class InputServiceConsumer extends ServiceJobConsumer {
    private static final String TAG = "InputServiceConsumer";
    private static final int DEFAULT_CHANNEL_ID = 104;
    private static final String DISTRIBUTED_COMPONENT_SERVICE_PROVIDER_APP_NAME = "com.oplus.linker";
    private static final String METHOD_NAME = "InputService/inputText";

    /**
     * Null until a discovery response yields a match; a later successful response overwrites it,
     * with null if no agent matches.
     */
    private volatile PeerAgent mPeerAgent = null;

    public InputServiceConsumer(Context context) {
        super(context, TAG, DEFAULT_CHANNEL_ID);
        PadConnectLog.logDebug(TAG, "InputServiceConsumer");
    }

    public InputServiceConsumer(Context context, String className, int transport) {
        super(context, className, transport);
        PadConnectLog.logDebug(TAG, "InputServiceConsumer");
    }

    /**
     * Returns nothing; it only passes this class's name and the callback on to
     * ServiceJobConsumer.getInstance.
     */
    public static void getInstance(Context context, BaseJobAgent.RequestAgentCallback requestAgentCallback) {
        ServiceJobConsumer.getInstance(context, InputServiceConsumer.class.getName(), requestAgentCallback);
    }

    @Override
    public void destroy() {
        PadConnectLog.logDebug(TAG, "destroy");
        destory();
    }

    public void findProvider() {
        configMethod(METHOD_NAME, 1, DEFAULT_CHANNEL_ID, true);
        findPeerAgents();
    }

    @Override
    public void onConnectionStateChanged(PeerAgent peerAgent, int state, Channel channel) {
        PadConnectLog.logInfo(TAG, "onConnectionStateChanged peerAgent " + peerAgent.toString() +  " , state: " + state + " channel " + channel);
        super.onConnectionStateChanged(peerAgent, state, channel);
        // Events for any other agent, or before an agent is chosen, only reach super. Example:
        // state 0 for the chosen agent builds a stub and reports true; any other state still
        // builds from the channel when it is non-null and reports false.
        if (this.mPeerAgent != null && this.mPeerAgent.getAgentId().equals(peerAgent.getAgentId())) {
            connectChannel(channel);
            InputServiceManager.setConnectionState(state == 0);
        }
    }

    @Override
    public void onFindPeerAgentsResponse(PeerAgent[] peerAgents, int result) {
        StringLogHelper.appendAndLog(StringLogHelper.newBuilderWithInt("onFindPeerAgentsResponse ", result, " peerAgents = "), Arrays.toString(peerAgents), TAG);
        // A null or empty list, or a non-zero result, is only logged and mPeerAgent keeps its
        // previous value.
        if (peerAgents == null || peerAgents.length < 1) {
            StringLogHelper.appendBoolAndLog(new StringBuilder("peerAgents is null ? "), peerAgents == null, TAG);
        } else if (result != 0) {
            StringUtils.logDebugIntConcat("onFindPeerAgentsResponse result == ", result, TAG);
        } else {
            this.mPeerAgent = ICDFAgentSelector.Companion.getInstance().getHighSpeedAgent(peerAgents);
            if (this.mPeerAgent == null) {
                PadConnectLog.logError(TAG, "no peerAgent's name match");
            } else {
                connectPeerAgent(this.mPeerAgent);
            }
        }
    }

    private void connectChannel(Channel channel) {
        PadConnectLog.logDebug(TAG, "connectChannel");
        // A null channel leaves the stub already held by InputServiceConsumerImpl in place.
        if (channel != null) {
            // setStub also fires onStubAvailable on the registered IcdfCallback, if any.
            InputReceiver stub = AbstractAsyncStub.newStub(InputReceiver::new, channel);
            InputServiceConsumerImpl.getInstance().setStub(stub);
        }
    }
}
