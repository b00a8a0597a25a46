/*
 * Turns protobuf GlobalDeviceConnectParams, given directly or as bytes, into
 * GlobalDeviceConnectOptions. The connect type and channel type numbers become SDK enums. The
 * optional extra and direct-decision messages go through their own options helpers or become null.
 */
package com.oplus.pantaconnect.sdk.connectionservice.connection;

import com.google.protobuf.InvalidProtocolBufferException;
import com.oplus.pantaconnect.agents.ConnectType;
import com.oplus.pantaconnect.connection.GlobalDeviceConnectParams;
import com.oplus.pantaconnect.sdk.connection.ConnectionTypeKt;

public final class GlobalDeviceConnectOptionsKt {

    public static final GlobalDeviceConnectOptions options(final GlobalDeviceConnectParams globalDeviceConnectParams) {
        OptionExtensionArgs extensionArgs = globalDeviceConnectParams.getExtra() != null
                ? OptionExtensionArgsKt.options(globalDeviceConnectParams.getExtra()) : null;
        // hasDirectDecision makes an absent sub-message map to null rather than to a
        // DirectDecision built from default values.
        DirectDecision directDecision = globalDeviceConnectParams.hasDirectDecision()
                ? DirectDecisionKt.options(globalDeviceConnectParams.getDirectDecision()) : null;
        // The channel type number indexes ChannelType.values() directly, so a number outside its
        // range throws ArrayIndexOutOfBoundsException.
        return new GlobalDeviceConnectOptions(ConnectionTypeKt.toConnectionType(ConnectType.forNumber(globalDeviceConnectParams.getConnectType())), ChannelType.values()[globalDeviceConnectParams.getChannelType()], extensionArgs, directDecision);
    }

    /**
     * A parse error surfaces as InvalidProtocolBufferException before any conversion starts.
     */
    public static final GlobalDeviceConnectOptions toGlobalDeviceConnectOptions(byte[] bArr) throws InvalidProtocolBufferException {
        return options(GlobalDeviceConnectParams.parseFrom(bArr));
    }
}
